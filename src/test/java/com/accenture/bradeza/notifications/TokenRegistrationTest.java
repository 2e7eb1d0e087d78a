package com.accenture.bradeza.notifications;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.neolane.android.v1.Neolane;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.keystore.AndroidKeyStoreStandIn;
import unnamed.AppPreferences;
import unnamed.PushRegistration;
import unnamed.PushRegistrationThread;

/**
 * The messaging token is registered for the signed-in person as RenaultMessagingIDService starts
 * the registration on a token refresh, and only a registration that went through marks the token
 * saved. (Without Play services FirebaseInstanceId issues no token here, so the refresh is driven
 * from the registration thread the service starts.)
 */
@RunWith(RobolectricTestRunner.class)
public class TokenRegistrationTest {

    private static final String SAVED = "TOKEN_MESSAGING_SAVE_TO_SERVER";

    @BeforeClass
    public static void deviceKeyStore() {
        AndroidKeyStoreStandIn.install();
    }

    @Test
    public void registeredTokenIsMarkedSaved() throws InterruptedException {
        register("fcm-token-ana", "person-ana-horvat");

        assertTrue(AppPreferences.getInstance().getBoolean(SAVED));
    }

    @Test
    public void refusedRegistrationLeavesTokenUnsaved() throws InterruptedException {
        register("fcm-token-ana", "");

        assertFalse(AppPreferences.getInstance().getBoolean(SAVED));
    }

    private static void register(String token, String personId) throws InterruptedException {
        Application application = RuntimeEnvironment.getApplication();
        Thread registration = new PushRegistrationThread(new PushRegistration(Neolane.getInstance()),
                token, personId, application, new TokenSaveCallback());
        registration.start();
        registration.join(10_000);
    }
}
