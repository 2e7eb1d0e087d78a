/*
 * Opens CharacteristicsActivity for DetailsTestStart.ZOE in Robolectric, the way the dashboard
 * opens it, and checks what the screen shows and what its share action sends. A DetailsTestStart
 * made before each test provides the signed-in state, and it is stopped after each test. The test
 * waits for the adapter to fill, compares the equipment family titles and the texts on screen,
 * taps family headers to check that only one family stays open, and inspects the mail intent the
 * share item starts.
 */
package com.accenture.bradeza.features.characteristics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.accenture.bradeza.AppRun;
import com.accenture.bradeza.R;
import com.github.florent37.expansionpanel.ExpansionLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubs.keystore.AndroidKeyStoreStandIn;
import stubs.server.StandInServer;
import unnamed.DetailsTestStart;
import unnamed.EquipmentsFamily;

/**
 * The characteristics screen from the app's start, Ana signed in, opened as the dashboard's
 * characteristics block opens it (the current car's VIN and picture): it shows the stand-in's
 * details and equipment of the ZOE, and its share action mails them.
 */
@RunWith(RobolectricTestRunner.class)
public class CharacteristicsActivityTest {
    /**
     * Made fresh before each test and stopped after it.
     */
    private DetailsTestStart start;

    @BeforeClass
    public static void deviceKeyStore() {
        AndroidKeyStoreStandIn.install();
    }

    @Before
    public void signIn() throws Exception {
        start = new DetailsTestStart(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        start.stop();
    }

    /** Taps the header of the equipment family [title]; its equipment's layout. */
    private static ExpansionLayout tapFamily(CharacteristicsActivity screen, String title) {
        // Collects every view whose text matches title and takes the first match's parent as the
        // header, so a title missing from the screen throws at get(0).
        ArrayList<View> found = new ArrayList<>();
        screen.binding.getRoot().findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        ViewGroup header = (ViewGroup) found.get(0).getParent();
        // Clicking the header toggles its family; idling the main looper lets the expansion run
        // before its state is read.
        header.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup row = (ViewGroup) header.getParent();
        // The family's ExpansionLayout is the view right after the header in the same row.
        return (ExpansionLayout) row.getChildAt(row.indexOfChild(header) + 1);
    }

    @Test
    public void theCarsCharacteristicsAreShownAndMailed() {
        // The cast on null picks the putExtra(String, String) overload, so char-image is put as a
        // null String alongside the car's VIN.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CharacteristicsActivity.class)
                .putExtra("char-vin", DetailsTestStart.ZOE)
                .putExtra("char-image", (String) null);
        // The activity is built and set up before the test reads its adapter and views.
        CharacteristicsActivity screen = AppRun.build(CharacteristicsActivity.class, intent).setup().get();

        // Polls for up to 20 seconds while the adapter is empty, idling the main looper so that
        // results posted from background work are delivered. If the time runs out, the family
        // assertion fails on an empty list.
        long end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(20);
        while (screen.adapter.items.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        List<String> families = new ArrayList<>();
        for (EquipmentsFamily family : screen.adapter.items) {
            families.add(family.getTitle());
        }
        // Titles are compared in the adapter's order, and comparing whole lists also checks there
        // are exactly three.
        assertEquals(List.of("Multimedija", "Pomoć u vožnji", "Punjenje"), families);
        List<String> shown = AppRun.texts(screen.binding.getRoot());
        // The failure message prints every text found; the expected list mixes detail labels,
        // their values and the VIN.
        assertTrue(shown.toString(), shown.containsAll(List.of("Marka", "RENAULT", "Model", "ZOE", "ZOE R135 Intens", "Električni",
                "Automatski", DetailsTestStart.ZOE, "Multimedija")));
        // a family's header opens its equipment, and closes the family that was open
        ExpansionLayout multimedia = tapFamily(screen, "Multimedija");
        assertTrue(multimedia.isExpanded());
        // Opening Punjenje closes Multimedija, so only one family is expanded at a time.
        assertTrue(tapFamily(screen, "Punjenje").isExpanded());
        assertFalse(multimedia.isExpanded());

        // onOptionsItemSelected returns true for the share item, meaning it was handled.
        assertTrue(screen.onOptionsItemSelected(new RoboMenuItem(R.id.item_shared)));
        // The share starts a chooser, whose EXTRA_INTENT holds the actual mail intent.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(mail);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // SENDTO with a bare mailto: URI names no recipient.
        assertEquals("mailto:", mail.getDataString());
        assertEquals("Karakteristike mog vozila", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString();
        // The mail body holds lines of the form "label : value". The expected date text comes from
        // StandInServer.served for the same date, so it matches the format the date is served in.
        for (String expected : List.of("KARAKTERISTIKE", "Marka : RENAULT", "Model : ZOE", "Prva registracija : " + StandInServer.served(LocalDate.of(2024, 3, 2)), "Verzija : ZOE R135 Intens",
                "Pogon : Električni", "MULTIMEDIJA", "Navigacija", "PUNJENJE", "Brzo punjenje CCS")) {
            // Each expected line may appear anywhere in the body, and the failure message carries
            // the whole text.
            assertTrue(expected + " in " + text, text.contains(expected));
        }
    }
}
