/*
 * Implements the Room database behind one table, maintenances, at schema version 1.
 * createOpenHelper hands a RoomOpenHelper delegate to the SQLite helper from the configuration,
 * and that delegate creates, drops, opens and checks the table. createInvalidationTracker watches
 * the same table so observers learn of writes, clearAllTables empties it, and maintenanceDao hands
 * out one shared DAO bound to this database. The table's name and columns, and the hash literal,
 * must stay in step across createAllTables, validateMigration and the helper constructor, or
 * opening an existing file fails.
 */
package com.pelderio.maintenancerepo;

import java.util.HashMap;
import java.util.HashSet;

import unnamed.MaintenanceDao;
import unnamed.MaintenanceDaoImpl;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class MaintenanceDatabase_Impl extends MaintenanceDatabase {
  /**
   * Volatile so that the unlocked null check in maintenanceDao sees a DAO fully built by another
   * thread.
   */
  private volatile MaintenanceDao maintenanceDaoInstance;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // The 1 is the schema version, which RoomOpenHelper compares with the file's version to choose
    // between creating, migrating or opening the file as it is.
    final RoomOpenHelper _openHelperDelegate = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public final void createAllTables(final SupportSQLiteDatabase db) {
        // A null id on insert lets SQLite assign one, and every column other than id is nullable.
        // The backquotes around group are needed because GROUP is an SQL keyword.
        db.execSQL("CREATE TABLE IF NOT EXISTS `maintenances` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `code` TEXT, `label` TEXT, `group` TEXT, `date` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the schema hash; later opens read it back and compare it with the same
        // literal passed to the constructor below, failing on a mismatch.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"04bbdad4dd10c1aab449d6558f127c3c\")");
      }

      @Override
      public final void dropAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `maintenances`");
      }

      @Override
      public final void onCreate(final SupportSQLiteDatabase db) {
        // mCallbacks may be null, so it is checked before the loop runs each registered callback
        // in order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public final void onOpen(final SupportSQLiteDatabase db) {
        // mDatabase is set before the invalidation tracker starts so the tracker and later queries
        // have the open database, and user callbacks run last against a ready database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public final void validateMigration(final SupportSQLiteDatabase db) {
        // In each Column the boolean is the NOT NULL flag and the last number is the column's
        // place in the primary key: 1 for id, 0 for the rest. Any difference from what
        // TableInfo.read finds after a migration throws below.
        final HashMap<String, TableInfo.Column> _columnsMaintenances = new HashMap<String, TableInfo.Column>(5);
        _columnsMaintenances.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsMaintenances.put("code", new TableInfo.Column("code", "TEXT", false, 0));
        _columnsMaintenances.put("label", new TableInfo.Column("label", "TEXT", false, 0));
        _columnsMaintenances.put("group", new TableInfo.Column("group", "TEXT", false, 0));
        _columnsMaintenances.put("date", new TableInfo.Column("date", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMaintenances = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMaintenances = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMaintenances = new TableInfo("maintenances", _columnsMaintenances, _foreignKeysMaintenances, _indicesMaintenances);
        final TableInfo _existingMaintenances = TableInfo.read(db, "maintenances");
        if (!_infoMaintenances.equals(_existingMaintenances)) {
          throw new IllegalStateException("Migration didn't properly handle maintenances(com.pelderio.maintenancerepo.models.Maintenance).\n"
                  + " Expected:\n" + _infoMaintenances + "\n"
                  + " Found:\n" + _existingMaintenances);
        }
      }
    }, "04bbdad4dd10c1aab449d6558f127c3c", "14c3a6279d1f63e3752f71244413ea22");
    // Making the delegate the SQLite callback routes create, upgrade and open events for the named
    // file through it; the factory from the configuration picks the concrete helper.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _sqliteConfigBuilder.name(configuration.name);
    _sqliteConfigBuilder.callback(_openHelperDelegate);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // Only maintenances is tracked, so a new table must be added here as well or observers never
    // hear of its changes.
    return new InvalidationTracker(this, "maintenances");
  }

  @Override
  public final void clearAllTables() {
    // Throws if called on the main thread. The delete runs in a transaction, then a full WAL
    // checkpoint and VACUUM shrink the file; VACUUM is skipped while an outer transaction is still
    // open, since SQLite rejects it inside one.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `maintenances`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final MaintenanceDao maintenanceDao() {
    // Double-checked locking: once the DAO exists the lock is skipped, and the second check under
    // the lock stops two threads from each building one.
    if (maintenanceDaoInstance != null) {
      return maintenanceDaoInstance;
    } else {
      synchronized(this) {
        if(maintenanceDaoInstance == null) {
          maintenanceDaoInstance = new MaintenanceDaoImpl(this);
        }
        return maintenanceDaoInstance;
      }
    }
  }
}
