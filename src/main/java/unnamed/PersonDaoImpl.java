/*
 * Maps GPerson to and from the persons table by hand. bindPerson fills the 22 column placeholders
 * shared by the insert and update statements, readPerson builds a person from the first row of a
 * cursor, and byId prepares the lookup query used by both getters. Each write runs in its own
 * transaction on the database given to the constructor. The reads run database.query only when the
 * returned Single or Flowable is subscribed.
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

import com.pelderio.personrepo.models.GIdp;
import com.pelderio.personrepo.models.GPerson;

import java.util.concurrent.Callable;

import io.reactivex.Flowable;
import io.reactivex.Single;

/**
 * Data access for the persons table, keyed by personId; the lists are stored as JSON text
 * through Converters and the sign-in account's fields as the idp columns. Insert and update skip
 * a conflicting row. The lookup by id throws EmptyResultSetException when no row matches; the
 * Flowable lookup emits nothing until the row exists and again on every change of the table.
 */
public final class PersonDaoImpl implements PersonDao {
    /**
     * All statements, queries and transactions below go through this one database.
     */
    private final RoomDatabase database;
    private final EntityInsertionAdapter insertionAdapterOfPerson;
    private final EntityDeletionOrUpdateAdapter updateAdapterOfPerson;
    private final SharedSQLiteStatement deleteAllStatement;
    /**
     * Turns the list fields into text on write and parses them back on read; one instance serves
     * both directions.
     */
    private final Converters converters = new Converters();

    public PersonDaoImpl(RoomDatabase database) {
        this.database = database;
        // The insertion adapter reuses bindPerson for its 22 placeholders.
        this.insertionAdapterOfPerson = new EntityInsertionAdapter(database) {
            @Override
            public final String createQuery() {
                // Placeholders 1 to 22 follow this column order, and bindPerson must match it
                // index for index.
                return "INSERT OR IGNORE INTO `persons`(`personId`,`civility`,`firstName`,`lastName`,`lastName2`,`dateOfBirth`,`creationDate`,`modificationDate`,`addresses`,`emails`,`phones`,`updateDate`,`communicationAgreements`,`accounts`,`idpId`,`idpType`,`idpStatus`,`termsConditionAcceptance`,`termsConditionLastAcceptanceDate`,`termsConditionLastModificationDate`,`login`,`loginType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object entity) {
                bindPerson(statement, (GPerson) entity);
            }
        };
        this.updateAdapterOfPerson = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public final String createQuery() {
                // The same 22 columns as the insert, followed by the WHERE key as placeholder 23;
                // personId is bound in both SET and WHERE.
                return "UPDATE OR IGNORE `persons` SET `personId` = ?, `civility` = ?, `firstName` = ?, `lastName` = ?, `lastName2` = ?, `dateOfBirth` = ?, `creationDate` = ?, `modificationDate` = ?, `addresses` = ?, `emails` = ?, `phones` = ?, `updateDate` = ?, `communicationAgreements` = ?, `accounts` = ?, `idpId` = ?, `idpType` = ?, `idpStatus` = ?, `termsConditionAcceptance` = ?, `termsConditionLastAcceptanceDate` = ?, `termsConditionLastModificationDate` = ?, `login` = ?, `loginType` = ? WHERE `personId` = ?";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object entity) {
                GPerson person = (GPerson) entity;
                bindPerson(statement, person);
                // The WHERE key is bound last, from the same personId that bindPerson put in
                // placeholder 1.
                statement.bindString(23, person.getPersonId());
            }
        };
        // Compiled once and reused through acquire and release in deleteAllPersons.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public final String createQuery() {
                return "DELETE FROM persons";
            }
        };
    }

    /**
     * Binds SQL NULL for a null value instead of passing null to bindString.
     */
    private static void bindNullable(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /**
     * Fills placeholders 1 to 22 in the insert's column order; the update uses the same filling
     * and adds the key as 23.
     */
    private void bindPerson(SupportSQLiteStatement statement, GPerson person) {
                bindNullable(statement, 1, person.getPersonId());
                bindNullable(statement, 2, person.getCivility());
                bindNullable(statement, 3, person.getFirstName());
                bindNullable(statement, 4, person.getLastName());
                bindNullable(statement, 5, person.getLastName2());
                bindNullable(statement, 6, person.getDateOfBirth());
                bindNullable(statement, 7, person.getCreationDate());
                bindNullable(statement, 8, person.getModificationDate());
                // The list fields are stored as text produced by converters; a null result binds
                // NULL.
                bindNullable(statement, 9, converters.addressesToString(person.getAddresses()));
                bindNullable(statement, 10, converters.emailsToString(person.getEmails()));
                bindNullable(statement, 11, converters.phonesToString(person.getPhones()));
                bindNullable(statement, 12, person.getUpdateDate());
                bindNullable(statement, 13, converters.communicationsToString(person.getCommunicationAgreements()));
                bindNullable(statement, 14, converters.acccountsToString(person.getAccounts()));
                // With no idp object, all three idp columns are NULL, which readPerson reads back
                // as no idp.
                bindNullable(statement, 15, person.getIdp() == null ? null : person.getIdp().getIdpId());
                bindNullable(statement, 16, person.getIdp() == null ? null : person.getIdp().getIdpType());
                bindNullable(statement, 17, person.getIdp() == null ? null : person.getIdp().getIdpStatus());
                // The nullable Boolean is stored as 1, 0 or NULL, so an unknown acceptance stays
                // distinct from false.
                if (person.getTermsConditionAcceptance() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, person.getTermsConditionAcceptance() ? 1 : 0);
                }
                bindNullable(statement, 19, person.getTermsConditionLastAcceptanceDate());
                bindNullable(statement, 20, person.getTermsConditionLastModificationDate());
                bindNullable(statement, 21, person.getLogin());
                bindNullable(statement, 22, person.getLoginType());
    }

    @Override
    public long insertPerson(GPerson person) {
        database.beginTransaction();
        try {
            // When OR IGNORE skips a conflicting row, the insert changes nothing and the returned
            // id is -1 instead of a rowid.
            long id = insertionAdapterOfPerson.insertAndReturnId(person);
            // Marked successful only if the insert did not throw; endTransaction in finally then
            // commits, or else rolls back.
            database.setTransactionSuccessful();
            return id;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void updatePerson(GPerson person) {
        database.beginTransaction();
        try {
            // handle binds the person and runs the update; when no row has this personId, nothing
            // changes and no error is raised.
            updateAdapterOfPerson.handle(person);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public Single<GPerson> getPersonByPersonId(final String personId) {
        // The query is taken from Room's pool now but runs only on subscribe. finalize returns it
        // to the pool when the callable is collected, so the Single can be subscribed more than
        // once.
        final RoomSQLiteQuery query = byId(personId);
        return Single.fromCallable(new Callable<GPerson>() {
            @Override
            public GPerson call() throws Exception {
                GPerson person = readPerson(query);
                if (person == null) {
                    // A Single cannot emit null, so a missing row becomes an
                    // EmptyResultSetException carrying the SQL.
                    throw new EmptyResultSetException("Query returned empty result set: " + query.getSql());
                }
                return person;
            }

            @Override
            protected final void finalize() {
                query.release();
            }
        });
    }

    @Override
    public Flowable<GPerson> getPersonByPersonIdFlowable(final String personId) {
        final RoomSQLiteQuery query = byId(personId);
        // RxRoom runs the callable again whenever the persons table changes, using the same bound
        // query each time; a null from readPerson emits nothing.
        return RxRoom.createFlowable(database, new String[]{"persons"}, new Callable<GPerson>() {
            @Override
            public GPerson call() throws Exception {
                return readPerson(query);
            }

            @Override
            protected final void finalize() {
                query.release();
            }
        });
    }

    @Override
    public void deleteAllPersons() {
        // The statement is taken from the shared pool and returned in finally after the
        // transaction ends, even if the delete throws.
        SupportSQLiteStatement statement = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllStatement.release(statement);
        }
    }

    private static RoomSQLiteQuery byId(String personId) {
        // One placeholder. A null personId binds NULL, and since "= NULL" matches no row, the
        // Single then fails and the Flowable emits nothing.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM persons WHERE persons.personId = ?", 1);
        if (personId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, personId);
        }
        return query;
    }

    /**
     * The first matching row, or null.
     */
    private GPerson readPerson(RoomSQLiteQuery query) {
        // Runs the query on the calling thread; the Rx wrappers decide which thread that is.
        Cursor cursor = database.query(query);
        try {
            // An empty cursor yields null, and only the first row is read even if more rows match.
            if (!cursor.moveToFirst()) {
                return null;
            }
            // Column positions are looked up by name, so they do not depend on the order of SELECT
            // *; a missing column throws.
            int personIdIndex = cursor.getColumnIndexOrThrow("personId");
            int civilityIndex = cursor.getColumnIndexOrThrow("civility");
            int firstNameIndex = cursor.getColumnIndexOrThrow("firstName");
            int lastNameIndex = cursor.getColumnIndexOrThrow("lastName");
            int lastName2Index = cursor.getColumnIndexOrThrow("lastName2");
            int dateOfBirthIndex = cursor.getColumnIndexOrThrow("dateOfBirth");
            int creationDateIndex = cursor.getColumnIndexOrThrow("creationDate");
            int modificationDateIndex = cursor.getColumnIndexOrThrow("modificationDate");
            int addressesIndex = cursor.getColumnIndexOrThrow("addresses");
            int emailsIndex = cursor.getColumnIndexOrThrow("emails");
            int phonesIndex = cursor.getColumnIndexOrThrow("phones");
            int updateDateIndex = cursor.getColumnIndexOrThrow("updateDate");
            int communicationAgreementsIndex = cursor.getColumnIndexOrThrow("communicationAgreements");
            int accountsIndex = cursor.getColumnIndexOrThrow("accounts");
            int idpIdIndex = cursor.getColumnIndexOrThrow("idpId");
            int idpTypeIndex = cursor.getColumnIndexOrThrow("idpType");
            int idpStatusIndex = cursor.getColumnIndexOrThrow("idpStatus");
            int termsConditionAcceptanceIndex = cursor.getColumnIndexOrThrow("termsConditionAcceptance");
            int termsConditionLastAcceptanceDateIndex = cursor.getColumnIndexOrThrow("termsConditionLastAcceptanceDate");
            int termsConditionLastModificationDateIndex = cursor.getColumnIndexOrThrow("termsConditionLastModificationDate");
            int loginIndex = cursor.getColumnIndexOrThrow("login");
            int loginTypeIndex = cursor.getColumnIndexOrThrow("loginType");
            GIdp idp = null;
            // An idp is built if any of its three columns is set; a row with only idpType still
            // gives an idp, with a null id and status.
            if (!cursor.isNull(idpIdIndex) || !cursor.isNull(idpTypeIndex) || !cursor.isNull(idpStatusIndex)) {
                idp = new GIdp(cursor.getString(idpIdIndex), cursor.getString(idpTypeIndex), cursor.getString(idpStatusIndex));
            }
            // Arguments follow GPerson's constructor order. Lists are parsed back by converters,
            // and termsConditionAcceptance maps NULL to null and any nonzero value to true.
            return new GPerson(cursor.getString(personIdIndex),
                        cursor.getString(civilityIndex),
                        cursor.getString(firstNameIndex),
                        cursor.getString(lastNameIndex),
                        cursor.getString(lastName2Index),
                        cursor.getString(dateOfBirthIndex),
                        cursor.getString(creationDateIndex),
                        cursor.getString(modificationDateIndex),
                        converters.fromAddresses(cursor.getString(addressesIndex)),
                        converters.fromEmails(cursor.getString(emailsIndex)),
                        converters.fromPhones(cursor.getString(phonesIndex)),
                        cursor.getString(updateDateIndex),
                        converters.fromCommunications(cursor.getString(communicationAgreementsIndex)),
                        converters.fromAccounts(cursor.getString(accountsIndex)),
                        idp,
                        cursor.isNull(termsConditionAcceptanceIndex) ? null : cursor.getInt(termsConditionAcceptanceIndex) != 0,
                        cursor.getString(termsConditionLastAcceptanceDateIndex),
                        cursor.getString(termsConditionLastModificationDateIndex),
                        cursor.getString(loginIndex),
                        cursor.getString(loginTypeIndex));
        } finally {
            // The cursor is closed on every path, including the empty-row return and a failed
            // column lookup.
            cursor.close();
        }
    }
}
