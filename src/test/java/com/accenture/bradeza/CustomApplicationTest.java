package com.accenture.bradeza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import org.robolectric.RuntimeEnvironment;

import com.google.firebase.FirebaseApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.keystore.AndroidKeyStoreStandIn;

import unnamed.AppPreferences;

/**
 * The application's onCreate runs whole: Firebase, the injection graph, the stored country.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomApplicationTest {

    @BeforeClass
    public static void deviceKeyStore() {
        AndroidKeyStoreStandIn.install();
    }

    @Test
    public void startBuildsTheGraphAndStoresTheCountry() {
        CustomApplication application = (CustomApplication) RuntimeEnvironment.getApplication();

        assertSame(application, CustomApplication.getInstance());
        assertNotNull(FirebaseApp.getInstance());
        assertNotNull(application.appComponent);
        assertNotNull(application.activityInjector);
        assertNotNull(application.subscriptions);
        assertEquals(application.buildUtils.getBuildCountry(),
                AppPreferences.getInstance().getString("WIRED_COUNTRY"));
    }
}
