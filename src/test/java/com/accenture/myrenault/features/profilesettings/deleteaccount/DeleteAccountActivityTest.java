package com.accenture.myrenault.features.profilesettings.deleteaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import com.accenture.myrenault.R;
import com.bradeza.configurator.central.network.RxConfigurationEndpointInterface;
import com.pelderio.personrepo.PersonsDatabase;
import com.pelderio.personrepo.models.GEmail;
import com.pelderio.personrepo.models.GPerson;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import stubs.keystore.AndroidKeyStoreStandIn;
import stubs.server.StandInServer;
import stubs.server.StandIns;
import unnamed.AppPreferences;
import unnamed.BuildVariantStore;
import unnamed.ConfDao;
import unnamed.ConfService;
import unnamed.ConfigRepository;
import unnamed.ConfigRepository2;
import unnamed.ContextNetworkMonitor;
import unnamed.GigyaApiService;
import unnamed.WordingDao;

/**
 * Closing the account from the settings, through the app's start and injection, signed in as Ana
 * against the stand-in server: with a reason and the password the account is deleted, the app
 * starts again at its launcher, and the account no longer signs in.
 */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountActivityTest {
    private static final String EMAIL = "ana.horvat@example.hr";
    private static final String PASSWORD = "Lozinka2024";

    @BeforeClass
    public static void deviceKeyStore() {
        AndroidKeyStoreStandIn.install();
    }

    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    @Test
    public void deletingTheAccountWithAReasonRestartsSignedOut() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInServer server = StandIns.start(app);
        try {
            AppPreferences prefs = AppPreferences.getInstance(app);
            ConfigRepository config = new ConfigRepository(app, new ConfService(new ConfigRepository2(
                    RxConfigurationEndpointInterface.create(), new BuildVariantStore(prefs))), new ConfDao(app), new WordingDao(app));
            config.getConf(7).blockingGet();
            config.getWording(7).blockingGet();
            GigyaApiService gigya = new GigyaApiService(app, new ContextNetworkMonitor(app));
            String uid = gigya.login(EMAIL, PASSWORD).blockingGet().UID;
            prefs.setStringSynchronously("GIGYA_UID", uid);
            prefs.setStringSynchronously("com.accenture.renault.WIRED_ACCESS_TOKEN", gigya.getJwt(uid).blockingGet().idToken);
            prefs.setStringSynchronously("PERSON_ID", "person-ana-horvat");
            prefs.setStringSynchronously("WIRED_ACCOUNT_ID", "account-ana-horvat");
            // The person as the profile tab stores it.
            GPerson person = new GPerson();
            person.setPersonId("person-ana-horvat");
            person.setEmails(Collections.singletonList(new GEmail("MAIN", EMAIL)));
            Completable.fromAction(() -> PersonsDatabase.getInstance(app, prefs).personDao().insertPerson(person))
                    .subscribeOn(Schedulers.io()).blockingAwait();

            DeleteAccountActivity activity = Robolectric.buildActivity(DeleteAccountActivity.class).setup().get();
            Spinner reasons = activity.findViewById(R.id.delete_account_select_reason);
            waitFor(() -> reasons.getAdapter() != null);
            assertEquals(4, reasons.getAdapter().getCount());

            activity.findViewById(R.id.delete_account_confirm).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, gigya.login(EMAIL, PASSWORD).blockingGet().errorCode);

            reasons.getOnItemSelectedListener().onItemSelected(reasons, null, 1, 1);
            assertEquals("NO_CAR", activity.getSelectedReason().getValueCode());
            ((EditText) activity.findViewById(R.id.delete_account_password)).setText(PASSWORD);
            activity.findViewById(R.id.delete_account_confirm).performClick();

            waitFor(activity::isFinishing);
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertNotNull(next);
            assertEquals("com.accenture.myrenault.activities.splashscreen.SplashScreenActivity", next.getComponent().getClassName());
            assertNotEquals(0, gigya.login(EMAIL, PASSWORD).blockingGet().errorCode);
        } finally {
            server.stop();
        }
    }
}
