/*
 * Room in-memory databases for persons and offers, exercised through their DAOs on the test
 * thread. Each test builds its own database, runs inserts, queries, updates and deletes, and
 * closes it in a finally block. The config uses a plain Application, so the app's own application
 * class is not started.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.room.EmptyResultSetException;
import androidx.room.Room;
import org.robolectric.RuntimeEnvironment;

import com.bradeza.offerrepo.models.Asset;
import com.bradeza.offerrepo.models.Offer;
import com.pelderio.personrepo.PersonsDatabase;
import com.pelderio.personrepo.models.GAccount;
import com.pelderio.personrepo.models.GAddress;
import com.pelderio.personrepo.models.GEmail;
import com.pelderio.personrepo.models.GIdp;
import com.pelderio.personrepo.models.GPerson;
import com.pelderio.personrepo.models.GPhone;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import offerrepo.OffersDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The persons and offers tables keep what the app stores in them, through their Room
 * implementations.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PersonAndOfferStorageTest {

    /**
     * Every field but the last name is fixed, so two calls are equal only when the last names
     * match, and both share person id "P1".
     */
    private static GPerson person(String lastName) {
        return new GPerson("P1", "MR", "Ada", lastName, null, "1815-12-10", null, null,
                Collections.singletonList(new GAddress("HOME", "1 rue de la Paix", "Paris", "75002", "FR")),
                Collections.singletonList(new GEmail("MAIN", "ada@example.org")),
                Collections.singletonList(new GPhone("MOBILE", "0601020304", "33")),
                "2026-12-16", null,
                Collections.singletonList(new GAccount("A1", "FR", "MYRENAULT", "OWNER", "ACTIVE")),
                new GIdp("I1", "GIGYA", "UNVERIFIED"), true, null, null, "ada@example.org", "EMAIL");
    }

    @Test
    public void personIsStoredOnceUpdatedAndDeleted() {
        // allowMainThreadQueries is needed because Room rejects queries on the main thread and the
        // test calls the DAO there.
        PersonsDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), PersonsDatabase.class)
                .allowMainThreadQueries().build();
        try {
            PersonDao dao = db.personDao();
            // A row id above zero means the row was inserted.
            assertTrue(dao.insertPerson(person("Lovelace")) > 0);
            // A second insert of the same person is ignored.
            assertEquals(-1L, dao.insertPerson(person("Other")));

            GPerson stored = dao.getPersonByPersonId("P1").blockingGet();
            // The whole person read back equals the one inserted, nested lists and identity
            // provider included.
            assertEquals(person("Lovelace"), stored);
            assertEquals("UNVERIFIED", stored.getIdp().getIdpStatus());
            // The account id read back is the id of the person's only GAccount.
            assertEquals("A1", stored.getAccountId());

            dao.updatePerson(person("Byron"));
            // The Flowable query sees the replaced last name.
            assertEquals("Byron", dao.getPersonByPersonIdFlowable("P1").blockingFirst().getLastName());

            dao.deleteAllPersons();
            try {
                // Room's Single fails with EmptyResultSetException when no row matches, and
                // blockingGet rethrows it.
                dao.getPersonByPersonId("P1").blockingGet();
                // Reached only if a row came back after the delete.
                throw new AssertionError("the person should be gone");
            } catch (EmptyResultSetException expected) {
                // no row left
            }
        } finally {
            db.close();
        }
    }

    @Test
    public void offersAreListedPerPersonAndDeletedPerCar() {
        OffersDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), OffersDatabase.class)
                .allowMainThreadQueries().build();
        try {
            OfferDao dao = db.offerDao();
            // The user offer belongs to P1 and has no VIN; the car offer belongs to P2 with VIN
            // "VF1".
            Offer mine = new Offer("O1", "Winter check", "Free check", "See", "https://img/1", true, "2027-01-31",
                    Collections.singletonList(new Asset("main", "https://img/1")), "P1", null);
            Offer car = new Offer("O2", "Tyres", null, null, null, false, null, null, "P2", "VF1");
            // The list holds a null between the two offers, and only two ids come back.
            List<Long> ids = dao.insertAll(Arrays.asList(mine, null, car));
            assertEquals(2, ids.size());

            // Only P1's offer is listed for P1.
            List<Offer> offers = dao.getUserOffers("P1").blockingFirst();
            assertEquals(Collections.singletonList(mine), offers);
            // The nested assets survive the round trip.
            assertEquals("https://img/1", offers.get(0).getAssets().get(0).getUrl());

            // Deleting by VIN reports one row, the car offer.
            assertEquals(1, dao.deleteOfferByVin("VF1"));
            assertTrue(dao.getCarOffers("P2").blockingFirst().isEmpty());
            // No offers for P3, so nothing is deleted.
            assertEquals(0, dao.deleteOfferByPersonId("P3"));

            // clearAllTables empties every table, leaving P1 with no offers.
            db.clearAllTables();
            assertTrue(dao.getUserOffers("P1").blockingFirst().isEmpty());
        } finally {
            db.close();
        }
    }
}
