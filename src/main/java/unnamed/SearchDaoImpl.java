/*
 * Implements the SearchDao Room access object over a `searches` table of saved searches, where
 * each row has an id and an owning accountId. The constructor prepares three entity adapters
 * (insert-or-replace, delete by id, update by id) and one shared delete-by-account statement on
 * the given RoomDatabase. Each write method wraps its adapter or statement in a transaction that
 * commits only if setTransactionSuccessful runs before endTransaction. The two read methods bind
 * their arguments into a pooled RoomSQLiteQuery and return RxRoom Flowables that rerun the query
 * whenever the `searches` table is invalidated, mapping each cursor row to a SearchEntity.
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

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class SearchDaoImpl
        implements SearchDao {

    /**
     * Collaborators
     */
    final RoomDatabase database;

    /**
     * Writes one entity with INSERT OR REPLACE, so a row that conflicts on a unique or primary key
     * is deleted and the new row inserted instead of the insert failing.
     */
    private final EntityInsertionAdapter insertAdapter;

    /**
     * Matches rows by id only; the other fields of the passed entity are ignored.
     */
    private final EntityDeletionOrUpdateAdapter deleteAdapter;

    /**
     * Rewrites all seven columns of the row whose id equals the entity's id. OR ABORT makes a
     * constraint conflict throw, so the surrounding transaction is rolled back.
     */
    private final EntityDeletionOrUpdateAdapter updateAdapter;

    /**
     * One compiled statement reused across calls; each acquire must be paired with a release so
     * the next caller can reuse it.
     */
    private final SharedSQLiteStatement deleteByAccountQuery;

    /**
     * Statements are only described here; Room compiles each one the first time it is acquired.
     */
    public SearchDaoImpl(RoomDatabase roomDatabase) {
        database = roomDatabase;
        insertAdapter = new EntityInsertionAdapter<SearchEntity>(roomDatabase) {
            @Override
            public final String createQuery() {
                // Placeholders 1 to 7 must match the bind indices below: id, accountId,
                // lastUpdateTimeInMilli, primaryText, secondaryText, latitude, longitude.
                return "INSERT OR REPLACE INTO `searches`(`id`,`accountId`,`lastUpdateTimeInMilli`,`primaryText`,`secondaryText`,`latitude`,`longitude`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement supportSQLiteStatement, SearchEntity searchEntity) {
                // Nullable text columns bind NULL explicitly, because the platform's bindString
                // rejects a null value.
                if (searchEntity.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, searchEntity.getId());
                }
                if (searchEntity.getAccountId() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, searchEntity.getAccountId());
                }
                // The timestamp and the two coordinates are bound without a null check.
                supportSQLiteStatement.bindLong(3, searchEntity.getLastUpdateTimeInMilli());
                if (searchEntity.getPrimaryText() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, searchEntity.getPrimaryText());
                }
                if (searchEntity.getSecondaryText() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, searchEntity.getSecondaryText());
                }
                supportSQLiteStatement.bindDouble(6, searchEntity.getLatitude());
                supportSQLiteStatement.bindDouble(7, searchEntity.getLongitude());
            }

        };
        deleteAdapter = new EntityDeletionOrUpdateAdapter<SearchEntity>(roomDatabase) {
            @Override
            public final String createQuery() {
                return "DELETE FROM `searches` WHERE `id` = ?";
            }

            @Override
            public final void bind(SupportSQLiteStatement supportSQLiteStatement, SearchEntity searchEntity) {
                // A null id binds NULL, and `id` = NULL is never true in SQL, so such an entity
                // deletes nothing.
                if (searchEntity.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                    return;
                }
                supportSQLiteStatement.bindString(1, searchEntity.getId());
            }
        };
        updateAdapter = new EntityDeletionOrUpdateAdapter<SearchEntity>(roomDatabase) {
            @Override
            public final String createQuery() {
                // Eight placeholders: the first seven set new values and the eighth selects the
                // row. Both come from the same getId, so this statement never changes a row's id.
                return "UPDATE OR ABORT `searches` SET `id` = ?,`accountId` = ?,`lastUpdateTimeInMilli` = ?,`primaryText` = ?,`secondaryText` = ?,`latitude` = ?,`longitude` = ? WHERE `id` = ?";
            }

            @Override
            public final void bind(SupportSQLiteStatement supportSQLiteStatement, SearchEntity searchEntity) {
                if (searchEntity.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, searchEntity.getId());
                }
                if (searchEntity.getAccountId() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, searchEntity.getAccountId());
                }
                supportSQLiteStatement.bindLong(3, searchEntity.getLastUpdateTimeInMilli());
                if (searchEntity.getPrimaryText() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, searchEntity.getPrimaryText());
                }
                if (searchEntity.getSecondaryText() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, searchEntity.getSecondaryText());
                }
                supportSQLiteStatement.bindDouble(6, searchEntity.getLatitude());
                supportSQLiteStatement.bindDouble(7, searchEntity.getLongitude());
                // As with delete, a null id makes the WHERE clause match no row, so the update
                // changes nothing and raises no error.
                if (searchEntity.getId() == null) {
                    supportSQLiteStatement.bindNull(8);
                    return;
                }
                supportSQLiteStatement.bindString(8, searchEntity.getId());
            }
        };
        deleteByAccountQuery = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public final String createQuery() {
                // Bound with one account id per call in deleteAllSearchesOfAccount.
                return "DELETE FROM searches WHERE accountId = ?";
            }
        };
    }

    @Override
    public final long insertSearch(SearchEntity searchEntity) {
        database.beginTransaction();
        try {
            // Returns the SQLite rowid of the written row, not the text id. With REPLACE, an
            // entity that replaced an older row gets a new rowid.
            long id = insertAdapter.insertAndReturnId(searchEntity);
            // If the insert throws, this line is skipped and endTransaction in finally rolls back.
            database.setTransactionSuccessful();
            return id;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final void delete(SearchEntity... searchEntityArr) {
        database.beginTransaction();
        try {
            // Runs the delete once per entity inside this one transaction, so either all deletions
            // commit or, on an exception, none do. An empty array deletes nothing and still
            // commits.
            deleteAdapter.handleMultiple(searchEntityArr);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final void updateSearch(SearchEntity searchEntity) {
        database.beginTransaction();
        try {
            // Like the other writes, this is wrapped so a constraint abort leaves the table as it
            // was.
            updateAdapter.handle(searchEntity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final void deleteAllSearchesOfAccount(String accountId) {
        // Acquired before the transaction and released in finally after it ends, so the shared
        // statement is returned even when the delete throws.
        SupportSQLiteStatement acquire = deleteByAccountQuery.acquire();
        database.beginTransaction();
        try {
            // A null accountId binds NULL, which no `accountId = ?` comparison matches, so nothing
            // is deleted.
            if (accountId == null) {
                acquire.bindNull(1);
            } else {
                acquire.bindString(1, accountId);
            }
            // The count of deleted rows is discarded.
            acquire.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteByAccountQuery.release(acquire);
        }
    }

    @Override
    public final Flowable<List<SearchEntity>> getPreviousRecentSearchList(String accountId, int limit) {
        // Newest first by lastUpdateTimeInMilli, at most `limit` rows. In SQLite a limit of 0 yields an
        // empty list and a negative limit means no limit. A null accountId matches no row.
        String sql = "SELECT * FROM searches WHERE accountId = ? ORDER BY lastUpdateTimeInMilli DESC LIMIT ?";
        // Takes a pooled query with room for two arguments. It goes back to the pool only in the
        // callable's finalize, because RxRoom reruns this same bound query on every table change.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(sql, 2);
        if (accountId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, accountId);
        }
        // For example, a limit of 5 with ten saved searches for the account yields the five with
        // the largest timestamps.
        acquire.bindLong(2, (long) limit);
        // Emits once on subscription and again after each write to `searches` through this
        // database, even when that write touched other accounts' rows, so subscribers can receive
        // equal lists.
        return RxRoom.createFlowable(database, new String[]{"searches"},
                                     new Callable<List<SearchEntity>>() {
                                         @Override
                                         public final List<SearchEntity> call()
                                                 throws Exception {
                                             // Every rerun uses the same bound arguments, so the
                                             // account and limit are fixed when this Flowable is
                                             // created.
                                             Cursor cursor = database.query(acquire);
                                             try {
                                                 // Indices are looked up by column name, so the
                                                 // column order of SELECT * does not matter. A
                                                 // missing column throws IllegalArgumentException.
                                                 int columnIndexOrThrow = cursor.getColumnIndexOrThrow(
                                                         "id");
                                                 int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow(
                                                         "accountId");
                                                 int columnIndexOrThrow3 = cursor.getColumnIndexOrThrow(
                                                         "lastUpdateTimeInMilli");
                                                 int columnIndexOrThrow4 = cursor.getColumnIndexOrThrow(
                                                         "primaryText");
                                                 int columnIndexOrThrow5 = cursor.getColumnIndexOrThrow(
                                                         "secondaryText");
                                                 int columnIndexOrThrow6 = cursor.getColumnIndexOrThrow(
                                                         "latitude");
                                                 int columnIndexOrThrow7 = cursor.getColumnIndexOrThrow(
                                                         "longitude");
                                                 // Sized from the row count. An empty result gives an
                                                 // empty list, never null.
                                                 ArrayList arrayList = new ArrayList(
                                                         cursor.getCount());
                                                 while (cursor.moveToNext()) {
                                                     // Argument order must match the SearchEntity
                                                     // constructor: id, accountId, timestamp, the two
                                                     // texts, latitude, longitude.
                                                     SearchEntity searchEntity = new SearchEntity(
                                                             cursor.getString(
                                                                     columnIndexOrThrow),
                                                             cursor.getString(
                                                                     columnIndexOrThrow2),
                                                             cursor.getLong(
                                                                     columnIndexOrThrow3),
                                                             cursor.getString(columnIndexOrThrow4),
                                                             cursor.getString(columnIndexOrThrow5),
                                                             cursor.getDouble(columnIndexOrThrow6),
                                                             cursor.getDouble(columnIndexOrThrow7));
                                                     arrayList.add(searchEntity);
                                                 }
                                                 return arrayList;
                                             } finally {
                                                 // Closed in finally so a failing row mapping does
                                                 // not leak the cursor.
                                                 cursor.close();
                                             }
                                         }

                                         @Override
                                         protected final void finalize() {
                                             // Returns the pooled query only when the callable is
                                             // garbage collected, so the bound arguments stay
                                             // available for as long as the Flowable can rerun.
                                             acquire.release();
                                         }
                                     });
    }

    @Override
    public final Flowable<List<SearchEntity>> findSearchList(String accountId, String query, int limit) {
        // Substring match on either text column, at most `limit` rows, in no defined order. For example,
        // a term of "par" matches a primaryText of "Paris", since SQLite LIKE ignores ASCII case
        // by default. A `%` or `_` inside the term also acts as a wildcard. A null term makes the
        // pattern NULL, so nothing matches.
        String sql = "SELECT * FROM searches WHERE accountId = ? AND (primaryText LIKE '%' || ? || '%' OR secondaryText LIKE '%' || ? || '%') LIMIT ?";
        // Four arguments: the account id, the search term twice (once for each LIKE), then the
        // limit.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(sql, 4);
        if (accountId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, accountId);
        }
        // The term must be bound separately at positions 2 and 3, because each positional
        // placeholder takes its own value.
        if (query == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, query);
        }
        if (query == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3, query);
        }
        // For example, a limit of 3 with five matching rows emits only three of them, and which
        // three is not fixed because the query has no ORDER BY.
        acquire.bindLong(4, (long) limit);
        // Like the recent-search list, this re-emits after every write to `searches`, with the
        // term and limit fixed at creation.
        return RxRoom.createFlowable(database, new String[]{"searches"},
                                     new Callable<List<SearchEntity>>() {
                                         @Override
                                         public final List<SearchEntity> call()
                                                 throws Exception {
                                             Cursor cursor = database.query(acquire);
                                             try {
                                                 int columnIndexOrThrow = cursor.getColumnIndexOrThrow(
                                                         "id");
                                                 int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow(
                                                         "accountId");
                                                 int columnIndexOrThrow3 = cursor.getColumnIndexOrThrow(
                                                         "lastUpdateTimeInMilli");
                                                 int columnIndexOrThrow4 = cursor.getColumnIndexOrThrow(
                                                         "primaryText");
                                                 int columnIndexOrThrow5 = cursor.getColumnIndexOrThrow(
                                                         "secondaryText");
                                                 int columnIndexOrThrow6 = cursor.getColumnIndexOrThrow(
                                                         "latitude");
                                                 int columnIndexOrThrow7 = cursor.getColumnIndexOrThrow(
                                                         "longitude");
                                                 ArrayList arrayList = new ArrayList(
                                                         cursor.getCount());
                                                 // Rows are mapped in the same column order as
                                                 // getPreviousRecentSearchList, so a change to
                                                 // SearchEntity's constructor must be made in both
                                                 // places.
                                                 while (cursor.moveToNext()) {
                                                     SearchEntity searchEntity = new SearchEntity(
                                                             cursor.getString(
                                                                     columnIndexOrThrow),
                                                             cursor.getString(
                                                                     columnIndexOrThrow2),
                                                             cursor.getLong(
                                                                     columnIndexOrThrow3),
                                                             cursor.getString(columnIndexOrThrow4),
                                                             cursor.getString(columnIndexOrThrow5),
                                                             cursor.getDouble(columnIndexOrThrow6),
                                                             cursor.getDouble(columnIndexOrThrow7));
                                                     arrayList.add(searchEntity);
                                                 }
                                                 return arrayList;
                                             } finally {
                                                 // The cursor is closed even if building an entity
                                                 // throws.
                                                 cursor.close();
                                             }
                                         }

                                         @Override
                                         protected final void finalize() {
                                             // As above, the pooled query is released only when
                                             // this callable is collected, never after each run.
                                             acquire.release();
                                         }
                                     });
    }
}
