/*
 * Drives three remote-order screens under Robolectric after AppRun.signIn has prepared a signed-in
 * session, and checks what each screen shows or returns. Each test builds its activity through
 * AppRun.build. It then either polls the main looper until a status text or a list changes, or
 * waits on the view model's result. The key-store provider is installed once for the class before
 * any sign-in, and each test's session is stopped after it. Expected texts come from the
 * ConfigManager wording map rather than from literals, so they follow whatever wording is loaded.
 */
package com.accenture.myrenault.features.remotelockunlock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.accenture.bradeza.AppRun;
import com.accenture.myrenault.R;
import com.accenture.myrenault.features.hornlights.HornLightPageActivity;
import com.pelderio.batteryui.history.ChargeHistoryActivity;
import com.pelderio.shared.facades.Status;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import stubs.keystore.AndroidKeyStoreStandIn;
import stubs.server.StandInServer;
import unnamed.ConfigManager;
import unnamed.RemoteOrderViewModel;

/**
 * The remote-order screens from the app's start (its application and injection), Ana signed in
 * with her ZOE as the current car: the lock screen unlocks and locks the car, the horn and lights
 * screen sends its orders, and the charge history lists a month's charges.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteOrderScreensTest {
    /**
     * A fresh session is created by signIn before every test and stopped by stopServer after it.
     */
    private AppRun run;

    @BeforeClass
    public static void deviceKeyStore() {
        // Registers the AndroidKeyStore provider before any test signs in; install ignores repeat
        // calls, so other test classes in the same JVM may call it too.
        AndroidKeyStoreStandIn.install();
    }

    @Before
    public void signIn() throws Exception {
        run = AppRun.signIn();
    }

    @After
    public void stopServer() {
        run.stop();
    }

    /** Runs the main looper until [text] shows [expected]. */
    private static void awaitText(TextView text, String expected) {
        // Polls against a 20-second deadline. Each pass runs the main looper's queued tasks, then
        // sleeps 20 ms so that work on other threads can post back. The deadline is checked only
        // after idling, so one last idle still runs once it has passed.
        long end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(20);
        // contentEquals compares characters with whatever CharSequence the view holds, so spanned
        // text still matches the plain expected string.
        while (!expected.contentEquals(text.getText())) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Shows " + text.getText() + ", not " + expected);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed, so an interrupted run
                // does not keep looping.
                throw new AssertionError(e);
            }
        }
    }

    private static String word(String key) {
        // Map.get gives null for a missing key, so an unknown key makes the assertions compare
        // against null.
        return ConfigManager.getInstance(RuntimeEnvironment.getApplication()).getWording().get(key);
    }

    @Test
    public void theLockScreenUnlocksThenLocksTheCar() {
        // The lock_unlock extra is set to TRUE before setup runs.
        RemoteLockUnlockActivity screen = AppRun.build(RemoteLockUnlockActivity.class,
                new Intent().putExtra("lock_unlock", Boolean.TRUE)).setup().get();
        TextView status = screen.findViewById(R.id.remote_order_status);
        // Read right after setup with no idling, so the locked status must already be on screen
        // when setup() returns.
        assertEquals(word("status_locked"), status.getText().toString());

        ((EditText) screen.findViewById(R.id.remote_order_pin)).setText("1234");
        // The PIN is typed before the first press. The same call-to-action is pressed twice: first
        // the status must reach unlocked, then locked again, and each state is awaited because it
        // arrives asynchronously.
        screen.findViewById(R.id.remote_order_cta).performClick();
        awaitText(status, word("status_unlocked"));
        screen.findViewById(R.id.remote_order_cta).performClick();
        awaitText(status, word("status_locked"));
    }

    @Test
    public void hornAndLightsSendTheirOrders() {
        HornLightPageActivity screen = AppRun.build(HornLightPageActivity.class, null).setup().get();
        // ViewModelProviders.of(screen) is scoped to this activity, so this is the same view model
        // the screen's buttons use; its result is awaited after each click.
        RemoteOrderViewModel orders = ViewModelProviders.of(screen).get(RemoteOrderViewModel.class);
        ((EditText) screen.findViewById(R.id.remote_order_pin)).setText("1234");

        screen.findViewById(R.id.horn_cta).performClick();
        assertEquals(Status.SUCCESS, AppRun.await(orders.getResult()).getStatus());
        screen.findViewById(R.id.lights_cta).performClick();
        assertEquals(Status.SUCCESS, AppRun.await(orders.getResult()).getStatus());
    }

    @Test
    public void theChargeHistoryListsTheChargesOfTheLatestMonth() {
        ChargeHistoryActivity screen = AppRun.build(ChargeHistoryActivity.class, null).setup().get();
        android.widget.LinearLayout charges = screen.findViewById(R.id.monthly_charges);
        // Idles until the list has a first child or 20 seconds pass. Unlike awaitText it neither
        // sleeps nor fails on timeout, so a list that stays empty is caught by the count assertion
        // below.
        long end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(20);
        while (charges.getChildCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the month of the stand-in's latest charge, and those of its charges whose days, as served, fall in it
        YearMonth latest = YearMonth.from(StandInServer.served(LocalDate.of(2026, 12, 11)));
        // Counts the listed days whose served month equals the latest one. If served leaves days
        // unchanged, only the last two listed days share that month, so two rows are expected.
        long inLatest = Stream.of("2026-10-28", "2026-11-04", "2026-11-18", "2026-11-25", "2026-12-02", "2026-12-11")
                .filter(day -> YearMonth.from(StandInServer.served(LocalDate.parse(day))).equals(latest)).count();
        assertEquals(inLatest, charges.getChildCount());
        // The title must be the latest month formatted as yyyyMM, a four-digit year followed by a
        // two-digit month.
        assertEquals(latest.format(DateTimeFormatter.ofPattern("yyyyMM")), ((TextView) screen.findViewById(R.id.monthly_title)).getText().toString());
    }
}
