/*
 * Tells Room how to create, open and check the offer table, and hands out the single OfferDao.
 * createOpenHelper pairs a schema delegate with the configured SQLite helper factory, and the
 * delegate's hooks run when the file is first created, opened or migrated. clearAllTables and
 * offerDao both work through that same helper, and the tracker started on open watches the offer
 * table.
 */
package offerrepo;

import java.util.HashMap;
import java.util.HashSet;

import unnamed.OfferDao;
import unnamed.OfferDaoImpl;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.util.TableInfo;

/**
 * Database with one table, offer, keyed by the offer code; assets are stored as JSON text. This
 * class defines its schema, the open hooks and the DAO.
 */
public final class OffersDatabase_Impl extends OffersDatabase {
  /**
   * Built on the first call to offerDao and then reused; volatile so the unlocked read in offerDao
   * sees a fully built DAO from another thread.
   */
  private volatile OfferDao _offerDao;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1; the two hash strings after the delegate are what the helper compares with
    // the hash stored in the file, so the first must match the one createAllTables writes.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public final void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `offer` (`code` TEXT NOT NULL, `label` TEXT, `marketingDescription` TEXT, `labelRedirectButton` TEXT, `imgUrl` TEXT, `eligible` INTEGER NOT NULL, `endDate` TEXT, `assets` TEXT, `personId` TEXT, `vin` TEXT, PRIMARY KEY(`code`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row in room_master_table even when the tables are
        // created again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"5c0d3f1e8a4b7a2f9e6d1c3b2a4f6e8d\")");
      }

      @Override
      public final void dropAllTables(SupportSQLiteDatabase _db) {
        // Only offer is dropped; room_master_table stays, and the next createAllTables overwrites
        // its row.
        _db.execSQL("DROP TABLE IF EXISTS `offer`");
      }

      @Override
      public final void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public final void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public final void validateMigration(SupportSQLiteDatabase _db) {
        // Expected shape of offer, matching createAllTables column for column; the fourth argument
        // is the primary-key position, 1 only for code.
        final HashMap<String, TableInfo.Column> _columnsOffer = new HashMap<String, TableInfo.Column>(10);
        _columnsOffer.put("code", new TableInfo.Column("code", "TEXT", true, 1));
        _columnsOffer.put("label", new TableInfo.Column("label", "TEXT", false, 0));
        _columnsOffer.put("marketingDescription", new TableInfo.Column("marketingDescription", "TEXT", false, 0));
        _columnsOffer.put("labelRedirectButton", new TableInfo.Column("labelRedirectButton", "TEXT", false, 0));
        _columnsOffer.put("imgUrl", new TableInfo.Column("imgUrl", "TEXT", false, 0));
        _columnsOffer.put("eligible", new TableInfo.Column("eligible", "INTEGER", true, 0));
        _columnsOffer.put("endDate", new TableInfo.Column("endDate", "TEXT", false, 0));
        _columnsOffer.put("assets", new TableInfo.Column("assets", "TEXT", false, 0));
        _columnsOffer.put("personId", new TableInfo.Column("personId", "TEXT", false, 0));
        _columnsOffer.put("vin", new TableInfo.Column("vin", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOffer = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOffer = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOffer = new TableInfo("offer", _columnsOffer, _foreignKeysOffer, _indicesOffer);
        // Reads what the migrated file really holds; any difference in type, nullability or key
        // throws below with both shapes in the message.
        final TableInfo _existingOffer = TableInfo.read(_db, "offer");
        if (! _infoOffer.equals(_existingOffer)) {
          throw new IllegalStateException("Migration didn't properly handle offer(com.bradeza.offerrepo.models.Offer).\n"
                  + " Expected:\n" + _infoOffer + "\n"
                  + " Found:\n" + _existingOffer);
        }
      }
    }, "5c0d3f1e8a4b7a2f9e6d1c3b2a4f6e8d", "9b1e7c5a3d2f4e6a8c0b1d3f5e7a9c2b");
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _sqliteConfigBuilder.name(configuration.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    // The factory from the configuration opens the named file, and _openCallback is how the hooks
    // above get called.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // Only offer is watched, so observers are told only of writes to that table.
    return new InvalidationTracker(this, "offer");
  }

  @Override
  public final void clearAllTables() {
    // Blocking work; Room refuses it on the main thread unless the builder allowed main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `offer`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even if the delete failed; the full checkpoint moves WAL pages into the main file so
      // VACUUM can shrink it, and VACUUM is skipped while an outer transaction is open because
      // SQLite refuses it there.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final OfferDao offerDao() {
    // Double-checked: the lock is taken only while no DAO exists, and the second null check stops
    // two threads from each building one.
    if (_offerDao != null) {
      return _offerDao;
    } else {
      synchronized(this) {
        if(_offerDao == null) {
          _offerDao = new OfferDaoImpl(this);
        }
        return _offerDao;
      }
    }
  }
}
