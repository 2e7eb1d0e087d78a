/*
 * Room database implementation for a single contracts table. createOpenHelper wraps
 * OpenHelperCallback in a RoomOpenHelper, which calls it to create the table on first open, check
 * the schema after migrations and record the open handle. The DAO is built lazily and cached. The
 * invalidation tracker watches contracts so observers learn of writes. clearAllTables empties the
 * table and then compacts the file.
 */
package com.pelderio.contractrepo;

import androidx.room.RoomDatabase;

import java.util.HashMap;
import java.util.HashSet;

import unnamed.ContractDao;
import unnamed.ContractDaoImpl;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class ContractDatabase_Impl extends ContractDatabase {

    /**
     * Delegate driven by RoomOpenHelper: it creates, drops and validates the contracts schema and
     * forwards lifecycle events to registered callbacks.
     */
    class OpenHelperCallback extends RoomOpenHelper.Delegate {
        @Override
        public final void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
            // mCallbacks is null when no callbacks were registered, in which case forwarding is
            // skipped.
            if (ContractDatabase_Impl.this.mCallbacks != null) {
                int size = ContractDatabase_Impl.this.mCallbacks.size();
                for (int i = 0; i < size; i++) {
                    // lets each registered callback run its setup for the new database
                    ((RoomDatabase.Callback) ContractDatabase_Impl.this.mCallbacks.get(i)).onCreate(supportSQLiteDatabase);
                }
            }
        }

        /**
         * The version given here, 1 from createOpenHelper, is compared with the file's stored
         * version to decide whether migrations run.
         */
        OpenHelperCallback(int version) {
            super(version);
        }

        @Override
        public final void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
            // Backticks quote each column name, which allows a column called group, an SQL
            // keyword; durationMonths and conditions are the only NOT NULL columns.
            supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `contracts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `type` TEXT, `contractId` TEXT, `code` TEXT, `subCode` TEXT, `group` TEXT, `durationMonths` INTEGER NOT NULL, `startDate` INTEGER, `endDate` INTEGER, `status` TEXT, `description` TEXT, `conditions` TEXT NOT NULL)");
            // room_master_table keeps one row, id 42, holding the schema identity hash; INSERT OR
            // REPLACE overwrites it, and RoomOpenHelper compares it with its expected hash on
            // later opens.
            supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"521d7a6934d3f8d95a5c34ba4cf3b30e\")");
        }

        @Override
        public final void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
            // Only contracts is dropped; room_master_table survives and createAllTables rewrites
            // its row.
            supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `contracts`");
        }

        @Override
        public final void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
            // The handle is stored and invalidation tracking set up before callbacks run, so a
            // callback that queries already has change tracking in place.
            ContractDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
            ContractDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
            if (ContractDatabase_Impl.this.mCallbacks != null) {
                int size = ContractDatabase_Impl.this.mCallbacks.size();
                for (int i = 0; i < size; i++) {
                    ((RoomDatabase.Callback) ContractDatabase_Impl.this.mCallbacks.get(i)).onOpen(supportSQLiteDatabase);
                }
            }
        }

        @Override
        public final void validateMigration(SupportSQLiteDatabase supportSQLiteDatabase) {
            // Builds the expected schema as twelve columns keyed by name. In TableInfo.Column the
            // third argument means NOT NULL and the fourth is the primary-key position, so id is
            // key column 1 and the rest are 0.
            HashMap hashMap = new HashMap(12);
            hashMap.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
            hashMap.put("type", new TableInfo.Column("type", "TEXT", false, 0));
            hashMap.put("contractId", new TableInfo.Column("contractId", "TEXT", false, 0));
            hashMap.put("code", new TableInfo.Column("code", "TEXT", false, 0));
            hashMap.put("subCode", new TableInfo.Column("subCode", "TEXT", false, 0));
            hashMap.put("group", new TableInfo.Column("group", "TEXT", false, 0));
            hashMap.put("durationMonths", new TableInfo.Column("durationMonths", "INTEGER", true, 0));
            hashMap.put("startDate", new TableInfo.Column("startDate", "INTEGER", false, 0));
            hashMap.put("endDate", new TableInfo.Column("endDate", "INTEGER", false, 0));
            hashMap.put("status", new TableInfo.Column("status", "TEXT", false, 0));
            hashMap.put("description", new TableInfo.Column("description", "TEXT", false, 0));
            hashMap.put("conditions", new TableInfo.Column("conditions", "TEXT", true, 0));
            // No foreign keys or indices are expected, so both sets are empty.
            HashSet hashSet = new HashSet(0);
            TableInfo tableInfo = new TableInfo("contracts", hashMap, hashSet, new HashSet(0));
            // Reads the live schema; if a migration had left conditions nullable, the two
            // TableInfo values would differ and opening fails with both schemas in the message.
            TableInfo read = TableInfo.read(supportSQLiteDatabase, "contracts");
            if (!tableInfo.equals(read)) {
                StringBuilder stringBuilder = new StringBuilder("Migration didn't properly handle contracts(com.pelderio.contractrepo.models.Contract).\n Expected:\n");
                stringBuilder.append(tableInfo);
                stringBuilder.append("\n Found:\n");
                stringBuilder.append(read);
                throw new IllegalStateException(stringBuilder.toString());
            }
        }
    }
    /**
     * Volatile so another thread reading this field outside the lock sees a fully built DAO.
     */
    private volatile ContractDao contractDaoCache;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Only contracts is tracked, so observers are notified just for writes to that table.
        return new InvalidationTracker(this, "contracts");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // Version 1 and the two hash strings let RoomOpenHelper tell whether the stored schema
        // matches this code.
        RoomOpenHelper openHelperDelegate = new RoomOpenHelper(databaseConfiguration, new OpenHelperCallback(1), "521d7a6934d3f8d95a5c34ba4cf3b30e", "7b331dcd3ae5881b0d11fa02e1c339ea");
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context);
        builder.name(databaseConfiguration.name);
        builder.callback(openHelperDelegate);
        // The factory from the configuration builds the concrete SQLite helper under the
        // configured name, with the Room delegate as its callback.
        return databaseConfiguration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override
    public final ContractDao contractDao() {
        ContractDao contractDao;
        // Double-checked locking: the fast path skips the lock once the DAO exists, and the
        // repeated check inside the lock keeps two racing threads from creating two
        // ContractDaoImpl instances.
        if (this.contractDaoCache != null) {
            return this.contractDaoCache;
        }
        synchronized (this) {
            if (this.contractDaoCache == null) {
                this.contractDaoCache = new ContractDaoImpl(this);
            }
            contractDao = this.contractDaoCache;
        }
        return contractDao;
    }

    @Override
    public final void clearAllTables() {
        // Throws when called on the main thread unless the database allows main-thread queries,
        // since the delete and VACUUM block.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `contracts`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction commits only if setTransactionSuccessful was reached; otherwise the
            // delete is rolled back.
            super.endTransaction();
            // The checkpoint moves write-ahead-log pages into the main file before compaction; the
            // cursor is closed at once because only the side effect matters.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction, so it is skipped when an outer
            // transaction opened by the caller is still active.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }
}
