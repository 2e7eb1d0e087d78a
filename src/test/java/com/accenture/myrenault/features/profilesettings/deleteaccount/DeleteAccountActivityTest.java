/*
 * One test signs in through ProfileTestStart, taps the delete button on the host and opens the
 * activity that click started. It checks that confirming without a reason sends nothing, and that
 * a reason plus the password deletes the account. Whether the account still exists is read from a
 * direct GigyaApiService login: error code 0 before the deletion, non-zero after. The try/finally
 * stops the app even when an assertion fails.
 */
package com.accenture.myrenault.features.profilesettings.deleteaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.Spinner;

import com.accenture.bradeza.features.unloggedhome.LoginActivity;
import com.accenture.myrenault.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.keystore.AndroidKeyStoreStandIn;
import unnamed.ContextNetworkMonitor;
import unnamed.GigyaApiService;
import com.accenture.bradeza.AppRun;
import com.accenture.bradeza.activities.MainActivity;
import unnamed.ProfileTestStart;

/**
 * Closing the account from the settings page, from the app's start signed in as Ana: with a reason
 * and the password the account is deleted, the welcome screen shows the "account deleted" ribbon,
 * and the account no longer signs in.
 */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountActivityTest {

    @BeforeClass
    public static void deviceKeyStore() {
        AndroidKeyStoreStandIn.install();
    }

    @Test
    public void deletingTheAccountWithAReasonOpensTheWelcomeScreenWithItsRibbon() throws Exception {
        ProfileTestStart start = ProfileTestStart.signIn();
        try {
            // The host is taken at index 2, where the delete button is found.
            MainActivity host = start.host(2);
            host.findViewById(R.id.profile_menu_settings_delete_cta).performClick();
            // getNextStartedActivity returns the Intent the click started, and opening it makes
            // the delete screen the front.
            DeleteAccountActivity activity = (DeleteAccountActivity) start.app.open(shadowOf(host).getNextStartedActivity()).front;
            Spinner reasons = activity.findViewById(R.id.delete_account_select_reason);
            AppRun.await(() -> reasons.getAdapter() != null);
            // The spinner's adapter is set later, so it is awaited before its four reasons are
            // counted.
            assertEquals(4, reasons.getAdapter().getCount());

            // No reason picked: nothing is sent.
            activity.findViewById(R.id.delete_account_confirm).performClick();
            // Runs the app for 200 ms with nothing to wait for, giving any send from the click
            // time to happen.
            start.app.runUntil(front -> false, 200);
            GigyaApiService gigya = new GigyaApiService(activity, new ContextNetworkMonitor(activity));
            assertEquals(0, gigya.login(ProfileTestStart.EMAIL, ProfileTestStart.PASSWORD).blockingGet().errorCode);

            // The listener is called directly with position 1, which the screen maps to the NO_CAR
            // reason.
            reasons.getOnItemSelectedListener().onItemSelected(reasons, null, 1, 1);
            assertEquals("NO_CAR", activity.getSelectedReason().getValueCode());
            ((EditText) activity.findViewById(R.id.delete_account_password)).setText(ProfileTestStart.PASSWORD);
            activity.findViewById(R.id.delete_account_confirm).performClick();

            // Allows up to 20 seconds for the welcome screen and its ribbon text to show together.
            assertTrue(start.app.runUntil(front -> front instanceof LoginActivity && start.app.texts().contains("Račun je izbrisan"), 20_000));
            assertNotEquals(0, gigya.login(ProfileTestStart.EMAIL, ProfileTestStart.PASSWORD).blockingGet().errorCode);
        } finally {
            start.app.stop();
        }
    }
}
