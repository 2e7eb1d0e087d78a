package com.accenture.bradeza.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.keystore.AndroidKeyStoreStandIn;
import unnamed.AppPreferences;
import com.accenture.bradeza.AppRun;
import unnamed.ProfileTestStart;

/**
 * Firebase starts RenaultMessagingIDService (INSTANCE_ID_EVENT) when it issues the device a token:
 * signed in, the service registers that token for the person with the push service, and only a
 * registration that went through marks the token saved.
 */
@RunWith(RobolectricTestRunner.class)
public class TokenRegistrationTest {

    private static final String SAVED = "TOKEN_MESSAGING_SAVE_TO_SERVER";

    @BeforeClass
    public static void deviceKeyStore() {
        AndroidKeyStoreStandIn.install();
    }

    @Test
    public void signedInTokenReachesThePushServiceAndIsMarkedSaved() throws Exception {
        ProfileTestStart start = ProfileTestStart.signIn();
        try {
            tokenIssued();
            AppRun.await(() -> AppPreferences.getInstance().getBoolean(SAVED));
        } finally {
            start.app.stop();
        }

        assertEquals(FirebaseInstanceId.getInstance().getToken(), push().getString("token", null));
        assertEquals(ProfileTestStart.PERSON, push().getString("userKey", null));
    }

    @Test
    public void withoutPersonNothingIsSent() {
        tokenIssued();

        assertFalse(push().contains("token"));
        assertFalse(AppPreferences.getInstance().getBoolean(SAVED));
    }

    /** Starts the service as Firebase does when it issues a token, until the service is done. */
    private static void tokenIssued() {
        RenaultMessagingIDService service = Robolectric.buildService(RenaultMessagingIDService.class,
                new Intent("com.google.firebase.INSTANCE_ID_EVENT")).create().startCommand(0, 1).get();
        AppRun.await(() -> shadowOf(service).isStoppedBySelf());
    }

    /** What the push service (the Neolane stand-in) was sent. */
    private static SharedPreferences push() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.neolane.android.v1.registration", Context.MODE_PRIVATE);
    }
}
