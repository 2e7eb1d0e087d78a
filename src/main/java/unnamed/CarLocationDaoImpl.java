/*
 * Room data access object for the car_locations table, which keeps one GPS position and update
 * time per vin. insert writes through an insertion adapter inside a database transaction,
 * replacing a conflicting row. getCarLocationByVin2 binds the vin at once but runs the query only
 * when the returned Single is subscribed. It maps the first matching row, or fails with
 * EmptyResultSetException when no row matches.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;
import io.reactivex.Single;

public final class CarLocationDaoImpl implements CarLocationDao {
    /**
     * Package-visible so the anonymous Callable can reach it through CarLocationDaoImpl.this; the
     * adapter and each query run against this same database.
     */
    final RoomDatabase database;
    /**
     * Holds the compiled INSERT statement; bind() fills its four parameters for each entity passed
     * to insert.
     */
    private final EntityInsertionAdapter __insertionAdapterOfCarLocationEntity;

    public CarLocationDaoImpl(RoomDatabase database) {
        this.database = database;
        this.__insertionAdapterOfCarLocationEntity = new EntityInsertionAdapter(database) {
            @Override
            public final String createQuery() {
                // OR REPLACE makes a row that hits a unique or primary key constraint replace the
                // old row instead of failing. The column order here fixes the parameter indices 1
                // to 4 used in bind().
                return "INSERT OR REPLACE INTO `car_locations`(`vin`,`lastUpdateTime`,`gpsLongitude`,`gpsLatitude`) VALUES (?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
                CarLocationEntity carLocationEntity = (CarLocationEntity) entity;
                // Indices are 1-based and follow the column list above; each nullable field
                // becomes SQL NULL rather than causing a NullPointerException on unboxing.
                if (carLocationEntity.getVin() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, carLocationEntity.getVin());
                }
                if (carLocationEntity.getLastUpdateTime() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, carLocationEntity.getLastUpdateTime());
                }
                if (carLocationEntity.getGpsLongitude() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    // The boxed Double is unboxed to a primitive double, so a coordinate of 45.8
                    // is stored as REAL 45.8.
                    supportSQLiteStatement.bindDouble(3, carLocationEntity.getGpsLongitude());
                }
                if (carLocationEntity.getGpsLatitude() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindDouble(4, carLocationEntity.getGpsLatitude());
                }
            }
        };
    }

    @Override
    public long insert(CarLocationEntity carLocationEntity) {
        // If insertAndReturnId throws, setTransactionSuccessful is skipped and endTransaction in
        // the finally block rolls the write back.
        this.database.beginTransaction();
        try {
            // Returns the SQLite rowid of the row that was written.
            long insertAndReturnId = this.__insertionAdapterOfCarLocationEntity.insertAndReturnId(carLocationEntity);
            this.database.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public Single<CarLocationEntity> getCarLocationByVin2(String vin) {
        // Takes a pooled query with room for exactly one argument, the vin.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM car_locations WHERE vin = ?", 1);
        if (vin == null) {
            // marks the first argument as bound to NULL
            statement.bindNull(1);
        } else {
            statement.bindString(1, vin);
        }
        // fromCallable defers the database read until subscription; each new subscriber runs the
        // query again with the same bound vin.
        return Single.fromCallable(new Callable<CarLocationEntity>() {
            @Override
            public CarLocationEntity call() throws Exception {
                Cursor cursor = CarLocationDaoImpl.this.database.query(statement);
                try {
                    // Throws IllegalArgumentException if the table lacks one of these columns,
                    // before any row is read.
                    int vinColumnIndex = cursor.getColumnIndexOrThrow("vin");
                    int lastUpdateTimeColumnIndex = cursor.getColumnIndexOrThrow("lastUpdateTime");
                    int gpsLongitudeColumnIndex = cursor.getColumnIndexOrThrow("gpsLongitude");
                    int gpsLatitudeColumnIndex = cursor.getColumnIndexOrThrow("gpsLatitude");
                    CarLocationEntity _result = null;
                    // Only the first row is mapped; any further rows with the same vin are
                    // ignored.
                    if (cursor.moveToFirst()) {
                        String vin = cursor.getString(vinColumnIndex);
                        String lastUpdateTime = cursor.getString(lastUpdateTimeColumnIndex);
                        // The isNull check keeps a NULL coordinate as null; getDouble alone would
                        // give 0.0 for it.
                        Double gpsLongitude = cursor.isNull(gpsLongitudeColumnIndex) ? null : Double.valueOf(cursor.getDouble(gpsLongitudeColumnIndex));
                        Double gpsLatitude = null;
                        if (!cursor.isNull(gpsLatitudeColumnIndex)) {
                            gpsLatitude = Double.valueOf(cursor.getDouble(gpsLatitudeColumnIndex));
                        }
                        _result = new CarLocationEntity(vin, lastUpdateTime, gpsLongitude, gpsLatitude);
                    }
                    if (_result != null) {
                        return _result;
                    }
                    // An empty result set becomes an error on the Single, since a Single cannot
                    // complete without a value.
                    throw new EmptyResultSetException("Query returned empty result set: " + statement.getSql());
                } finally {
                    // The cursor is closed whether a row was returned or the exception was thrown.
                    cursor.close();
                }
            }

            @Override
            protected final void finalize() {
                // The pooled statement goes back to the pool only when the Callable is finalized,
                // so it stays bound for as long as the Single can be subscribed.
                statement.release();
            }
        });
    }
}
