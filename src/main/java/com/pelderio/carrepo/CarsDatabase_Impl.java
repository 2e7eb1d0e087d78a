/*
 * RoomDatabase calls createOpenHelper to build the SQLite open helper for the car store. On a
 * fresh file it creates the table and writes the schema hash. After a migration it compares the
 * table's shape with the expected one, and on open it records the connection and starts change
 * tracking. The invalidation tracker watches the cars table, so observing queries are told after
 * writes to it. clearAllTables empties the table and compacts the file. carDao gives every caller
 * one shared RoomCarDao.
 */
package com.pelderio.carrepo;

import java.util.HashMap;
import java.util.HashSet;

import unnamed.CarDao;
import unnamed.RoomCarDao;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Room implementation of CarsDatabase: the `cars` table, keyed by vin, that RoomCarDao reads and
 * writes (24 columns, with the embedded connectivity, driver, dealer and cancellation reason
 * flattened into it).
 */
public final class CarsDatabase_Impl extends CarsDatabase {
  /**
   * Volatile, so the unlocked null check in carDao sees a DAO that another thread has fully built.
   */
  private volatile CarDao carDaoInstance;

  /**
   * The delegate below tells RoomOpenHelper how to create, drop, open and validate the schema. Its
   * second hash is also accepted as a matching stored hash.
   */
  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // Schema version 1. The hash passed here must equal the one written into room_master_table
    // below, or opening the database fails.
    final RoomOpenHelper _openHelperDelegate = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public final void createAllTables(final SupportSQLiteDatabase db) {
        // The columns follow RoomCarDao's INSERT; only vin is NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `cars` (`vin` TEXT NOT NULL, `brand` TEXT, `garageBrand` TEXT, `linkType` TEXT, `country` TEXT, `annualMileage` TEXT, `mileage` TEXT, `mileageDate` TEXT, `startDate` TEXT, `ownershipSartDate` TEXT, `ownershipEndDate` TEXT, `updateDate` TEXT, `connected` INTEGER, `vehicleDetails` TEXT, `carGateway` TEXT, `pairingMethod` TEXT, `role` TEXT, `dealerName` TEXT, `createdDate` TEXT, `lastModifiedDate` TEXT, `dealerId` TEXT, `code` TEXT, `label` TEXT, `group` TEXT, PRIMARY KEY(`vin`))");
        // Room's bookkeeping table; a single fixed row holds the schema hash that RoomOpenHelper
        // compares on open.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one row even when this runs on a file that already has
        // it.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"8d1d15106da50c02e6f0035c9360e36c\")");
      }

      @Override
      public final void dropAllTables(final SupportSQLiteDatabase db) {
        // Only cars is dropped. room_master_table stays, and its row is rewritten when the tables
        // are created again.
        db.execSQL("DROP TABLE IF EXISTS `cars`");
      }

      @Override
      public final void onCreate(final SupportSQLiteDatabase db) {
        // mCallbacks is null when no callbacks were added. Otherwise each callback runs in
        // registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public final void onOpen(final SupportSQLiteDatabase db) {
        // Records the open connection on the RoomDatabase before the tracker is set up on it and
        // before the callbacks see it.
        mDatabase = db;
        // Sets up the tracking of the cars table on this connection, so writes are noticed from
        // the start.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public final void validateMigration(final SupportSQLiteDatabase db) {
        // Builds the expected shape of cars, with 24 columns, no foreign keys and no indices, to
        // compare with what the file holds.
        final HashMap<String, TableInfo.Column> _columnsCars = new HashMap<String, TableInfo.Column>(24);
        // vin is the only NOT NULL column and the only key column, at position 1 of the primary
        // key. Every other column has false and 0.
        _columnsCars.put("vin", new TableInfo.Column("vin", "TEXT", true, 1));
        _columnsCars.put("brand", new TableInfo.Column("brand", "TEXT", false, 0));
        _columnsCars.put("garageBrand", new TableInfo.Column("garageBrand", "TEXT", false, 0));
        _columnsCars.put("linkType", new TableInfo.Column("linkType", "TEXT", false, 0));
        _columnsCars.put("country", new TableInfo.Column("country", "TEXT", false, 0));
        _columnsCars.put("annualMileage", new TableInfo.Column("annualMileage", "TEXT", false, 0));
        _columnsCars.put("mileage", new TableInfo.Column("mileage", "TEXT", false, 0));
        _columnsCars.put("mileageDate", new TableInfo.Column("mileageDate", "TEXT", false, 0));
        _columnsCars.put("startDate", new TableInfo.Column("startDate", "TEXT", false, 0));
        _columnsCars.put("ownershipSartDate", new TableInfo.Column("ownershipSartDate", "TEXT", false, 0));
        _columnsCars.put("ownershipEndDate", new TableInfo.Column("ownershipEndDate", "TEXT", false, 0));
        _columnsCars.put("updateDate", new TableInfo.Column("updateDate", "TEXT", false, 0));
        // The one INTEGER column; changing its type here but not in createAllTables, or the
        // reverse, makes validation fail.
        _columnsCars.put("connected", new TableInfo.Column("connected", "INTEGER", false, 0));
        _columnsCars.put("vehicleDetails", new TableInfo.Column("vehicleDetails", "TEXT", false, 0));
        _columnsCars.put("carGateway", new TableInfo.Column("carGateway", "TEXT", false, 0));
        _columnsCars.put("pairingMethod", new TableInfo.Column("pairingMethod", "TEXT", false, 0));
        _columnsCars.put("role", new TableInfo.Column("role", "TEXT", false, 0));
        _columnsCars.put("dealerName", new TableInfo.Column("dealerName", "TEXT", false, 0));
        _columnsCars.put("createdDate", new TableInfo.Column("createdDate", "TEXT", false, 0));
        _columnsCars.put("lastModifiedDate", new TableInfo.Column("lastModifiedDate", "TEXT", false, 0));
        _columnsCars.put("dealerId", new TableInfo.Column("dealerId", "TEXT", false, 0));
        _columnsCars.put("code", new TableInfo.Column("code", "TEXT", false, 0));
        _columnsCars.put("label", new TableInfo.Column("label", "TEXT", false, 0));
        // group is an SQL keyword; the backquotes in the CREATE TABLE let it serve as a column
        // name.
        _columnsCars.put("group", new TableInfo.Column("group", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCars = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCars = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCars = new TableInfo("cars", _columnsCars, _foreignKeysCars, _indicesCars);
        // Reads the table as it exists in the file, with its columns, keys and indices.
        final TableInfo _existingCars = TableInfo.read(db, "cars");
        // Any difference, even one nullability flag or one extra column, aborts with both shapes
        // in the message.
        if (!_infoCars.equals(_existingCars)) {
          throw new IllegalStateException("Migration didn't properly handle cars(com.pelderio.carrepo.models.cars.Car).\n"
                  + " Expected:\n" + _infoCars + "\n"
                  + " Found:\n" + _existingCars);
        }
      }
    }, "8d1d15106da50c02e6f0035c9360e36c", "939a3b4c9b2aab2bee997a24034d75f1");
    // The helper is made by the factory from the configuration, so that factory decides how the
    // file is opened. Only the name and the delegate callback are passed on.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _sqliteConfigBuilder.name(configuration.name);
    _sqliteConfigBuilder.callback(_openHelperDelegate);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // Only cars is tracked, so observers are notified just for writes to that table.
    return new InvalidationTracker(this, "cars");
  }

  @Override
  public final void clearAllTables() {
    // Throws on the main thread, because emptying and vacuuming block on disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete commits only if setTransactionSuccessful is reached; if it throws first,
      // endTransaction rolls it back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `cars`");
      super.setTransactionSuccessful();
    } finally {
      // VACUUM cannot run inside a transaction, so it comes after endTransaction and is skipped
      // when the caller holds an outer one.
      super.endTransaction();
      // A full WAL checkpoint moves the logged pages into the main file before VACUUM rewrites it.
      // The cursor is closed at once, because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final CarDao carDao() {
    // Once the DAO is built, this fast path skips the lock.
    if (carDaoInstance != null) {
      return carDaoInstance;
    } else {
      synchronized(this) {
        // The second check inside the lock stops two threads that both saw null from each making a
        // RoomCarDao.
        if(carDaoInstance == null) {
          carDaoInstance = new RoomCarDao(this);
        }
        return carDaoInstance;
      }
    }
  }
}
