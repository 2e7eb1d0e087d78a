/*
 * Writes Maintenance objects to a Room database through a prepared insert-or-replace statement.
 * The adapter binds five properties to numbered placeholders, and DateConverters turns the date
 * into a number. insert and insertAll run the adapter inside a transaction that commits only when
 * the call returns normally.
 */
package unnamed;

import androidx.room.RoomDatabase;

import java.util.List;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings("unchecked")
public final class MaintenanceDaoImpl implements MaintenanceDao {
  final DateConverters converters;

  private final RoomDatabase database;

  private final EntityInsertionAdapter insertAdapter;

  public MaintenanceDaoImpl(final RoomDatabase database) {
    this.converters = new DateConverters();
    this.database = database;
    // OR REPLACE makes a row that collides with an existing key overwrite that row instead of
    // failing.
    this.insertAdapter = new EntityInsertionAdapter<Maintenance>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `maintenances`(`id`,`code`,`label`,`group`,`date`) VALUES (?,?,?,?,?)";
      }

      // Placeholder numbers track the column order in the query. Nullable strings and the id bind
      // SQL NULL explicitly.
      @Override
      public void bind(SupportSQLiteStatement stmt, Maintenance value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        if (value.getLabel() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLabel());
        }
        if (value.getGroup() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGroup());
        }
        // The date is stored as the converter's numeric timestamp and, unlike the columns above,
        // is bound with no null branch.
        stmt.bindLong(5, converters.dateToTimestamp(value.getDate()));
      }
    };
  }

  @Override
  public long insert(final Maintenance maintenance) {
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in finally
    // rolls the insert back.
    database.beginTransaction();
    try {
      long _result = insertAdapter.insertAndReturnId(maintenance);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(final List<Maintenance> maintenances) {
    database.beginTransaction();
    try {
      // The whole list shares one transaction, so any failing element rolls back all of them. The
      // ids come back in input order.
      List<Long> _result = insertAdapter.insertAndReturnIdsList(maintenances);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }
}
