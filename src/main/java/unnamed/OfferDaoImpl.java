/*
 * Writes and deletes each run inside one transaction, which is rolled back unless it reaches
 * setTransactionSuccessful. Deletes reuse a prepared statement that Room shares. A read rebuilds
 * every Offer column by column: the eligible flag is stored as 1 or 0 and read back as nonzero.
 * Both offer queries share one helper keyed on the person id.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bradeza.offerrepo.models.Asset;
import com.bradeza.offerrepo.models.Offer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Flowable;

/**
 * Data access for the offer table. Inserts replace rows with the same code; assets are stored as
 * JSON text through AssetListConverter. The offer lists are Flowables that re-run whenever the
 * table changes.
 */
public final class OfferDaoImpl implements OfferDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter insertionAdapterOfOffer;
    private final SharedSQLiteStatement deleteByPersonIdStatement;
    private final SharedSQLiteStatement deleteByVinStatement;
    /**
     * One converter serves both directions, so a list written by assetListToString is read back by
     * stringToAssetList.
     */
    private final AssetListConverter assetListConverter = new AssetListConverter();

    public OfferDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapterOfOffer = new EntityInsertionAdapter(database) {
            @Override
            public final String createQuery() {
                // The ten placeholders are bound in this column order by bind below; REPLACE drops
                // a conflicting row before inserting.
                return "INSERT OR REPLACE INTO `offer`(`code`,`label`,`marketingDescription`,`labelRedirectButton`,`imgUrl`,`eligible`,`endDate`,`assets`,`personId`,`vin`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object entity) {
                Offer offer = (Offer) entity;
                // The code is bound without a null check, unlike each other text column.
                statement.bindString(1, offer.getCode());
                bindNullable(statement, 2, offer.getLabel());
                bindNullable(statement, 3, offer.getMarketingDescription());
                bindNullable(statement, 4, offer.getLabelRedirectButton());
                bindNullable(statement, 5, offer.getImgUrl());
                // SQLite has no boolean type, so eligible is stored as 1 or 0 and read back as
                // nonzero.
                statement.bindLong(6, offer.getEligible() ? 1 : 0);
                bindNullable(statement, 7, offer.getEndDate());
                bindNullable(statement, 8, assetListConverter.assetListToString(offer.getAssets()));
                bindNullable(statement, 9, offer.getPersonId());
                bindNullable(statement, 10, offer.getVin());
            }
        };
        this.deleteByPersonIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public final String createQuery() {
                return "DELETE FROM offer WHERE personId = ?";
            }
        };
        this.deleteByVinStatement = new SharedSQLiteStatement(database) {
            @Override
            public final String createQuery() {
                return "DELETE FROM offer WHERE vin = ?";
            }
        };
    }

    private static void bindNullable(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /**
     * Null entries of the list are skipped and get no row id.
     */
    @Override
    public List<Long> insertAll(List<Offer> offers) {
        // With [a, null, b], only a and b are inserted, so two ids are returned and they no longer
        // line up with the input positions.
        List<Offer> present = new ArrayList<>(offers.size());
        for (Offer offer : offers) {
            if (offer != null) {
                present.add(offer);
            }
        }
        database.beginTransaction();
        try {
            // If any insert throws, setTransactionSuccessful is skipped and endTransaction rolls
            // back every row of the batch.
            List<Long> ids = insertionAdapterOfOffer.insertAndReturnIdsList(present);
            database.setTransactionSuccessful();
            return ids;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public Flowable<List<Offer>> getUserOffers(String personId) {
        return offersOf(personId);
    }

    @Override
    public Flowable<List<Offer>> getCarOffers(String personId) {
        return offersOf(personId);
    }

    private Flowable<List<Offer>> offersOf(String personId) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM offer WHERE personId = ?", 1);
        // A null id binds NULL, and personId = NULL is never true in SQL, so the list is then
        // empty.
        if (personId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, personId);
        }
        // The same bound query object runs again on each table change, so it is released only in
        // finalize and not after a single run.
        return RxRoom.createFlowable(database, new String[]{"offer"}, new Callable<List<Offer>>() {
            @Override
            public final List<Offer> call() throws Exception {
                Cursor cursor = database.query(query);
                try {
                    // Column indexes are looked up by name on each run, so the select's column
                    // order does not matter.
                    int code = cursor.getColumnIndexOrThrow("code");
                    int label = cursor.getColumnIndexOrThrow("label");
                    int marketingDescription = cursor.getColumnIndexOrThrow("marketingDescription");
                    int labelRedirectButton = cursor.getColumnIndexOrThrow("labelRedirectButton");
                    int imgUrl = cursor.getColumnIndexOrThrow("imgUrl");
                    int eligible = cursor.getColumnIndexOrThrow("eligible");
                    int endDate = cursor.getColumnIndexOrThrow("endDate");
                    int assets = cursor.getColumnIndexOrThrow("assets");
                    int person = cursor.getColumnIndexOrThrow("personId");
                    int vin = cursor.getColumnIndexOrThrow("vin");
                    List<Offer> offers = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        List<Asset> assetList = assetListConverter.stringToAssetList(cursor.getString(assets));
                        offers.add(new Offer(cursor.getString(code), cursor.getString(label),
                                cursor.getString(marketingDescription), cursor.getString(labelRedirectButton),
                                cursor.getString(imgUrl), cursor.getInt(eligible) != 0, cursor.getString(endDate),
                                assetList, cursor.getString(person), cursor.getString(vin)));
                    }
                    return offers;
                } finally {
                    // The cursor is closed even if a row fails to convert.
                    cursor.close();
                }
            }

            @Override
            protected final void finalize() {
                query.release();
            }
        });
    }

    @Override
    public int deleteOfferByPersonId(String personId) {
        return delete(deleteByPersonIdStatement, personId);
    }

    @Override
    public int deleteOfferByVin(String vin) {
        return delete(deleteByVinStatement, vin);
    }

    /**
     * The shared statement is handed back in finally, after the transaction ends, so the next
     * delete can reuse it. A null value deletes nothing and returns 0.
     */
    private int delete(SharedSQLiteStatement shared, String value) {
        SupportSQLiteStatement statement = shared.acquire();
        database.beginTransaction();
        try {
            bindNullable(statement, 1, value);
            // executeUpdateDelete returns the number of rows removed, which the public delete
            // methods pass on.
            int deleted = statement.executeUpdateDelete();
            database.setTransactionSuccessful();
            return deleted;
        } finally {
            database.endTransaction();
            shared.release(statement);
        }
    }
}
