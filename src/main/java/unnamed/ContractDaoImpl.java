/*
 * Persists Contract objects to a Room database through a prepared insert-or-replace statement and
 * a shared delete-all statement. The insert adapter maps twelve Contract properties onto numbered
 * placeholders, and ContractTypeConverters turns dates, status and the condition list into
 * storable values. insert and insertAll wrap the adapter in a transaction that commits only if the
 * call returns. deleteAll borrows the shared statement, runs it inside a transaction and hands it
 * back afterwards.
 */
package unnamed;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelderio.contractrepo.models.Contract;

import java.util.List;

@SuppressWarnings("unchecked")
public final class ContractDaoImpl implements ContractDao {
  /**
   * Created once per DAO and used by the bind code below for dates, status and conditions.
   */
  final ContractTypeConverters converters;

  private final RoomDatabase database;

  private final EntityInsertionAdapter insertAdapter;

  private final SharedSQLiteStatement deleteAdapter;

  public ContractDaoImpl(final RoomDatabase database) {
    this.converters = new ContractTypeConverters();
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<Contract>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that collides with an existing key overwrite that row instead of
        // failing the insert.
        return "INSERT OR REPLACE INTO `contracts`(`id`,`type`,`contractId`,`code`,`subCode`,`group`,`durationMonths`,`startDate`,`endDate`,`status`,`description`,`conditions`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholder numbers follow the column list in createQuery, so reordering one means
      // reordering the other. Nullable values bind SQL NULL explicitly rather than passing null to
      // bindString or bindLong.
      @Override
      public void bind(SupportSQLiteStatement stmt, Contract value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        if (value.getContractId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContractId());
        }
        if (value.getCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCode());
        }
        if (value.getSubCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSubCode());
        }
        if (value.getGroup() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getGroup());
        }
        // Unlike the columns above, durationMonths is bound with no null branch.
        stmt.bindLong(7, value.getDurationMonths());
        // Dates are stored as the converter's numeric timestamp, not as text, again with no null
        // branch.
        stmt.bindLong(8, converters.dateToTimestamp(value.getStartDate()));
        stmt.bindLong(9, converters.dateToTimestamp(value.getEndDate()));
        final String _tmp_2;
        // Status is stored in the converter's string form, and a null from the converter becomes
        // SQL NULL.
        _tmp_2 = converters.contractStateToString(value.getStatus());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_2);
        }
        if (value.getDescription() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDescription());
        }
        final String _tmp_3;
        // The converter flattens the condition list into one string so it fits a single column,
        // and a null result is stored as NULL.
        _tmp_3 = converters.conditionListToString(value.getConditions());
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_3);
        }
      }
    };
    // This one compiled DELETE is reused across deleteAll calls through acquire and release
    // instead of being compiled each time.
    this.deleteAdapter = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Contracts";
        return _query;
      }
    };
  }

  @Override
  public long insert(final Contract contract) {
    // The insert commits only if setTransactionSuccessful is reached. If the adapter throws,
    // endTransaction in finally rolls the insert back.
    database.beginTransaction();
    try {
      long _result = insertAdapter.insertAndReturnId(contract);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(final List<Contract> contracts) {
    database.beginTransaction();
    try {
      // The whole list goes in one transaction, so a failure on any element rolls back every row
      // of it. The returned ids follow the input order, and an empty list yields an empty result.
      List<Long> _result = insertAdapter.insertAndReturnIdsList(contracts);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public int deleteAll() {
    // The statement is acquired before the transaction and released in finally after it ends, so
    // it returns to the shared slot whether or not the delete succeeds.
    final SupportSQLiteStatement _stmt = deleteAdapter.acquire();
    database.beginTransaction();
    try {
      // Gives the number of rows removed, which is zero on an empty table.
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      deleteAdapter.release(_stmt);
    }
  }
}
