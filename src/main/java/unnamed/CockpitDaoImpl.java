/*
 * Room data access object for the Cockpits table, which holds one set of dashboard readings per
 * vin. Writes go through three helpers built in the constructor: an INSERT OR REPLACE adapter, an
 * UPDATE OR ABORT adapter keyed on vin, and a shared DELETE statement. Each write opens its own
 * transaction, marks it successful only after the helper returns, and ends it in a finally block,
 * so a failure rolls back everything that call wrote. getCockpitByVin returns a Maybe that queries
 * on subscription and completes empty when no row matches.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Maybe;

import renault.glue.kamareon.models.Cockpit;

public final class CockpitDaoImpl implements CockpitDao {
    /**
     * Package-visible so the anonymous Callable in getCockpitByVin can reach it through
     * CockpitDaoImpl.this.
     */
    final RoomDatabase database;
    /**
     * Runs the UPDATE statement; its bind() fills eleven parameters, the last being the vin used
     * in the WHERE clause.
     */
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfCockpit;
    /**
     * Runs the INSERT OR REPLACE statement for single cockpits and for lists.
     */
    private final EntityInsertionAdapter __insertionAdapterOfCockpit;
    /**
     * A single compiled DELETE statement that deleteAllCockpits borrows and hands back on each
     * call.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllCockpits;

    public CockpitDaoImpl(RoomDatabase database) {
        this.database = database;
        this.__insertionAdapterOfCockpit = new EntityInsertionAdapter(database) {
            @Override
            public final String createQuery() {
                // The ten columns in this list fix the parameter indices 1 to 10 that bind()
                // fills; a new column must be added here and in bind() at the same index.
                return "INSERT OR REPLACE INTO `Cockpits`(`vin`,`lastUpdateTimeInMilli`,`fuelLevel`,`fuelAutonomy`,`fuelLowWarning`,`fuelEconomy`,`fuelConsumption`,`totalMileage`,`mileage`,`averageSpeed`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
                // Any object that is not a Cockpit fails this cast with a ClassCastException.
                Cockpit cockpit = (Cockpit) entity;
                if (cockpit.getVin() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, cockpit.getVin());
                }
                // The update time is a primitive long, so it is always bound and needs no null
                // branch.
                supportSQLiteStatement.bindLong(2, cockpit.getLastUpdateTimeInMilli());
                if (cockpit.getFuelLevel() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindDouble(3, cockpit.getFuelLevel());
                }
                if (cockpit.getFuelAutonomy() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    // Integer fields go through intValue() and bindLong, so an autonomy of 350 is
                    // stored as INTEGER 350; null fields become SQL NULL.
                    supportSQLiteStatement.bindLong(4, cockpit.getFuelAutonomy().intValue());
                }
                if (cockpit.getFuelLowWarning() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindLong(5, cockpit.getFuelLowWarning().intValue());
                }
                if (cockpit.getFuelEconomy() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindDouble(6, cockpit.getFuelEconomy());
                }
                if (cockpit.getFuelConsumption() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindDouble(7, cockpit.getFuelConsumption());
                }
                if (cockpit.getTotalMileage() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindLong(8, cockpit.getTotalMileage().intValue());
                }
                if (cockpit.getMileage() == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindLong(9, cockpit.getMileage().intValue());
                }
                if (cockpit.getAverageSpeed() == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindDouble(10, cockpit.getAverageSpeed());
                }
            }
        };
        this.__updateAdapterOfCockpit = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public final String createQuery() {
                // OR ABORT makes a constraint violation abort the statement and throw instead of
                // replacing. The WHERE clause matches the row whose vin equals the entity's vin,
                // and SET writes that same vin back, so an update cannot move a row to another
                // key.
                return "UPDATE OR ABORT `Cockpits` SET `vin` = ?,`lastUpdateTimeInMilli` = ?,`fuelLevel` = ?,`fuelAutonomy` = ?,`fuelLowWarning` = ?,`fuelEconomy` = ?,`fuelConsumption` = ?,`totalMileage` = ?,`mileage` = ?,`averageSpeed` = ? WHERE `vin` = ?";
            }

            @Override
            public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
                // Parameters 1 to 10 are bound exactly as in the insert adapter; only parameter 11
                // differs.
                Cockpit cockpit = (Cockpit) entity;
                if (cockpit.getVin() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, cockpit.getVin());
                }
                supportSQLiteStatement.bindLong(2, cockpit.getLastUpdateTimeInMilli());
                if (cockpit.getFuelLevel() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindDouble(3, cockpit.getFuelLevel());
                }
                if (cockpit.getFuelAutonomy() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindLong(4, cockpit.getFuelAutonomy().intValue());
                }
                if (cockpit.getFuelLowWarning() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindLong(5, cockpit.getFuelLowWarning().intValue());
                }
                if (cockpit.getFuelEconomy() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindDouble(6, cockpit.getFuelEconomy());
                }
                if (cockpit.getFuelConsumption() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindDouble(7, cockpit.getFuelConsumption());
                }
                if (cockpit.getTotalMileage() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindLong(8, cockpit.getTotalMileage().intValue());
                }
                if (cockpit.getMileage() == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindLong(9, cockpit.getMileage().intValue());
                }
                if (cockpit.getAverageSpeed() == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindDouble(10, cockpit.getAverageSpeed());
                }
                // The eleventh parameter feeds the WHERE vin = ? clause; a null vin binds NULL
                // there, and since NULL never equals anything, no row is updated.
                if (cockpit.getVin() == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, cockpit.getVin());
                }
            }
        };
        this.__preparedStmtOfDeleteAllCockpits = new SharedSQLiteStatement(database) {
            @Override
            public final String createQuery() {
                // Has no parameters, so the same compiled statement can be shared between calls.
                return "DELETE FROM Cockpits";
            }
        };
    }

    @Override
    public long insertCockpit(Cockpit cockpit) {
        // Same transaction pattern as the other writes: a throw from the adapter skips
        // setTransactionSuccessful and the write is rolled back.
        this.database.beginTransaction();
        try {
            long insertAndReturnId = this.__insertionAdapterOfCockpit.insertAndReturnId(cockpit);
            this.database.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<Long> insertAll(List<Cockpit> list) {
        this.database.beginTransaction();
        try {
            // One id per list element, in list order; all rows are written in one transaction, so
            // a failure on the third element also undoes the first two.
            List<Long> insertResult = this.__insertionAdapterOfCockpit.insertAndReturnIdsList(list);
            this.database.setTransactionSuccessful();
            return insertResult;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void updateCockpit(Cockpit cockpit) {
        this.database.beginTransaction();
        try {
            // The count of rows changed is dropped, so a cockpit whose vin is not in the table
            // passes through without error and changes nothing.
            this.__updateAdapterOfCockpit.handle(cockpit);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void updateCockpits(Cockpit... cockpits) {
        this.database.beginTransaction();
        try {
            // Every element of the varargs array is updated within the one transaction; an empty
            // array commits without changes.
            this.__updateAdapterOfCockpit.handleMultiple(cockpits);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public int deleteAllCockpits() {
        // The statement is borrowed before the transaction and handed back in the finally block
        // after endTransaction, whether the delete succeeds or throws.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAllCockpits.acquire();
        this.database.beginTransaction();
        try {
            // Returns the number of rows deleted, for example 3 when three vins were stored and 0
            // on an empty table.
            int _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
            this.__preparedStmtOfDeleteAllCockpits.release(_stmt);
        }
    }

    @Override
    public Maybe<Cockpit> getCockpitByVin(String vin) {
        // A pooled query with one argument slot for the vin.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM Cockpits WHERE vin = ?", 1);
        if (vin == null) {
            // marks the first argument as bound to NULL
            statement.bindNull(1);
        } else {
            statement.bindString(1, vin);
        }
        // Unlike the car-location query, a missing row is not an error here: the Callable returns
        // null and the Maybe completes without a value.
        return Maybe.fromCallable(new Callable<Cockpit>() {
            @Override
            public Cockpit call() throws Exception {
                Cockpit _cockpit;
                // Each subscription runs the query again with the vin bound above.
                Cursor cursor = CockpitDaoImpl.this.database.query(statement);
                try {
                    // Any missing column throws IllegalArgumentException before a row is read.
                    int vinColumnIndex = cursor.getColumnIndexOrThrow("vin");
                    int lastUpdateTimeInMilliColumnIndex = cursor.getColumnIndexOrThrow("lastUpdateTimeInMilli");
                    int fuelLevelColumnIndex = cursor.getColumnIndexOrThrow("fuelLevel");
                    int fuelAutonomyColumnIndex = cursor.getColumnIndexOrThrow("fuelAutonomy");
                    int fuelLowWarningColumnIndex = cursor.getColumnIndexOrThrow("fuelLowWarning");
                    int fuelEconomyColumnIndex = cursor.getColumnIndexOrThrow("fuelEconomy");
                    int fuelConsumptionColumnIndex = cursor.getColumnIndexOrThrow("fuelConsumption");
                    int totalMileageColumnIndex = cursor.getColumnIndexOrThrow("totalMileage");
                    int mileageColumnIndex = cursor.getColumnIndexOrThrow("mileage");
                    int averageSpeedColumnIndex = cursor.getColumnIndexOrThrow("averageSpeed");
                    // Only the first row is mapped; further rows are ignored.
                    if (cursor.moveToFirst()) {
                        // Each nullable column goes through isNull first, because getDouble and
                        // getInt return 0 for SQL NULL and would turn a missing reading into a
                        // real zero.
                        Double fuelLevel = cursor.isNull(fuelLevelColumnIndex) ? null : Double.valueOf(cursor.getDouble(fuelLevelColumnIndex));
                        Integer fuelAutonomy = cursor.isNull(fuelAutonomyColumnIndex) ? null : Integer.valueOf(cursor.getInt(fuelAutonomyColumnIndex));
                        Integer fuelLowWarning = cursor.isNull(fuelLowWarningColumnIndex) ? null : Integer.valueOf(cursor.getInt(fuelLowWarningColumnIndex));
                        Double fuelEconomy = cursor.isNull(fuelEconomyColumnIndex) ? null : Double.valueOf(cursor.getDouble(fuelEconomyColumnIndex));
                        Double fuelConsumption = cursor.isNull(fuelConsumptionColumnIndex) ? null : Double.valueOf(cursor.getDouble(fuelConsumptionColumnIndex));
                        Integer totalMileage = cursor.isNull(totalMileageColumnIndex) ? null : Integer.valueOf(cursor.getInt(totalMileageColumnIndex));
                        Integer mileage = cursor.isNull(mileageColumnIndex) ? null : Integer.valueOf(cursor.getInt(mileageColumnIndex));
                        Double averageSpeed = cursor.isNull(averageSpeedColumnIndex) ? null : Double.valueOf(cursor.getDouble(averageSpeedColumnIndex));
                        // The constructor takes the eight readings in this order; vin and update
                        // time are set afterwards through setters.
                        Cockpit cockpit = new Cockpit(fuelLevel, fuelAutonomy, fuelLowWarning, fuelEconomy, fuelConsumption, totalMileage, mileage, averageSpeed);
                        cockpit.setVin(cursor.getString(vinColumnIndex));
                        cockpit.setLastUpdateTimeInMilli(cursor.getLong(lastUpdateTimeInMilliColumnIndex));
                        _cockpit = cockpit;
                    } else {
                        // Reached when the cursor is empty.
                        _cockpit = null;
                    }
                    return _cockpit;
                } finally {
                    // The cursor is closed on every path, including when a column lookup throws.
                    cursor.close();
                }
            }

            @Override
            protected final void finalize() {
                // The pooled query is handed back only when the Callable is finalized, so it stays
                // bound for every later subscription to the Maybe.
                statement.release();
            }
        });
    }
}
