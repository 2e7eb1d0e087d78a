/*
 * Maps CommunicationPreference objects to rows of communication_preferences and back. The
 * constructor builds three reusable statements on the given database. Each write method runs them
 * inside a transaction that commits only when setTransactionSuccessful is reached before
 * endTransaction. Insert and update both fill their first eight positions through bindPreference,
 * so the column order of the two SQL strings must stay the same. findByPerson binds its query once
 * and reruns it through RxRoom whenever the table changes.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelderio.personrepo.models.CommunicationPreference;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for the `communication_preferences` table of PersonsDatabase. Inserts and updates
 * ignore conflicting rows; the consent value goes through the database's Converters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CommunicationPreferenceDaoImpl implements CommunicationPreferenceDao {
  // The database that every statement here runs on; each transaction begins and ends on this
  // object.
  private final RoomDatabase __db;

  // Turns the consent value into the text stored in the value column, and turns that text back
  // when rows are read.
  private final Converters __converters = new Converters();

  private final EntityInsertionAdapter<CommunicationPreference> __insertionAdapterOfCommunicationPreference;

  private final EntityDeletionOrUpdateAdapter<CommunicationPreference> __updateAdapterOfCommunicationPreference;

  // One statement reused across calls; every acquire must be matched by a release so it can be
  // handed out again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByPerson;

  public CommunicationPreferenceDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCommunicationPreference = new EntityInsertionAdapter<CommunicationPreference>(__db) {
      @Override
      public String createQuery() {
        // A null id lets SQLite pick the next AUTOINCREMENT key.
        return "INSERT OR IGNORE INTO `communication_preferences` (`id`,`personId`,`purposeType`,`scopeType`,`type`,`value`,`displayValue`,`lastUpdateTimeInMilli`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommunicationPreference value) {
        bindPreference(stmt, value);
      }
    };
    this.__updateAdapterOfCommunicationPreference = new EntityDeletionOrUpdateAdapter<CommunicationPreference>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR IGNORE `communication_preferences` SET `id` = ?,`personId` = ?,`purposeType` = ?,`scopeType` = ?,`type` = ?,`value` = ?,`displayValue` = ?,`lastUpdateTimeInMilli` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommunicationPreference value) {
        // Positions 1 to 8 carry the new values, including the id itself.
        bindPreference(stmt, value);
        // Position 9 selects the row by the same id that position 1 writes.
        if (value.getId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteByPerson = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM communication_preferences WHERE personId = ?";
      }
    };
  }

  /**
   * Fills positions 1 to 8 in the column order of both adapters' statements.
   */
  private void bindPreference(SupportSQLiteStatement stmt, CommunicationPreference value) {
    if (value.getId() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindLong(1, value.getId());
    }
    stmt.bindString(2, value.getPersonId());
    stmt.bindString(3, value.getPurposeType());
    stmt.bindString(4, value.getScopeType());
    stmt.bindString(5, value.getType());
    // The converter may give null, which is stored as NULL rather than as a string.
    final String _tmp = __converters.consentToString(value.getValue());
    if (_tmp == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, _tmp);
    }
    if (value.getDisplayValue() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.getDisplayValue());
    }
    // The timestamp is read as a number, so it is bound with bindLong and never as NULL.
    stmt.bindLong(8, value.getLastUpdateTimeInMilli());
  }

  /**
   * Returns the new row id, or -1 when the row was ignored.
   */
  @Override
  public long insert(final CommunicationPreference communication) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfCommunicationPreference.insertAndReturnId(communication);
      // The commit happens only if this line is reached; when the insert throws, it is skipped and
      // endTransaction in finally rolls the work back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(final CommunicationPreference... communications) {
    __db.beginTransaction();
    try {
      // Gives one id per input, in input order, with -1 for each ignored row; empty input gives an
      // empty list.
      List<Long> _result = __insertionAdapterOfCommunicationPreference.insertAndReturnIdsList(communications);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(final List<CommunicationPreference> communications) {
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfCommunicationPreference.insertAndReturnIdsList(communications);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final CommunicationPreference... communications) {
    __db.beginTransaction();
    try {
      // The update runs once per element inside this one transaction, so all of the updates are
      // committed together or none are.
      __updateAdapterOfCommunicationPreference.handleMultiple(communications);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<CommunicationPreference> communications) {
    __db.beginTransaction();
    try {
      __updateAdapterOfCommunicationPreference.handleMultiple(communications);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByPerson(final String personId) {
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPerson.acquire();
    __db.beginTransaction();
    try {
      // A null personId binds NULL, and in SQL personId = NULL matches no row, so nothing is
      // deleted.
      if (personId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, personId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByPerson.release(_stmt);
    }
  }

  /**
   * Emits the person's preferences again on every change to the table.
   */
  @Override
  public Flowable<List<CommunicationPreference>> findByPerson(final String personId) {
    final String _sql = "SELECT * FROM communication_preferences WHERE personId = ?";
    // The query has one argument slot, and the value bound here is kept for every rerun of the
    // query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (personId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, personId);
    }
    // The Callable runs when the Flowable is first subscribed and again after each change to the
    // listed table, each time with a new cursor.
    return RxRoom.createFlowable(__db, new String[]{"communication_preferences"}, new Callable<List<CommunicationPreference>>() {
      @Override
      public List<CommunicationPreference> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // Columns are found by name on each run, so the column order of SELECT * does not
          // matter; a missing column throws.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfPersonId = _cursor.getColumnIndexOrThrow("personId");
          final int _cursorIndexOfPurposeType = _cursor.getColumnIndexOrThrow("purposeType");
          final int _cursorIndexOfScopeType = _cursor.getColumnIndexOrThrow("scopeType");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfValue = _cursor.getColumnIndexOrThrow("value");
          final int _cursorIndexOfDisplayValue = _cursor.getColumnIndexOrThrow("displayValue");
          final int _cursorIndexOfLastUpdateTimeInMilli = _cursor.getColumnIndexOrThrow("lastUpdateTimeInMilli");
          // The list is sized from the row count, so no rows gives an empty list, not null.
          final List<CommunicationPreference> _result = new ArrayList<CommunicationPreference>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CommunicationPreference.Consent _tmpValue = __converters.stringToConsent(_cursor.getString(_cursorIndexOfValue));
            final CommunicationPreference _item = new CommunicationPreference(
                _cursor.getString(_cursorIndexOfPersonId),
                _cursor.getString(_cursorIndexOfPurposeType),
                _cursor.getString(_cursorIndexOfScopeType),
                _cursor.getString(_cursorIndexOfType),
                _tmpValue,
                _cursor.getString(_cursorIndexOfDisplayValue),
                _cursor.getLong(_cursorIndexOfLastUpdateTimeInMilli));
            // The id is not a constructor property, so it is set after construction.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.setId(null);
            } else {
              _item.setId(_cursor.getLong(_cursorIndexOfId));
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor in finally frees it even when a getter or the converter throws
          // partway through.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is released only when the Callable is garbage collected, so it stays bound and
        // usable for every rerun.
        _statement.release();
      }
    });
  }
}
