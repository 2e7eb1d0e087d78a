/*
 * Stores and loads Car records in the `cars` SQLite table through Room. Each Car and its four
 * optional nested objects (connectivity, connected driver, preferred dealer, cancellation reason)
 * are flattened into twenty-four columns and rebuilt from them. Writes use one insert adapter, one
 * update adapter and three shared statements, all built once in the constructor. Each write runs
 * inside a begin, mark-successful, end transaction, so a thrown exception rolls it back. Reads run
 * `SELECT *` and map rows to Cars, either synchronously or inside RxJava Flowable, Single or Maybe
 * sources that query on subscription. The `converter` field and the static DateConverter turn
 * vehicle details and the update date into text and back, so both directions must change together.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelderio.carrepo.models.cars.Car;
import com.pelderio.carrepo.models.cars.CarSegment;
import com.pelderio.carrepo.models.cars.ConnectedDriver;
import com.pelderio.carrepo.models.cars.PreferredDealer;
import com.pelderio.carrepo.models.cars.VehicleDetails;
import com.pelderio.carrepo.models.connectivity.Connectivity;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Unchecked warnings arise because the adapter and statement fields are declared with raw types
 * while the instances assigned to them are typed for Car.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomCarDao implements CarDao {
  // Used when writing column 14 on insert and update, and when rebuilding VehicleDetails on every
  // read. The text vehicleDetailsToString produces must be text that fromVehicleDetails can turn
  // back into the same details.
  final VehicleDetailsConverter converter = new VehicleDetailsConverter();

  // Every method opens its transaction or cursor on this handle, and the adapters and shared
  // statements below are tied to it.
  final RoomDatabase __db;

  // Writes whole Cars with INSERT OR REPLACE. It is shared by insertCar and insertAll, so both use
  // the same column mapping.
  private final EntityInsertionAdapter __insertionAdapterOfCar;

  // Writes whole Cars with UPDATE OR ABORT, matched by vin. It is shared by updateCars and
  // updateCar.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfCar;

  // Deletes every row of the table. Callers must pair each acquire with a release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCars;

  // Deletes the rows whose vin equals one bound parameter.
  private final SharedSQLiteStatement __preparedStmtOfDeleteCarByVIN;

  // Changes only the three mileage columns of the rows matching one vin.
  private final SharedSQLiteStatement __preparedStmtOfUpdateCarMileage;

  // Builds the five write helpers against the given database. Each helper only returns its SQL
  // from createQuery, and Room compiles that SQL when the statement is first acquired. Nothing
  // touches the database here.
  public RoomCarDao(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCar = new EntityInsertionAdapter<Car>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes the parameter positions 1 to 24 that bind fills. Adding or
        // reordering a column means changing this list, the UPDATE text and every index in both
        // bind methods together. With OR REPLACE, a row that clashes on a unique or primary-key
        // column is deleted and the new row is inserted instead of the insert failing.
        return "INSERT OR REPLACE INTO `cars`(`vin`,`brand`,`garageBrand`,`linkType`,`country`,`annualMileage`,`mileage`,`mileageDate`,`startDate`,`ownershipSartDate`,`ownershipEndDate`,`updateDate`,`connected`,`vehicleDetails`,`carGateway`,`pairingMethod`,`role`,`dealerName`,`createdDate`,`lastModifiedDate`,`dealerId`,`code`,`label`,`group`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Car value) {
        // Positions 1 to 11 are plain strings copied as they are. The mileage values are strings
        // here too, not numbers.
        if (value.getVin() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getVin());
        }
        if (value.getBrand() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBrand());
        }
        if (value.getGarageBrand() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGarageBrand());
        }
        if (value.getLinkType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLinkType());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCountry());
        }
        if (value.getAnnualMileage() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAnnualMileage());
        }
        if (value.getMileage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMileage());
        }
        if (value.getMileageDate() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMileageDate());
        }
        if (value.getStartDate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStartDate());
        }
        if (value.getOwnershipSartDate() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getOwnershipSartDate());
        }
        if (value.getOwnershipEndDate() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getOwnershipEndDate());
        }
        // The update date is turned into text by DateConverter. If the conversion yields null,
        // column 12 is stored as NULL.
        final String _tmp;
        _tmp = DateConverter.fromDateTime(value.getUpdateDate());
        if (_tmp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp);
        }
        // The nullable Boolean becomes an integer: true gives 1, false gives 0 and null stays
        // NULL. This keeps three states, which the readers decode with `!= 0`.
        final Integer _tmp_1;
        if (value.getConnected() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getConnected() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_1);
        }
        // Vehicle details are serialized into the single text column 14 by the instance converter.
        final String _tmp_2;
        _tmp_2 = converter.vehicleDetailsToString(value.getVehicleDetails());
        if (_tmp_2 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_2);
        }
        // Connectivity is flattened into columns 15 and 16. A null Connectivity and one whose two
        // fields are both null write the same two NULLs. The readers return null for both, so the
        // two cases cannot be told apart after a round trip.
        final Connectivity _tmpConnectivity = value.getConnectivity();
        if (_tmpConnectivity != null) {
          if (_tmpConnectivity.getCarGateway() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpConnectivity.getCarGateway());
          }
          if (_tmpConnectivity.getPairingMethod() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpConnectivity.getPairingMethod());
          }
        } else {
          stmt.bindNull(15);
          stmt.bindNull(16);
        }
        // The connected driver contributes only its role, at position 17. A missing driver and a
        // driver with a null role both store NULL there.
        final ConnectedDriver _tmpConnectedDriver = value.getConnectedDriver();
        if (_tmpConnectedDriver != null) {
          if (_tmpConnectedDriver.getRole() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpConnectedDriver.getRole());
          }
        } else {
          stmt.bindNull(17);
        }
        // The preferred dealer fills positions 18 to 21 in the order name, created date,
        // last-modified date, id. A missing dealer gives four NULLs.
        final PreferredDealer _tmpPreferredDealer = value.getPreferredDealer();
        if (_tmpPreferredDealer != null) {
          if (_tmpPreferredDealer.getDealerName() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpPreferredDealer.getDealerName());
          }
          if (_tmpPreferredDealer.getCreatedDate() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpPreferredDealer.getCreatedDate());
          }
          if (_tmpPreferredDealer.getLastModifiedDate() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpPreferredDealer.getLastModifiedDate());
          }
          if (_tmpPreferredDealer.getDealerId() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpPreferredDealer.getDealerId());
          }
        } else {
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
        }
        // The cancellation reason is a CarSegment whose code, label and group fill positions 22 to
        // 24. It is stored as three NULLs when absent.
        final CarSegment _tmpCancellationReason = value.getCancellationReason();
        if (_tmpCancellationReason != null) {
          if (_tmpCancellationReason.getCode() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmpCancellationReason.getCode());
          }
          if (_tmpCancellationReason.getLabel() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpCancellationReason.getLabel());
          }
          if (_tmpCancellationReason.getGroup() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmpCancellationReason.getGroup());
          }
        } else {
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
        }
      }
    };
    // Builds the update counterpart of the insertion adapter. It uses the same twenty-four columns
    // plus the vin again as the match key.
    this.__updateAdapterOfCar = new EntityDeletionOrUpdateAdapter<Car>(__db) {
      @Override
      public String createQuery() {
        // SET lists the columns in the same order as the INSERT, so positions 1 to 24 line up with
        // the insert binding, and position 25 is the WHERE key. Because vin is set to the same
        // value it is matched on, an update never changes a row's vin. OR ABORT makes a constraint
        // violation raise an exception, and the callers then skip setTransactionSuccessful, so all
        // updates of that call are rolled back.
        return "UPDATE OR ABORT `cars` SET `vin` = ?,`brand` = ?,`garageBrand` = ?,`linkType` = ?,`country` = ?,`annualMileage` = ?,`mileage` = ?,`mileageDate` = ?,`startDate` = ?,`ownershipSartDate` = ?,`ownershipEndDate` = ?,`updateDate` = ?,`connected` = ?,`vehicleDetails` = ?,`carGateway` = ?,`pairingMethod` = ?,`role` = ?,`dealerName` = ?,`createdDate` = ?,`lastModifiedDate` = ?,`dealerId` = ?,`code` = ?,`label` = ?,`group` = ? WHERE `vin` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Car value) {
        if (value.getVin() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getVin());
        }
        if (value.getBrand() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBrand());
        }
        if (value.getGarageBrand() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGarageBrand());
        }
        if (value.getLinkType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLinkType());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCountry());
        }
        if (value.getAnnualMileage() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAnnualMileage());
        }
        if (value.getMileage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMileage());
        }
        if (value.getMileageDate() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMileageDate());
        }
        if (value.getStartDate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStartDate());
        }
        if (value.getOwnershipSartDate() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getOwnershipSartDate());
        }
        if (value.getOwnershipEndDate() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getOwnershipEndDate());
        }
        // These conversions must match the insert binder. Otherwise a row written by update would
        // store different text, and read back differently, from the same Car written by insert.
        final String _tmp;
        _tmp = DateConverter.fromDateTime(value.getUpdateDate());
        if (_tmp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp);
        }
        final Integer _tmp_1;
        if (value.getConnected() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getConnected() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = converter.vehicleDetailsToString(value.getVehicleDetails());
        if (_tmp_2 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_2);
        }
        // The null handling for the nested objects mirrors the insert binder, so an update with a
        // null nested object clears its columns rather than leaving the old values.
        final Connectivity _tmpConnectivity = value.getConnectivity();
        if (_tmpConnectivity != null) {
          if (_tmpConnectivity.getCarGateway() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpConnectivity.getCarGateway());
          }
          if (_tmpConnectivity.getPairingMethod() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpConnectivity.getPairingMethod());
          }
        } else {
          stmt.bindNull(15);
          stmt.bindNull(16);
        }
        final ConnectedDriver _tmpConnectedDriver = value.getConnectedDriver();
        if (_tmpConnectedDriver != null) {
          if (_tmpConnectedDriver.getRole() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpConnectedDriver.getRole());
          }
        } else {
          stmt.bindNull(17);
        }
        final PreferredDealer _tmpPreferredDealer = value.getPreferredDealer();
        if (_tmpPreferredDealer != null) {
          if (_tmpPreferredDealer.getDealerName() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpPreferredDealer.getDealerName());
          }
          if (_tmpPreferredDealer.getCreatedDate() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpPreferredDealer.getCreatedDate());
          }
          if (_tmpPreferredDealer.getLastModifiedDate() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpPreferredDealer.getLastModifiedDate());
          }
          if (_tmpPreferredDealer.getDealerId() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpPreferredDealer.getDealerId());
          }
        } else {
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
        }
        final CarSegment _tmpCancellationReason = value.getCancellationReason();
        if (_tmpCancellationReason != null) {
          if (_tmpCancellationReason.getCode() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmpCancellationReason.getCode());
          }
          if (_tmpCancellationReason.getLabel() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpCancellationReason.getLabel());
          }
          if (_tmpCancellationReason.getGroup() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmpCancellationReason.getGroup());
          }
        } else {
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
        }
        // This is the WHERE vin = ? parameter. A null vin binds NULL, and since NULL = NULL is not
        // true in SQL, such a Car updates no row.
        if (value.getVin() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getVin());
        }
      }
    };
    // The statement names the table Cars while the adapters use `cars`. SQLite compares table
    // names without regard to case, so both refer to the same table.
    this.__preparedStmtOfDeleteAllCars = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Cars";
        return _query;
      }
    };
    // Shared by deleteCarByVIN. Its one parameter is bound anew on each call.
    this.__preparedStmtOfDeleteCarByVIN = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Cars WHERE vin = ?";
        return _query;
      }
    };
    // The parameters bind in the order mileage, annualMileage, mileageDate, vin. That is not the
    // argument order of updateCarMileage, so the method maps each argument to its index
    // explicitly.
    this.__preparedStmtOfUpdateCarMileage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE cars SET mileage = ?, annualMileage = ?, mileageDate = ? WHERE vin = ?";
        return _query;
      }
    };
  }

  // Inserts one Car in its own transaction and returns the SQLite rowid of the inserted row. If OR
  // REPLACE removed a clashing row first, the returned id belongs to the new row.
  @Override
  public long insertCar(final Car car) {
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and the endTransaction in
      // finally rolls the write back before the exception propagates.
      long _result = __insertionAdapterOfCar.insertAndReturnId(car);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts all Cars in one transaction, so either every row is written or, on an exception, none
  // is. The result holds one rowid per input Car, in input order. An empty list returns an empty
  // list. Two Cars in the list that clash on a unique key leave only the later one stored, because
  // OR REPLACE removes the earlier row.
  @Override
  public List<Long> insertAll(final List<Car> cars) {
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfCar.insertAndReturnIdsList(cars);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Applies the UPDATE to each Car in one transaction and discards the number of rows changed. Use
  // updateCar when that count is needed.
  @Override
  public void updateCars(final Car... cars) {
    __db.beginTransaction();
    try {
      __updateAdapterOfCar.handleMultiple(cars);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same work as updateCars, but returns the total rows changed. For example, three Cars of which
  // only two have vins present in the table return 2. With no arguments, _total stays 0 and 0 is
  // returned.
  @Override
  public int updateCar(final Car... car) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple runs the update once per Car and sums the rows each one changed.
      _total +=__updateAdapterOfCar.handleMultiple(car);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows deleted, which is 0 on an empty table.
  @Override
  public int deleteAllCars() {
    // The shared statement is acquired before the transaction starts. It is released in finally
    // after endTransaction, so it goes back to its holder even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCars.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllCars.release(_stmt);
    }
  }

  // Returns how many rows had the given vin: 0 when none did. A null vin is bound as NULL, which
  // matches no row, so it also returns 0.
  @Override
  public int deleteCarByVIN(final String vin) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCarByVIN.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (vin == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, vin);
      }
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCarByVIN.release(_stmt);
    }
  }

  // Changes only mileage, annualMileage and mileageDate of the rows with the given vin and leaves
  // every other column alone. The row count is not returned, so an unknown vin changes nothing
  // without any signal to the caller.
  @Override
  public void updateCarMileage(final String vin, final String mileage,
      final String annualMileage, final String mileageDate) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCarMileage.acquire();
    __db.beginTransaction();
    try {
      // Each argument is bound at its fixed SQL position, with nulls written as NULL. A null
      // mileage therefore clears the stored mileage instead of keeping it.
      int _argIndex = 1;
      if (mileage == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, mileage);
      }
      _argIndex = 2;
      if (annualMileage == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, annualMileage);
      }
      _argIndex = 3;
      if (mileageDate == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, mileageDate);
      }
      _argIndex = 4;
      if (vin == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, vin);
      }
      // The count of changed rows from executeUpdateDelete is dropped here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCarMileage.release(_stmt);
    }
  }

  // Returns a Flowable that runs the query on subscription and again whenever Room reports a
  // change to the Cars table. The vin is bound once, when this method is called, so it stays fixed
  // for the life of the Flowable.
  @Override
  public Flowable<Car> getCarByVin(final String vin) {
    final String _sql = "SELECT * FROM Cars WHERE vin = ?";
    // RoomSQLiteQuery.acquire takes a query object with one argument slot from Room's shared pool.
    // It must go back to the pool with release; here that happens in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (vin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vin);
    }
    // The table name array tells Room which table's changes trigger a re-run of the callable.
    return RxRoom.createFlowable(__db, new String[]{"Cars"}, new Callable<Car>() {
      @Override
      public Car call() throws Exception {
        // A new cursor is opened on each run and closed in finally, so an exception while mapping
        // does not leave it open.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Columns are looked up by name, so the order in which `SELECT *` returns them does not
          // matter. If a column is missing, getColumnIndexOrThrow throws IllegalArgumentException
          // instead of reading the wrong data.
          final int _cursorIndexOfVin = _cursor.getColumnIndexOrThrow("vin");
          final int _cursorIndexOfBrand = _cursor.getColumnIndexOrThrow("brand");
          final int _cursorIndexOfGarageBrand = _cursor.getColumnIndexOrThrow("garageBrand");
          final int _cursorIndexOfLinkType = _cursor.getColumnIndexOrThrow("linkType");
          final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
          final int _cursorIndexOfAnnualMileage = _cursor.getColumnIndexOrThrow("annualMileage");
          final int _cursorIndexOfMileage = _cursor.getColumnIndexOrThrow("mileage");
          final int _cursorIndexOfMileageDate = _cursor.getColumnIndexOrThrow("mileageDate");
          final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("startDate");
          final int _cursorIndexOfOwnershipSartDate = _cursor.getColumnIndexOrThrow("ownershipSartDate");
          final int _cursorIndexOfOwnershipEndDate = _cursor.getColumnIndexOrThrow("ownershipEndDate");
          final int _cursorIndexOfUpdateDate = _cursor.getColumnIndexOrThrow("updateDate");
          final int _cursorIndexOfConnected = _cursor.getColumnIndexOrThrow("connected");
          final int _cursorIndexOfVehicleDetails = _cursor.getColumnIndexOrThrow("vehicleDetails");
          final int _cursorIndexOfCarGateway = _cursor.getColumnIndexOrThrow("carGateway");
          final int _cursorIndexOfPairingMethod = _cursor.getColumnIndexOrThrow("pairingMethod");
          final int _cursorIndexOfRole = _cursor.getColumnIndexOrThrow("role");
          final int _cursorIndexOfDealerName = _cursor.getColumnIndexOrThrow("dealerName");
          final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
          final int _cursorIndexOfLastModifiedDate = _cursor.getColumnIndexOrThrow("lastModifiedDate");
          final int _cursorIndexOfDealerId = _cursor.getColumnIndexOrThrow("dealerId");
          final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
          final int _cursorIndexOfLabel = _cursor.getColumnIndexOrThrow("label");
          final int _cursorIndexOfGroup = _cursor.getColumnIndexOrThrow("group");
          final Car _result;
          // Only the first row is mapped. If several rows shared the vin, the rest would be
          // ignored. With no row at all, the callable returns null.
          if(_cursor.moveToFirst()) {
            final String _tmpVin;
            _tmpVin = _cursor.getString(_cursorIndexOfVin);
            final String _tmpBrand;
            _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
            final String _tmpGarageBrand;
            _tmpGarageBrand = _cursor.getString(_cursorIndexOfGarageBrand);
            final String _tmpLinkType;
            _tmpLinkType = _cursor.getString(_cursorIndexOfLinkType);
            final String _tmpCountry;
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            final String _tmpAnnualMileage;
            _tmpAnnualMileage = _cursor.getString(_cursorIndexOfAnnualMileage);
            final String _tmpMileage;
            _tmpMileage = _cursor.getString(_cursorIndexOfMileage);
            final String _tmpMileageDate;
            _tmpMileageDate = _cursor.getString(_cursorIndexOfMileageDate);
            final String _tmpStartDate;
            _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
            final String _tmpOwnershipSartDate;
            _tmpOwnershipSartDate = _cursor.getString(_cursorIndexOfOwnershipSartDate);
            final String _tmpOwnershipEndDate;
            _tmpOwnershipEndDate = _cursor.getString(_cursorIndexOfOwnershipEndDate);
            final Date _tmpUpdateDate;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfUpdateDate);
            // This is the reverse of the DateConverter.fromDateTime call used when writing,
            // turning column 12's text back into a Date.
            _tmpUpdateDate = DateConverter.toDateTime(_tmp);
            final Boolean _tmpConnected;
            final Integer _tmp_1;
            // NULL is checked before getInt because getInt has no way to return a missing value.
            // Stored 1 reads as true, 0 as false and NULL as null, and any other non-zero number,
            // such as 5, also reads as true.
            if (_cursor.isNull(_cursorIndexOfConnected)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfConnected);
            }
            _tmpConnected = _tmp_1 == null ? null : _tmp_1 != 0;
            final VehicleDetails _tmpVehicleDetails;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfVehicleDetails);
            // The same converter instance that wrote column 14 parses it back.
            _tmpVehicleDetails = converter.fromVehicleDetails(_tmp_2);
            final Connectivity _tmpConnectivity;
            // A Connectivity is built when at least one of its two columns is not NULL, and it
            // keeps a null field for the other. For example, carGateway "X" with pairingMethod
            // NULL yields Connectivity("X", null). Both NULL yields no Connectivity.
            if (! (_cursor.isNull(_cursorIndexOfCarGateway) && _cursor.isNull(_cursorIndexOfPairingMethod))) {
              final String _tmpCarGateway;
              _tmpCarGateway = _cursor.getString(_cursorIndexOfCarGateway);
              final String _tmpPairingMethod;
              _tmpPairingMethod = _cursor.getString(_cursorIndexOfPairingMethod);
              _tmpConnectivity = new Connectivity(_tmpCarGateway,_tmpPairingMethod);
            }  else  {
              _tmpConnectivity = null;
            }
            final ConnectedDriver _tmpConnectedDriver;
            // A ConnectedDriver exists only when role is not NULL, since role is its only column.
            if (! _cursor.isNull(_cursorIndexOfRole)) {
              final String _tmpRole;
              _tmpRole = _cursor.getString(_cursorIndexOfRole);
              _tmpConnectedDriver = new ConnectedDriver(_tmpRole);
            }  else  {
              _tmpConnectedDriver = null;
            }
            final PreferredDealer _tmpPreferredDealer;
            // A PreferredDealer is created if any of its four columns holds a value. Only when all
            // four are NULL does the Car get no dealer.
            if (! (_cursor.isNull(_cursorIndexOfDealerName) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfLastModifiedDate) && _cursor.isNull(_cursorIndexOfDealerId))) {
              final String _tmpDealerName;
              _tmpDealerName = _cursor.getString(_cursorIndexOfDealerName);
              final String _tmpCreatedDate;
              _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
              final String _tmpLastModifiedDate;
              _tmpLastModifiedDate = _cursor.getString(_cursorIndexOfLastModifiedDate);
              final String _tmpDealerId;
              _tmpDealerId = _cursor.getString(_cursorIndexOfDealerId);
              _tmpPreferredDealer = new PreferredDealer(_tmpDealerName,_tmpCreatedDate,_tmpLastModifiedDate,_tmpDealerId);
            }  else  {
              _tmpPreferredDealer = null;
            }
            final CarSegment _tmpCancellationReason;
            // The cancellation reason follows the same rule over code, label and group: any
            // non-NULL column creates a CarSegment.
            if (! (_cursor.isNull(_cursorIndexOfCode) && _cursor.isNull(_cursorIndexOfLabel) && _cursor.isNull(_cursorIndexOfGroup))) {
              final String _tmpCode;
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
              final String _tmpLabel;
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
              final String _tmpGroup;
              _tmpGroup = _cursor.getString(_cursorIndexOfGroup);
              _tmpCancellationReason = new CarSegment(_tmpCode,_tmpLabel,_tmpGroup);
            }  else  {
              _tmpCancellationReason = null;
            }
            // The Car constructor takes vehicle details last, after the four nested objects,
            // although the table stores vehicleDetails at column 14. Arguments here follow the
            // constructor's order, not the column order.
            _result = new Car(_tmpVin,_tmpBrand,_tmpGarageBrand,_tmpLinkType,_tmpCountry,_tmpAnnualMileage,_tmpMileage,_tmpMileageDate,_tmpStartDate,_tmpOwnershipSartDate,_tmpOwnershipEndDate,_tmpUpdateDate,_tmpConnected,_tmpConnectivity,_tmpConnectedDriver,_tmpPreferredDealer,_tmpCancellationReason,_tmpVehicleDetails);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement is released only when this callable is garbage-collected. The
      // Flowable may call `call` many times, so the statement cannot be given back after the first
      // run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns a Single that runs the query once per subscription and does not watch the table for
  // changes. It emits the first matching Car, or fails with EmptyResultSetException when no row
  // has that vin.
  @Override
  public Single<Car> getCarByVinSingle(final String vin) {
    final String _sql = "SELECT * FROM Cars WHERE vin = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (vin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vin);
    }
    return Single.fromCallable(new Callable<Car>() {
      @Override
      public Car call() throws Exception {
        // The mapping below repeats the one in getCarByVin, and the three list readers repeat it
        // again. A column change must be made in all five readers as well as both binders.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfVin = _cursor.getColumnIndexOrThrow("vin");
          final int _cursorIndexOfBrand = _cursor.getColumnIndexOrThrow("brand");
          final int _cursorIndexOfGarageBrand = _cursor.getColumnIndexOrThrow("garageBrand");
          final int _cursorIndexOfLinkType = _cursor.getColumnIndexOrThrow("linkType");
          final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
          final int _cursorIndexOfAnnualMileage = _cursor.getColumnIndexOrThrow("annualMileage");
          final int _cursorIndexOfMileage = _cursor.getColumnIndexOrThrow("mileage");
          final int _cursorIndexOfMileageDate = _cursor.getColumnIndexOrThrow("mileageDate");
          final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("startDate");
          final int _cursorIndexOfOwnershipSartDate = _cursor.getColumnIndexOrThrow("ownershipSartDate");
          final int _cursorIndexOfOwnershipEndDate = _cursor.getColumnIndexOrThrow("ownershipEndDate");
          final int _cursorIndexOfUpdateDate = _cursor.getColumnIndexOrThrow("updateDate");
          final int _cursorIndexOfConnected = _cursor.getColumnIndexOrThrow("connected");
          final int _cursorIndexOfVehicleDetails = _cursor.getColumnIndexOrThrow("vehicleDetails");
          final int _cursorIndexOfCarGateway = _cursor.getColumnIndexOrThrow("carGateway");
          final int _cursorIndexOfPairingMethod = _cursor.getColumnIndexOrThrow("pairingMethod");
          final int _cursorIndexOfRole = _cursor.getColumnIndexOrThrow("role");
          final int _cursorIndexOfDealerName = _cursor.getColumnIndexOrThrow("dealerName");
          final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
          final int _cursorIndexOfLastModifiedDate = _cursor.getColumnIndexOrThrow("lastModifiedDate");
          final int _cursorIndexOfDealerId = _cursor.getColumnIndexOrThrow("dealerId");
          final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
          final int _cursorIndexOfLabel = _cursor.getColumnIndexOrThrow("label");
          final int _cursorIndexOfGroup = _cursor.getColumnIndexOrThrow("group");
          final Car _result;
          // As in the Flowable reader, only the first matching row becomes the result.
          if(_cursor.moveToFirst()) {
            final String _tmpVin;
            _tmpVin = _cursor.getString(_cursorIndexOfVin);
            final String _tmpBrand;
            _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
            final String _tmpGarageBrand;
            _tmpGarageBrand = _cursor.getString(_cursorIndexOfGarageBrand);
            final String _tmpLinkType;
            _tmpLinkType = _cursor.getString(_cursorIndexOfLinkType);
            final String _tmpCountry;
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            final String _tmpAnnualMileage;
            _tmpAnnualMileage = _cursor.getString(_cursorIndexOfAnnualMileage);
            final String _tmpMileage;
            _tmpMileage = _cursor.getString(_cursorIndexOfMileage);
            final String _tmpMileageDate;
            _tmpMileageDate = _cursor.getString(_cursorIndexOfMileageDate);
            final String _tmpStartDate;
            _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
            final String _tmpOwnershipSartDate;
            _tmpOwnershipSartDate = _cursor.getString(_cursorIndexOfOwnershipSartDate);
            final String _tmpOwnershipEndDate;
            _tmpOwnershipEndDate = _cursor.getString(_cursorIndexOfOwnershipEndDate);
            final Date _tmpUpdateDate;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfUpdateDate);
            _tmpUpdateDate = DateConverter.toDateTime(_tmp);
            final Boolean _tmpConnected;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfConnected)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfConnected);
            }
            _tmpConnected = _tmp_1 == null ? null : _tmp_1 != 0;
            final VehicleDetails _tmpVehicleDetails;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfVehicleDetails);
            _tmpVehicleDetails = converter.fromVehicleDetails(_tmp_2);
            final Connectivity _tmpConnectivity;
            if (! (_cursor.isNull(_cursorIndexOfCarGateway) && _cursor.isNull(_cursorIndexOfPairingMethod))) {
              final String _tmpCarGateway;
              _tmpCarGateway = _cursor.getString(_cursorIndexOfCarGateway);
              final String _tmpPairingMethod;
              _tmpPairingMethod = _cursor.getString(_cursorIndexOfPairingMethod);
              _tmpConnectivity = new Connectivity(_tmpCarGateway,_tmpPairingMethod);
            }  else  {
              _tmpConnectivity = null;
            }
            final ConnectedDriver _tmpConnectedDriver;
            if (! _cursor.isNull(_cursorIndexOfRole)) {
              final String _tmpRole;
              _tmpRole = _cursor.getString(_cursorIndexOfRole);
              _tmpConnectedDriver = new ConnectedDriver(_tmpRole);
            }  else  {
              _tmpConnectedDriver = null;
            }
            final PreferredDealer _tmpPreferredDealer;
            if (! (_cursor.isNull(_cursorIndexOfDealerName) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfLastModifiedDate) && _cursor.isNull(_cursorIndexOfDealerId))) {
              final String _tmpDealerName;
              _tmpDealerName = _cursor.getString(_cursorIndexOfDealerName);
              final String _tmpCreatedDate;
              _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
              final String _tmpLastModifiedDate;
              _tmpLastModifiedDate = _cursor.getString(_cursorIndexOfLastModifiedDate);
              final String _tmpDealerId;
              _tmpDealerId = _cursor.getString(_cursorIndexOfDealerId);
              _tmpPreferredDealer = new PreferredDealer(_tmpDealerName,_tmpCreatedDate,_tmpLastModifiedDate,_tmpDealerId);
            }  else  {
              _tmpPreferredDealer = null;
            }
            final CarSegment _tmpCancellationReason;
            if (! (_cursor.isNull(_cursorIndexOfCode) && _cursor.isNull(_cursorIndexOfLabel) && _cursor.isNull(_cursorIndexOfGroup))) {
              final String _tmpCode;
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
              final String _tmpLabel;
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
              final String _tmpGroup;
              _tmpGroup = _cursor.getString(_cursorIndexOfGroup);
              _tmpCancellationReason = new CarSegment(_tmpCode,_tmpLabel,_tmpGroup);
            }  else  {
              _tmpCancellationReason = null;
            }
            _result = new Car(_tmpVin,_tmpBrand,_tmpGarageBrand,_tmpLinkType,_tmpCountry,_tmpAnnualMileage,_tmpMileage,_tmpMileageDate,_tmpStartDate,_tmpOwnershipSartDate,_tmpOwnershipEndDate,_tmpUpdateDate,_tmpConnected,_tmpConnectivity,_tmpConnectedDriver,_tmpPreferredDealer,_tmpCancellationReason,_tmpVehicleDetails);
          } else {
            _result = null;
          }
          // A Single cannot emit null, so an empty result becomes an error. The message carries
          // the query text with its placeholder, for example "Query returned empty result set:
          // SELECT * FROM Cars WHERE vin = ?", not the bound vin.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Each subscription reuses the one bound statement, so it is handed back to the pool only
      // when the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns a Flowable that emits the whole table as a list on subscription and again after every
  // reported change to Cars. The query has no arguments, so the statement is acquired with zero
  // slots.
  @Override
  public Flowable<List<Car>> getCars() {
    final String _sql = "SELECT * FROM Cars";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, new String[]{"Cars"}, new Callable<List<Car>>() {
      @Override
      public List<Car> call() throws Exception {
        // The read runs inside a transaction that is marked successful only after the whole list
        // is built. The outer finally always ends the transaction, even if mapping throws.
        __db.beginTransaction();
        try {
          final Cursor _cursor = __db.query(_statement);
          try {
            final int _cursorIndexOfVin = _cursor.getColumnIndexOrThrow("vin");
            final int _cursorIndexOfBrand = _cursor.getColumnIndexOrThrow("brand");
            final int _cursorIndexOfGarageBrand = _cursor.getColumnIndexOrThrow("garageBrand");
            final int _cursorIndexOfLinkType = _cursor.getColumnIndexOrThrow("linkType");
            final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
            final int _cursorIndexOfAnnualMileage = _cursor.getColumnIndexOrThrow("annualMileage");
            final int _cursorIndexOfMileage = _cursor.getColumnIndexOrThrow("mileage");
            final int _cursorIndexOfMileageDate = _cursor.getColumnIndexOrThrow("mileageDate");
            final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("startDate");
            final int _cursorIndexOfOwnershipSartDate = _cursor.getColumnIndexOrThrow("ownershipSartDate");
            final int _cursorIndexOfOwnershipEndDate = _cursor.getColumnIndexOrThrow("ownershipEndDate");
            final int _cursorIndexOfUpdateDate = _cursor.getColumnIndexOrThrow("updateDate");
            final int _cursorIndexOfConnected = _cursor.getColumnIndexOrThrow("connected");
            final int _cursorIndexOfVehicleDetails = _cursor.getColumnIndexOrThrow("vehicleDetails");
            final int _cursorIndexOfCarGateway = _cursor.getColumnIndexOrThrow("carGateway");
            final int _cursorIndexOfPairingMethod = _cursor.getColumnIndexOrThrow("pairingMethod");
            final int _cursorIndexOfRole = _cursor.getColumnIndexOrThrow("role");
            final int _cursorIndexOfDealerName = _cursor.getColumnIndexOrThrow("dealerName");
            final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
            final int _cursorIndexOfLastModifiedDate = _cursor.getColumnIndexOrThrow("lastModifiedDate");
            final int _cursorIndexOfDealerId = _cursor.getColumnIndexOrThrow("dealerId");
            final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
            final int _cursorIndexOfLabel = _cursor.getColumnIndexOrThrow("label");
            final int _cursorIndexOfGroup = _cursor.getColumnIndexOrThrow("group");
            // The list is presized to the row count. An empty table gives an empty list, not null.
            final List<Car> _result = new ArrayList<Car>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits every row exactly once
            // and stops after the last.
            while(_cursor.moveToNext()) {
              final Car _item;
              final String _tmpVin;
              _tmpVin = _cursor.getString(_cursorIndexOfVin);
              final String _tmpBrand;
              _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
              final String _tmpGarageBrand;
              _tmpGarageBrand = _cursor.getString(_cursorIndexOfGarageBrand);
              final String _tmpLinkType;
              _tmpLinkType = _cursor.getString(_cursorIndexOfLinkType);
              final String _tmpCountry;
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
              final String _tmpAnnualMileage;
              _tmpAnnualMileage = _cursor.getString(_cursorIndexOfAnnualMileage);
              final String _tmpMileage;
              _tmpMileage = _cursor.getString(_cursorIndexOfMileage);
              final String _tmpMileageDate;
              _tmpMileageDate = _cursor.getString(_cursorIndexOfMileageDate);
              final String _tmpStartDate;
              _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
              final String _tmpOwnershipSartDate;
              _tmpOwnershipSartDate = _cursor.getString(_cursorIndexOfOwnershipSartDate);
              final String _tmpOwnershipEndDate;
              _tmpOwnershipEndDate = _cursor.getString(_cursorIndexOfOwnershipEndDate);
              final Date _tmpUpdateDate;
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfUpdateDate);
              _tmpUpdateDate = DateConverter.toDateTime(_tmp);
              final Boolean _tmpConnected;
              final Integer _tmp_1;
              if (_cursor.isNull(_cursorIndexOfConnected)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getInt(_cursorIndexOfConnected);
              }
              _tmpConnected = _tmp_1 == null ? null : _tmp_1 != 0;
              final VehicleDetails _tmpVehicleDetails;
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfVehicleDetails);
              _tmpVehicleDetails = converter.fromVehicleDetails(_tmp_2);
              final Connectivity _tmpConnectivity;
              if (! (_cursor.isNull(_cursorIndexOfCarGateway) && _cursor.isNull(_cursorIndexOfPairingMethod))) {
                final String _tmpCarGateway;
                _tmpCarGateway = _cursor.getString(_cursorIndexOfCarGateway);
                final String _tmpPairingMethod;
                _tmpPairingMethod = _cursor.getString(_cursorIndexOfPairingMethod);
                _tmpConnectivity = new Connectivity(_tmpCarGateway,_tmpPairingMethod);
              }  else  {
                _tmpConnectivity = null;
              }
              final ConnectedDriver _tmpConnectedDriver;
              if (! _cursor.isNull(_cursorIndexOfRole)) {
                final String _tmpRole;
                _tmpRole = _cursor.getString(_cursorIndexOfRole);
                _tmpConnectedDriver = new ConnectedDriver(_tmpRole);
              }  else  {
                _tmpConnectedDriver = null;
              }
              final PreferredDealer _tmpPreferredDealer;
              if (! (_cursor.isNull(_cursorIndexOfDealerName) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfLastModifiedDate) && _cursor.isNull(_cursorIndexOfDealerId))) {
                final String _tmpDealerName;
                _tmpDealerName = _cursor.getString(_cursorIndexOfDealerName);
                final String _tmpCreatedDate;
                _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                final String _tmpLastModifiedDate;
                _tmpLastModifiedDate = _cursor.getString(_cursorIndexOfLastModifiedDate);
                final String _tmpDealerId;
                _tmpDealerId = _cursor.getString(_cursorIndexOfDealerId);
                _tmpPreferredDealer = new PreferredDealer(_tmpDealerName,_tmpCreatedDate,_tmpLastModifiedDate,_tmpDealerId);
              }  else  {
                _tmpPreferredDealer = null;
              }
              final CarSegment _tmpCancellationReason;
              if (! (_cursor.isNull(_cursorIndexOfCode) && _cursor.isNull(_cursorIndexOfLabel) && _cursor.isNull(_cursorIndexOfGroup))) {
                final String _tmpCode;
                _tmpCode = _cursor.getString(_cursorIndexOfCode);
                final String _tmpLabel;
                _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                final String _tmpGroup;
                _tmpGroup = _cursor.getString(_cursorIndexOfGroup);
                _tmpCancellationReason = new CarSegment(_tmpCode,_tmpLabel,_tmpGroup);
              }  else  {
                _tmpCancellationReason = null;
              }
              // Each row gets fresh nested objects. Cars in the list share no Connectivity,
              // driver, dealer or segment instances.
              _item = new Car(_tmpVin,_tmpBrand,_tmpGarageBrand,_tmpLinkType,_tmpCountry,_tmpAnnualMileage,_tmpMileage,_tmpMileageDate,_tmpStartDate,_tmpOwnershipSartDate,_tmpOwnershipEndDate,_tmpUpdateDate,_tmpConnected,_tmpConnectivity,_tmpConnectedDriver,_tmpPreferredDealer,_tmpCancellationReason,_tmpVehicleDetails);
              _result.add(_item);
            }
            // Success is marked only after every row has been mapped. If an exception happens
            // first, the transaction ends unmarked.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Same pooled-statement lifetime as in getCarByVin, because this callable is also re-run on
      // each table change.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reads the whole table synchronously on the calling thread and returns the list directly.
  // Room's query and transaction calls refuse to run on the main thread unless the database was
  // built to allow it.
  @Override
  public List<Car> getCarsSimple() {
    final String _sql = "SELECT * FROM Cars";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The transaction brackets the cursor read just as in getCars, so the list is read in one
    // consistent pass.
    __db.beginTransaction();
    try {
      final Cursor _cursor = __db.query(_statement);
      try {
        final int _cursorIndexOfVin = _cursor.getColumnIndexOrThrow("vin");
        final int _cursorIndexOfBrand = _cursor.getColumnIndexOrThrow("brand");
        final int _cursorIndexOfGarageBrand = _cursor.getColumnIndexOrThrow("garageBrand");
        final int _cursorIndexOfLinkType = _cursor.getColumnIndexOrThrow("linkType");
        final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
        final int _cursorIndexOfAnnualMileage = _cursor.getColumnIndexOrThrow("annualMileage");
        final int _cursorIndexOfMileage = _cursor.getColumnIndexOrThrow("mileage");
        final int _cursorIndexOfMileageDate = _cursor.getColumnIndexOrThrow("mileageDate");
        final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("startDate");
        final int _cursorIndexOfOwnershipSartDate = _cursor.getColumnIndexOrThrow("ownershipSartDate");
        final int _cursorIndexOfOwnershipEndDate = _cursor.getColumnIndexOrThrow("ownershipEndDate");
        final int _cursorIndexOfUpdateDate = _cursor.getColumnIndexOrThrow("updateDate");
        final int _cursorIndexOfConnected = _cursor.getColumnIndexOrThrow("connected");
        final int _cursorIndexOfVehicleDetails = _cursor.getColumnIndexOrThrow("vehicleDetails");
        final int _cursorIndexOfCarGateway = _cursor.getColumnIndexOrThrow("carGateway");
        final int _cursorIndexOfPairingMethod = _cursor.getColumnIndexOrThrow("pairingMethod");
        final int _cursorIndexOfRole = _cursor.getColumnIndexOrThrow("role");
        final int _cursorIndexOfDealerName = _cursor.getColumnIndexOrThrow("dealerName");
        final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
        final int _cursorIndexOfLastModifiedDate = _cursor.getColumnIndexOrThrow("lastModifiedDate");
        final int _cursorIndexOfDealerId = _cursor.getColumnIndexOrThrow("dealerId");
        final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
        final int _cursorIndexOfLabel = _cursor.getColumnIndexOrThrow("label");
        final int _cursorIndexOfGroup = _cursor.getColumnIndexOrThrow("group");
        // As in getCars, the list is presized and stays empty when there are no rows.
        final List<Car> _result = new ArrayList<Car>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final Car _item;
          final String _tmpVin;
          _tmpVin = _cursor.getString(_cursorIndexOfVin);
          final String _tmpBrand;
          _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
          final String _tmpGarageBrand;
          _tmpGarageBrand = _cursor.getString(_cursorIndexOfGarageBrand);
          final String _tmpLinkType;
          _tmpLinkType = _cursor.getString(_cursorIndexOfLinkType);
          final String _tmpCountry;
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
          final String _tmpAnnualMileage;
          _tmpAnnualMileage = _cursor.getString(_cursorIndexOfAnnualMileage);
          final String _tmpMileage;
          _tmpMileage = _cursor.getString(_cursorIndexOfMileage);
          final String _tmpMileageDate;
          _tmpMileageDate = _cursor.getString(_cursorIndexOfMileageDate);
          final String _tmpStartDate;
          _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
          final String _tmpOwnershipSartDate;
          _tmpOwnershipSartDate = _cursor.getString(_cursorIndexOfOwnershipSartDate);
          final String _tmpOwnershipEndDate;
          _tmpOwnershipEndDate = _cursor.getString(_cursorIndexOfOwnershipEndDate);
          final Date _tmpUpdateDate;
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfUpdateDate);
          _tmpUpdateDate = DateConverter.toDateTime(_tmp);
          final Boolean _tmpConnected;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfConnected)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfConnected);
          }
          _tmpConnected = _tmp_1 == null ? null : _tmp_1 != 0;
          final VehicleDetails _tmpVehicleDetails;
          final String _tmp_2;
          _tmp_2 = _cursor.getString(_cursorIndexOfVehicleDetails);
          _tmpVehicleDetails = converter.fromVehicleDetails(_tmp_2);
          final Connectivity _tmpConnectivity;
          if (! (_cursor.isNull(_cursorIndexOfCarGateway) && _cursor.isNull(_cursorIndexOfPairingMethod))) {
            final String _tmpCarGateway;
            _tmpCarGateway = _cursor.getString(_cursorIndexOfCarGateway);
            final String _tmpPairingMethod;
            _tmpPairingMethod = _cursor.getString(_cursorIndexOfPairingMethod);
            _tmpConnectivity = new Connectivity(_tmpCarGateway,_tmpPairingMethod);
          }  else  {
            _tmpConnectivity = null;
          }
          final ConnectedDriver _tmpConnectedDriver;
          if (! _cursor.isNull(_cursorIndexOfRole)) {
            final String _tmpRole;
            _tmpRole = _cursor.getString(_cursorIndexOfRole);
            _tmpConnectedDriver = new ConnectedDriver(_tmpRole);
          }  else  {
            _tmpConnectedDriver = null;
          }
          final PreferredDealer _tmpPreferredDealer;
          if (! (_cursor.isNull(_cursorIndexOfDealerName) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfLastModifiedDate) && _cursor.isNull(_cursorIndexOfDealerId))) {
            final String _tmpDealerName;
            _tmpDealerName = _cursor.getString(_cursorIndexOfDealerName);
            final String _tmpCreatedDate;
            _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
            final String _tmpLastModifiedDate;
            _tmpLastModifiedDate = _cursor.getString(_cursorIndexOfLastModifiedDate);
            final String _tmpDealerId;
            _tmpDealerId = _cursor.getString(_cursorIndexOfDealerId);
            _tmpPreferredDealer = new PreferredDealer(_tmpDealerName,_tmpCreatedDate,_tmpLastModifiedDate,_tmpDealerId);
          }  else  {
            _tmpPreferredDealer = null;
          }
          final CarSegment _tmpCancellationReason;
          if (! (_cursor.isNull(_cursorIndexOfCode) && _cursor.isNull(_cursorIndexOfLabel) && _cursor.isNull(_cursorIndexOfGroup))) {
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            final String _tmpLabel;
            _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            final String _tmpGroup;
            _tmpGroup = _cursor.getString(_cursorIndexOfGroup);
            _tmpCancellationReason = new CarSegment(_tmpCode,_tmpLabel,_tmpGroup);
          }  else  {
            _tmpCancellationReason = null;
          }
          _item = new Car(_tmpVin,_tmpBrand,_tmpGarageBrand,_tmpLinkType,_tmpCountry,_tmpAnnualMileage,_tmpMileage,_tmpMileageDate,_tmpStartDate,_tmpOwnershipSartDate,_tmpOwnershipEndDate,_tmpUpdateDate,_tmpConnected,_tmpConnectivity,_tmpConnectedDriver,_tmpPreferredDealer,_tmpCancellationReason,_tmpVehicleDetails);
          _result.add(_item);
        }
        // The transaction is marked successful only after the loop has mapped every row.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // Because this method runs once, the pooled statement is released as soon as the cursor
        // closes, rather than in a finalizer.
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Returns a Maybe that reads the whole table once per subscription. The callable always returns
  // a list, never null, so the Maybe emits a value, an empty list for an empty table, rather than
  // completing without one.
  @Override
  public Maybe<List<Car>> getCarsMaybe() {
    final String _sql = "SELECT * FROM Cars";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<List<Car>>() {
      @Override
      public List<Car> call() throws Exception {
        // The same commit-after-mapping transaction is used as in getCars, here run once per
        // subscription.
        __db.beginTransaction();
        try {
          final Cursor _cursor = __db.query(_statement);
          try {
            final int _cursorIndexOfVin = _cursor.getColumnIndexOrThrow("vin");
            final int _cursorIndexOfBrand = _cursor.getColumnIndexOrThrow("brand");
            final int _cursorIndexOfGarageBrand = _cursor.getColumnIndexOrThrow("garageBrand");
            final int _cursorIndexOfLinkType = _cursor.getColumnIndexOrThrow("linkType");
            final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
            final int _cursorIndexOfAnnualMileage = _cursor.getColumnIndexOrThrow("annualMileage");
            final int _cursorIndexOfMileage = _cursor.getColumnIndexOrThrow("mileage");
            final int _cursorIndexOfMileageDate = _cursor.getColumnIndexOrThrow("mileageDate");
            final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("startDate");
            final int _cursorIndexOfOwnershipSartDate = _cursor.getColumnIndexOrThrow("ownershipSartDate");
            final int _cursorIndexOfOwnershipEndDate = _cursor.getColumnIndexOrThrow("ownershipEndDate");
            final int _cursorIndexOfUpdateDate = _cursor.getColumnIndexOrThrow("updateDate");
            final int _cursorIndexOfConnected = _cursor.getColumnIndexOrThrow("connected");
            final int _cursorIndexOfVehicleDetails = _cursor.getColumnIndexOrThrow("vehicleDetails");
            final int _cursorIndexOfCarGateway = _cursor.getColumnIndexOrThrow("carGateway");
            final int _cursorIndexOfPairingMethod = _cursor.getColumnIndexOrThrow("pairingMethod");
            final int _cursorIndexOfRole = _cursor.getColumnIndexOrThrow("role");
            final int _cursorIndexOfDealerName = _cursor.getColumnIndexOrThrow("dealerName");
            final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
            final int _cursorIndexOfLastModifiedDate = _cursor.getColumnIndexOrThrow("lastModifiedDate");
            final int _cursorIndexOfDealerId = _cursor.getColumnIndexOrThrow("dealerId");
            final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
            final int _cursorIndexOfLabel = _cursor.getColumnIndexOrThrow("label");
            final int _cursorIndexOfGroup = _cursor.getColumnIndexOrThrow("group");
            // The list is presized from the cursor count. The loop adds one Car per row in cursor
            // order.
            final List<Car> _result = new ArrayList<Car>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final Car _item;
              final String _tmpVin;
              _tmpVin = _cursor.getString(_cursorIndexOfVin);
              final String _tmpBrand;
              _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
              final String _tmpGarageBrand;
              _tmpGarageBrand = _cursor.getString(_cursorIndexOfGarageBrand);
              final String _tmpLinkType;
              _tmpLinkType = _cursor.getString(_cursorIndexOfLinkType);
              final String _tmpCountry;
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
              final String _tmpAnnualMileage;
              _tmpAnnualMileage = _cursor.getString(_cursorIndexOfAnnualMileage);
              final String _tmpMileage;
              _tmpMileage = _cursor.getString(_cursorIndexOfMileage);
              final String _tmpMileageDate;
              _tmpMileageDate = _cursor.getString(_cursorIndexOfMileageDate);
              final String _tmpStartDate;
              _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
              final String _tmpOwnershipSartDate;
              _tmpOwnershipSartDate = _cursor.getString(_cursorIndexOfOwnershipSartDate);
              final String _tmpOwnershipEndDate;
              _tmpOwnershipEndDate = _cursor.getString(_cursorIndexOfOwnershipEndDate);
              final Date _tmpUpdateDate;
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfUpdateDate);
              _tmpUpdateDate = DateConverter.toDateTime(_tmp);
              final Boolean _tmpConnected;
              final Integer _tmp_1;
              if (_cursor.isNull(_cursorIndexOfConnected)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getInt(_cursorIndexOfConnected);
              }
              _tmpConnected = _tmp_1 == null ? null : _tmp_1 != 0;
              final VehicleDetails _tmpVehicleDetails;
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfVehicleDetails);
              _tmpVehicleDetails = converter.fromVehicleDetails(_tmp_2);
              final Connectivity _tmpConnectivity;
              if (! (_cursor.isNull(_cursorIndexOfCarGateway) && _cursor.isNull(_cursorIndexOfPairingMethod))) {
                final String _tmpCarGateway;
                _tmpCarGateway = _cursor.getString(_cursorIndexOfCarGateway);
                final String _tmpPairingMethod;
                _tmpPairingMethod = _cursor.getString(_cursorIndexOfPairingMethod);
                _tmpConnectivity = new Connectivity(_tmpCarGateway,_tmpPairingMethod);
              }  else  {
                _tmpConnectivity = null;
              }
              final ConnectedDriver _tmpConnectedDriver;
              if (! _cursor.isNull(_cursorIndexOfRole)) {
                final String _tmpRole;
                _tmpRole = _cursor.getString(_cursorIndexOfRole);
                _tmpConnectedDriver = new ConnectedDriver(_tmpRole);
              }  else  {
                _tmpConnectedDriver = null;
              }
              final PreferredDealer _tmpPreferredDealer;
              if (! (_cursor.isNull(_cursorIndexOfDealerName) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfLastModifiedDate) && _cursor.isNull(_cursorIndexOfDealerId))) {
                final String _tmpDealerName;
                _tmpDealerName = _cursor.getString(_cursorIndexOfDealerName);
                final String _tmpCreatedDate;
                _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                final String _tmpLastModifiedDate;
                _tmpLastModifiedDate = _cursor.getString(_cursorIndexOfLastModifiedDate);
                final String _tmpDealerId;
                _tmpDealerId = _cursor.getString(_cursorIndexOfDealerId);
                _tmpPreferredDealer = new PreferredDealer(_tmpDealerName,_tmpCreatedDate,_tmpLastModifiedDate,_tmpDealerId);
              }  else  {
                _tmpPreferredDealer = null;
              }
              final CarSegment _tmpCancellationReason;
              if (! (_cursor.isNull(_cursorIndexOfCode) && _cursor.isNull(_cursorIndexOfLabel) && _cursor.isNull(_cursorIndexOfGroup))) {
                final String _tmpCode;
                _tmpCode = _cursor.getString(_cursorIndexOfCode);
                final String _tmpLabel;
                _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                final String _tmpGroup;
                _tmpGroup = _cursor.getString(_cursorIndexOfGroup);
                _tmpCancellationReason = new CarSegment(_tmpCode,_tmpLabel,_tmpGroup);
              }  else  {
                _tmpCancellationReason = null;
              }
              // The constructor's argument order, with vehicle details last, applies here as in
              // every reader.
              _item = new Car(_tmpVin,_tmpBrand,_tmpGarageBrand,_tmpLinkType,_tmpCountry,_tmpAnnualMileage,_tmpMileage,_tmpMileageDate,_tmpStartDate,_tmpOwnershipSartDate,_tmpOwnershipEndDate,_tmpUpdateDate,_tmpConnected,_tmpConnectivity,_tmpConnectedDriver,_tmpPreferredDealer,_tmpCancellationReason,_tmpVehicleDetails);
              _result.add(_item);
            }
            // Reaching this line means every row mapped without an exception, so the read
            // transaction can be marked successful.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // A subscriber may subscribe to the Maybe more than once, reusing this bound statement, so
      // release is left to the finalizer.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
