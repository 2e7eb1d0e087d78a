package stubs.server;

import android.content.Context;

import com.bradeza.configurator.central.network.RxConfigurationEndpointInterface;

import java.io.IOException;
import java.lang.reflect.Field;

import com.accenture.bradeza.CustomApplication;

import unnamed.AppPreferences;
import unnamed.ConfigManager;
import unnamed.GigyaApiService;
import unnamed.KonfigStore;
import unnamed.RetrofitHelper;

/**
 * Starts the stand-in server for the tests and the start command, and points the app's server
 * address settings at it, so that no test or start calls an address the code fixes.
 */
public final class StandIns {

    /** Every AppPreferences key that names a server address. */
    public static final String[] TARGET_KEYS = {
            RxConfigurationEndpointInterface.TARGET_KEY,
            RetrofitHelper.WIRED_TARGET,
            GigyaApiService.GIGYA_TARGET,
            "com.accenture.renault.BFF_TARGET",
            "com.accenture.renault.DONGLE_AUTH_TARGET",
            "com.accenture.renault.DONGLE_CAR_ADAPTER_TARGET",
    };

    private StandIns() {
    }

    /**
     * Starts a server and points the settings of the app running in [context] at it. Robolectric
     * keeps static fields from one test to the next, so the app's singletons bound to an earlier
     * test's application are dropped first, as a new process would start without them.
     */
    public static StandInServer start(Context context) throws IOException {
        forgetSingletons();
        StandInServer server = StandInServer.start();
        pointSettingsAt(context, server.address());
        // The garage's list was made by this application's start, on the settings object that
        // was dropped: it reads this test's settings, as a new process would.
        if (context.getApplicationContext() instanceof CustomApplication) {
            ((CustomApplication) context.getApplicationContext()).subscriptions.setPrefs(AppPreferences.getInstance(context));
        }
        return server;
    }

    public static void pointSettingsAt(Context context, String address) {
        AppPreferences preferences = AppPreferences.getInstance(context.getApplicationContext());
        for (String key : TARGET_KEYS) {
            preferences.setStringSynchronously(key, address);
        }
    }

    private static void forgetSingletons() {
        for (Class<?> type : new Class<?>[] {AppPreferences.class, KonfigStore.class, ConfigManager.class}) {
            try {
                Field instance = type.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot reset " + type.getName(), e);
            }
        }
    }
}
