/*
 * Room database implementation that owns two tables, Cockpits and car_locations, each keyed by a
 * non-null text vin. createOpenHelper wraps a RoomOpenHelper delegate, which creates, drops and
 * validates these tables at schema version 3, in whatever SQLite open helper the configured
 * factory builds. When the database opens, the delegate stores it and starts invalidation tracking
 * for the two tables listed in createInvalidationTracker. The two DAO accessors each build one DAO
 * lazily, share this database with it, and use double-checked locking on volatile fields.
 */
package renault.glue.kamareon;

import java.util.HashMap;
import java.util.HashSet;

import unnamed.CarLocationDao;
import unnamed.CarLocationDaoImpl;
import unnamed.CockpitDao;
import unnamed.CockpitDaoImpl;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.util.TableInfo;

public final class KamareonDatabase_Impl extends KamareonDatabase {
  /**
   * Built on first use by cockpitDao(). It is volatile so that a DAO assigned under the lock is
   * fully visible to threads that read it on the fast path without locking.
   */
  private volatile CockpitDao _cockpitDao;

  private volatile CarLocationDao _carLocationDao;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 3 passed to the delegate is the schema version. The two strings passed after the
    // delegate are the identity hash and legacy hash that RoomOpenHelper compares with the value
    // stored in room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override 
      public final void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS makes each statement harmless when the table already exists. In Cockpits
        // only vin and lastUpdateTimeInMilli are NOT NULL; every other metric column may hold
        // null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Cockpits` (`vin` TEXT NOT NULL, `lastUpdateTimeInMilli` INTEGER NOT NULL, `fuelLevel` REAL, `fuelAutonomy` INTEGER, `fuelLowWarning` INTEGER, `fuelEconomy` REAL, `fuelConsumption` REAL, `totalMileage` INTEGER, `mileage` INTEGER, `averageSpeed` REAL, PRIMARY KEY(`vin`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `car_locations` (`vin` TEXT NOT NULL, `lastUpdateTime` TEXT, `gpsLongitude` REAL, `gpsLatitude` REAL, PRIMARY KEY(`vin`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps a single row in room_master_table. That row
        // holds the same identity hash that is handed to RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"71fa5703b59907e8b016256d430aba97\")");
      }

      @Override
      public final void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the two entity tables are dropped; room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `Cockpits`");
        _db.execSQL("DROP TABLE IF EXISTS `car_locations`");
      }

      @Override
      public final void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were registered, so the loop is guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public final void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is assigned first so the database is available from here on. Invalidation
        // tracking starts before the registered onOpen callbacks run, so those callbacks already
        // work against a tracked database.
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
        // Builds the expected schema of each table and compares it with TableInfo.read of the real
        // database. Any difference in columns, types, nullability or primary key position throws,
        // so a migration that leaves a different shape fails on open. In each Column, the boolean
        // is notNull and the last number is the position in the primary key: vin has position 1
        // and is the only key column, while 0 means the column is not part of the key.
        final HashMap<String, TableInfo.Column> _columnsCockpits = new HashMap<String, TableInfo.Column>(10);
        _columnsCockpits.put("vin", new TableInfo.Column("vin", "TEXT", true, 1));
        _columnsCockpits.put("lastUpdateTimeInMilli", new TableInfo.Column("lastUpdateTimeInMilli", "INTEGER", true, 0));
        _columnsCockpits.put("fuelLevel", new TableInfo.Column("fuelLevel", "REAL", false, 0));
        _columnsCockpits.put("fuelAutonomy", new TableInfo.Column("fuelAutonomy", "INTEGER", false, 0));
        _columnsCockpits.put("fuelLowWarning", new TableInfo.Column("fuelLowWarning", "INTEGER", false, 0));
        _columnsCockpits.put("fuelEconomy", new TableInfo.Column("fuelEconomy", "REAL", false, 0));
        _columnsCockpits.put("fuelConsumption", new TableInfo.Column("fuelConsumption", "REAL", false, 0));
        _columnsCockpits.put("totalMileage", new TableInfo.Column("totalMileage", "INTEGER", false, 0));
        _columnsCockpits.put("mileage", new TableInfo.Column("mileage", "INTEGER", false, 0));
        _columnsCockpits.put("averageSpeed", new TableInfo.Column("averageSpeed", "REAL", false, 0));
        // Cockpits is expected to have no foreign keys or indices, so an extra index in the real
        // table makes the equality check fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCockpits = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCockpits = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCockpits = new TableInfo("Cockpits", _columnsCockpits, _foreignKeysCockpits, _indicesCockpits);
        final TableInfo _existingCockpits = TableInfo.read(_db, "Cockpits");
        // The exception message prints both the expected and the found schema, which lets a failed
        // migration be compared column by column.
        if (! _infoCockpits.equals(_existingCockpits)) {
          throw new IllegalStateException("Migration didn't properly handle Cockpits(renault.glue.kamareon.models.Cockpit).\n"
                  + " Expected:\n" + _infoCockpits + "\n"
                  + " Found:\n" + _existingCockpits);
        }
        // Same check for car_locations. Here lastUpdateTime is stored as nullable TEXT, unlike the
        // integer milliseconds column in Cockpits.
        final HashMap<String, TableInfo.Column> _columnsCarLocations = new HashMap<String, TableInfo.Column>(4);
        _columnsCarLocations.put("vin", new TableInfo.Column("vin", "TEXT", true, 1));
        _columnsCarLocations.put("lastUpdateTime", new TableInfo.Column("lastUpdateTime", "TEXT", false, 0));
        _columnsCarLocations.put("gpsLongitude", new TableInfo.Column("gpsLongitude", "REAL", false, 0));
        _columnsCarLocations.put("gpsLatitude", new TableInfo.Column("gpsLatitude", "REAL", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCarLocations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCarLocations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCarLocations = new TableInfo("car_locations", _columnsCarLocations, _foreignKeysCarLocations, _indicesCarLocations);
        final TableInfo _existingCarLocations = TableInfo.read(_db, "car_locations");
        if (! _infoCarLocations.equals(_existingCarLocations)) {
          throw new IllegalStateException("Migration didn't properly handle car_locations(renault.glue.kamareon.models.location.CarLocationEntity).\n"
                  + " Expected:\n" + _infoCarLocations + "\n"
                  + " Found:\n" + _existingCarLocations);
        }
      }
    }, "71fa5703b59907e8b016256d430aba97", "2c36b095e1e1230a61421421913901e9");
    // Only the database name and the open callback are set. The file name comes from
    // configuration.name, and the configured factory chooses the concrete helper.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _sqliteConfigBuilder.name(configuration.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // Only writes to the tables named here can notify observers, so this list must match the
    // tables created above.
    return new InvalidationTracker(this, "Cockpits", "car_locations");
  }

  @Override
  public final void clearAllTables() {
    // Throws on the main thread, because the deletes, the checkpoint and VACUUM below all block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes run in one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Cockpits`");
      _db.execSQL("DELETE FROM `car_locations`");
      super.setTransactionSuccessful();
    } finally {
      // Ending the transaction in finally rolls it back when an exception from a delete skipped
      // setTransactionSuccessful.
      super.endTransaction();
      // A full WAL checkpoint followed by VACUUM gives the freed space back to the file. VACUUM
      // cannot run inside a transaction, so it is skipped while an outer transaction is still
      // open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final CockpitDao cockpitDao() {
    // Fast path without locking. The second null check inside synchronized stops two threads that
    // both saw null from creating two DAOs.
    if (_cockpitDao != null) {
      return _cockpitDao;
    } else {
      synchronized(this) {
        if(_cockpitDao == null) {
          _cockpitDao = new CockpitDaoImpl(this);
        }
        return _cockpitDao;
      }
    }
  }

  @Override
  public final CarLocationDao carLocationDao() {
    // Same double-checked creation as cockpitDao, guarded by the same lock on this database.
    if (_carLocationDao != null) {
      return _carLocationDao;
    } else {
      synchronized(this) {
        if(_carLocationDao == null) {
          _carLocationDao = new CarLocationDaoImpl(this);
        }
        return _carLocationDao;
      }
    }
  }
}
