/*
 * Each test signs in through AppRun and opens DetailedInformationActivity from an Intent. The full
 * test hands a ChargingSpot under the fragment's key and reads the views through the window's
 * decor view, while the other test sends no extra. The texts are read only after the wait for the
 * plug list to hold two rows.
 */
package com.accenture.myrenault.features.navigation.tripInformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.accenture.bradeza.AppRun;
import com.accenture.bradeza.R;
import com.accenture.myrenault.features.navigation.PoiScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Calendar;

import renault.glue.kamareon.models.chargingspot.ChargingSpot;
import renault.glue.kamareon.models.chargingspot.OpeningSlot;
import stubs.keystore.AndroidKeyStoreStandIn;
import stubs.server.StandInServer;
import unnamed.ChargingSpotFragment;

/**
 * The detailed information of one charging spot, from the app's start signed in as Ana: its
 * address and distance, the hours of each day (closed on the days without hours), its plugs, its
 * powers and its means of payment.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailedInformationActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;
    private AppRun run;

    @BeforeClass
    public static void deviceKeyStore() {
        AndroidKeyStoreStandIn.install();
    }

    @Before
    public void start() throws Exception {
        run = AppRun.signIn();
        server = run.server;
    }

    @After
    public void stopServer() {
        run.stop();
    }

    /**
     * Every id passed must name a TextView on the page, or the cast fails.
     */
    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void theDetailsOfASpotShowItsHoursPlugsPowersAndPayment() {
        // Monday has two slots and Saturday one, and no other day has any, which the closed checks
        // below rely on; the spot also carries 1500.0, availability 4 and two means of payment.
        ChargingSpot spot = new ChargingSpot("spot-arena", "Punionica Arena", "Ulica Vice Vukova 8, Zagreb", 45.772, 15.944,
                1500.0, true, Arrays.asList(
                        new OpeningSlot(Calendar.MONDAY, "08:00", "12:00"),
                        new OpeningSlot(Calendar.MONDAY, "14:00", "18:00"),
                        new OpeningSlot(Calendar.SATURDAY, "09:00", "13:00")),
                new ChargingSpot.AvailabilityStatus(4), new ChargingSpot.Payment(Arrays.asList("card", "app")),
                Arrays.asList("2", "3"), Arrays.asList(0, 2));
        run.open(new Intent(app, DetailedInformationActivity.class).putExtra(ChargingSpotFragment.Companion.getKEY_OBJECT(), spot));
        DetailedInformationActivity screen = (DetailedInformationActivity) run.front;
        // findViewById is null until the layout holding the plug list is set, hence the null check
        // before the cast.
        assertTrue(run.runUntil(front -> screen.findViewById(R.id.plugList) != null
                && ((RecyclerView) screen.findViewById(R.id.plugList)).getChildCount() == 2, 10_000));
        // The decor view is the window's root, so lookups from it reach every view on the screen.
        View page = screen.getWindow().getDecorView();

        assertEquals("Punionica Arena", text(page, R.id.title));
        assertEquals("Ulica Vice Vukova 8, Zagreb", text(page, R.id.address));
        // The spot's 1500.0 shows as 1,50 km, with two decimals and a comma.
        assertEquals("1,50 km", text(page, R.id.distance));
        assertEquals("Slobodna mjesta : 4", text(page, R.id.station_open));
        // A day's slots are joined with ", " in the order given.
        assertEquals("08:00 - 12:00, 14:00 - 18:00", text(page, R.id.tvMondayHours));
        assertEquals("09:00 - 13:00", text(page, R.id.tvSaturdayHours));
        // Sunday and Tuesday have no slot, so both show the closed word.
        assertEquals("Zatvoreno", text(page, R.id.tvSundayHours));
        assertEquals("Zatvoreno", text(page, R.id.tvTuesdayHours));
        // The means of payment are joined with ", " after the label.
        assertEquals("Načini plaćanja : card, app", text(page, R.id.meansOfPaymentLabel));
        RecyclerView powers = page.findViewById(R.id.powerChargeList);
        // Two power rows, read in adapter order.
        assertEquals(2, powers.getChildCount());
        assertEquals("3 kW", ((TextView) powers.getChildAt(0)).getText().toString());
        assertEquals("22 kW", ((TextView) powers.getChildAt(1)).getText().toString());
    }

    @Test
    public void withoutASpotTheScreenCloses() {
        run.open(new Intent(app, DetailedInformationActivity.class));
        // With no spot extra the screen finishes as soon as it opens.
        assertTrue(run.front.isFinishing());
    }
}
