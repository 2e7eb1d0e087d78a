package com.accenture.myrenault.features.navigation;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.accenture.bradeza.AppRun;
import com.accenture.bradeza.activities.MainActivity;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import com.pelderio.carrepo.CarsDatabase;
import com.pelderio.carrepo.network.CarsEndpointInterface;

import io.reactivex.schedulers.Schedulers;
import unnamed.AppPreferences;
import unnamed.CarRepository;
import unnamed.ContextNetworkMonitor;
import unnamed.GigyaApiService;
import unnamed.KonfigStore;
import unnamed.WebServiceFactory;
import unnamed.WiredCarApiService;
import unnamed.BuildVariantStore;
import unnamed.ConfDao;
import unnamed.ConfService;
import unnamed.ConfigRepository;
import unnamed.ConfigRepository2;
import com.bradeza.configurator.central.network.RxConfigurationEndpointInterface;
import unnamed.WordingDao;

/**
 * The start of the POI screen tests: Ana signed in (the session the sign-in screen leaves, her ZOE
 * as the current car), the app started from its launcher up to the main screen, as the map tab
 * finds it before it opens a POI screen.
 */
public final class PoiScreens {
    /** The position the map tab hands over: Ban Jelačić Square, Zagreb. */
    public static final LatLng BAN_JELACIC = new LatLng(45.8131, 15.9775);
    /** The area the map shows around it. */
    public static final LatLngBounds ZAGREB = new LatLngBounds(new LatLng(45.78, 15.94), new LatLng(45.83, 16.02));
    /** The city zoomed out: about 11 km around its centre. */
    public static final LatLngBounds GREATER_ZAGREB = new LatLngBounds(new LatLng(45.76, 15.84), new LatLng(45.86, 16.12));

    private PoiScreens() {
    }

    /**
     * Loads the stand-in's config and signs Ana in as the sign-in screen does: the accounts API's
     * login, its JWT for the commerce API, her account and her electric car as the current one.
     */
    public static GigyaApiService signInAsAna(Application app) {
        new ConfigRepository(app, new ConfService(new ConfigRepository2(RxConfigurationEndpointInterface.create(),
                new BuildVariantStore(AppPreferences.getInstance(app)))), new ConfDao(app), new WordingDao(app))
                .getConf(7).blockingGet();
        GigyaApiService gigya = new GigyaApiService(app, new ContextNetworkMonitor(app));
        String uid = gigya.login("ana.horvat@example.hr", "Lozinka2024").blockingGet().UID;
        AppPreferences prefs = AppPreferences.getInstance(app);
        prefs.setStringSynchronously("GIGYA_UID", uid);
        prefs.setStringSynchronously("com.accenture.renault.WIRED_ACCESS_TOKEN", gigya.getJwt(uid).blockingGet().idToken);
        prefs.setStringSynchronously("WIRED_ACCOUNT_ID", "account-ana-horvat");
        prefs.setStringSynchronously("com.accenture.renault.CURRENT_CAR_VIN", "VF1AG000164123456");
        return gigya;
    }

    public static <T> T await(LiveData<T> data) {
        for (int i = 0; i < 200 && data.getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("no answer", data.getValue());
        return data.getValue();
    }

    public static AppRun startSignedIn(Application app) {
        GigyaApiService accounts = signInAsAna(app);
        AppPreferences prefs = AppPreferences.getInstance(app);
        new ConfigRepository(app, new ConfService(new ConfigRepository2(RxConfigurationEndpointInterface.create(),
                new BuildVariantStore(prefs))), new ConfDao(app), new WordingDao(app)).getWording(7).blockingGet();
        prefs.setStringSynchronously("PERSON_ID", "person-ana-horvat");
        // the garage, as the car tab stores it when it shows the cars
        BuildVariantStore build = new BuildVariantStore(prefs);
        CarRepository cars = new CarRepository(new WiredCarApiService(WebServiceFactory.makeMoshiWebService(app,
                new ContextNetworkMonitor(app), CarsEndpointInterface.class, accounts, null), build,
                KonfigStore.getInstance(app).getKonfig().getServers().getWired()), CarsDatabase.getInstance(app, prefs).carDao());
        cars.getCarsFromApi().subscribeOn(Schedulers.io()).blockingFirst();
        for (int i = 0; i < 100 && cars.getCarsFromDb().subscribeOn(Schedulers.io()).blockingFirst().isEmpty(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        AppRun run = AppRun.launch();
        assertTrue(run.runUntilFront(MainActivity.class, 20_000));
        return run;
    }
}
