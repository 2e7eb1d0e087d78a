package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.room.Room;

import com.bradeza.configurator.central.network.RxConfigurationEndpointInterface;
import com.bradeza.googleservices.models.directions.DirectionsResponse;
import com.bradeza.googleservices.models.findplace.Result;
import com.bradeza.googleservices.models.placedetails.PlaceDetailsResponse;
import com.bradeza.googleservices.network.MapEndpointInterface;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.pelderio.carrepo.models.dealers.DataItem;
import com.pelderio.carrepo.models.dealers.SearchDealersResponse;
import com.pelderio.carrepo.models.reachablearea.ReachableAreaResponse;
import com.pelderio.carrepo.network.dealers.dealerships.DealersEndpointInterface;
import com.pelderio.carrepo.network.dealers.favorites.FavoriteDealersEndpointInterface;
import com.pelderio.personrepo.PersonsDatabase;
import com.pelderio.shared.facades.Resource;
import com.pelderio.shared.facades.Status;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Collections;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import renault.glue.kamareon.models.battery.BatteryStatus;
import renault.glue.kamareon.models.Kamereon2Resource;
import renault.glue.kamareon.models.chargingspot.ChargingSpot;
import renault.glue.kamareon.models.location.CarLocation;
import renault.glue.kamareon.models.srp.SendToCarAttributes;
import renault.glue.kamareon.models.srp.SendToCarDestination;
import renault.glue.kamareon.network.remoteservices.RxWiredKamereonEndpointInterface;
import retrofit2.HttpException;
import renault.glue.kamareon.network.remoteservices.RxKamereonBffEndpointInterface;
import stubs.server.StandInServer;
import stubs.server.StandIns;

/**
 * The map tab's jobs through the app's repositories and view models, joined as the app's modules
 * join them (MapsModule, RoutePlannerModule, WebServiceFactory), signed in as Ana against the
 * stand-in server. The app's start (CustomApplication, DaggerAppComponent) is not in the build
 * yet, so the plain Application runs them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MapJobsTest {
    private static final LatLng BAN_JELACIC = new LatLng(45.8131, 15.9775);
    private static final LatLng ARENA = new LatLng(45.7717, 15.9436);

    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;
    private ContextNetworkMonitor monitor;
    private GigyaApiService gigya;

    @Before
    public void signIn() throws Exception {
        server = StandIns.start(app);
        monitor = new ContextNetworkMonitor(app);
        gigya = signInAsAna(app);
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

    @After
    public void stopServer() {
        server.stop();
    }

    private MapsRepository mapsRepository() {
        MapsRepository repository = new MapsRepository();
        repository.wiredApi = KonfigStore.getInstance(app).getKonfig().getServers().getWired();
        repository.mapsEndpointInterface = new MapsModule().provideMapsEndpointInterface(app, monitor, gigya,
                new Cache(new File(app.getCacheDir(), "maps")));
        repository.preferencesManager = AppPreferences.getInstance(app);
        repository.language = "hr";
        return repository;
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

    @Test
    public void searchingAnAddressShowsItWithTheRouteToIt() {
        PlacesViewModel places = new PlacesViewModel();
        places.mapsApiService = mapsRepository();
        places.complete("Vice Vukova", BAN_JELACIC, true);
        Resource<List<PlaceDetailsResponse>> found = await(places.getPlaces());
        assertEquals(Status.SUCCESS, found.getStatus());
        assertEquals(1, found.getData().size());
        PlaceDetailsResponse arena = found.getData().get(0);
        assertEquals("Ulica Vice Vukova 8, 10000 Zagreb, Croatia", arena.getResult().getFormattedAddress());

        TripDetailsViewModel trip = new TripDetailsViewModel();
        trip.mapsRepository = mapsRepository();
        trip.retrieveRoute(BAN_JELACIC, new LatLng(arena.getResult().getGeometry().getLocation().getLat(),
                arena.getResult().getGeometry().getLocation().getLng()));
        Itinerary itinerary = await(trip.getItinerary()).getData();
        assertNotNull(itinerary.getRoute());
        // about 5.3 km as the crow flies from the main square to the arena
        long metres = itinerary.getRoute().getLegs().get(0).getDistance().getValue();
        assertTrue(String.valueOf(metres), metres > 5_000 && metres < 5_500);
        assertEquals("Trg bana Josipa Jelačića, 10000 Zagreb, Croatia",
                itinerary.getWayPoints().get(0).getResult().getFormattedAddress());
        assertEquals("place-arena-zagreb", itinerary.getWayPoints().get(1).getResult().getPlaceId());
    }

    @Test
    public void aSearchWithNoResultGivesTheEmptyList() {
        PlacesViewModel places = new PlacesViewModel();
        places.mapsApiService = mapsRepository();
        places.complete("Nepostojeća ulica 999", null, true);
        Resource<List<PlaceDetailsResponse>> found = await(places.getPlaces());
        assertEquals(Status.SUCCESS, found.getStatus());
        assertTrue(found.getData().isEmpty());
    }

    @Test
    public void fuelStationsNearAPositionAreListedNearestFirstWithTheirDistance() {
        GasStationSearchLoader loader = new GasStationSearchLoader(app);
        loader.mapRepository = new MapRepository(mapsRepository());
        LatLngBounds bounds = new LatLngBounds(new LatLng(45.78, 15.94), new LatLng(45.83, 16.02));
        loader.fetchMappableItems(loader.makeCall(bounds, BAN_JELACIC));
        Resource<List<DealerAddressUtils<Result>>> items = await(loader.getMappableItems());
        assertEquals(Status.SUCCESS, items.getStatus());
        assertEquals(2, items.getData().size());
        assertEquals("INA Vukovarska", items.getData().get(0).getItem().getName());
        assertTrue(items.getData().get(0).getItem().getDistance() > 0);
    }

    @Test
    public void noFuelStationInTheAreaIsTheZeroResultsError() {
        GasStationSearchLoader loader = new GasStationSearchLoader(app);
        loader.mapRepository = new MapRepository(mapsRepository());
        LatLngBounds farAway = new LatLngBounds(new LatLng(43.50, 16.43), new LatLng(43.52, 16.45));
        loader.fetchMappableItems(loader.makeCall(farAway, null));
        Resource<List<DealerAddressUtils<Result>>> items = await(loader.getMappableItems());
        assertEquals(Status.ERROR, items.getStatus());
        assertEquals("ZERO_RESULTS", items.getMessage());
    }

    @Test
    public void dealersNearAPositionAreListedAndAFavouriteIsStoredOnTheCar() throws Exception {
        DealersRepository dealers = new DealersRepository();
        dealers.wiredApi = KonfigStore.getInstance(app).getKonfig().getServers().getWired();
        dealers.dealers = WebServiceFactory.makeMoshiWebService(app, monitor, DealersEndpointInterface.class, gigya, null);
        dealers.country = "HR";
        dealers.lang = "hr";
        SearchDealersResponse near = dealers.getDealers(BAN_JELACIC, 10f, "Renault").blockingGet();
        assertEquals(2, near.getData().size());
        DataItem first = near.getData().get(0);
        assertEquals("dealer-zagreb-centar", first.getDealerId());

        FavoriteDealersRepository favorites = new FavoriteDealersRepository();
        favorites.wiredApi = dealers.wiredApi;
        favorites.favoriteDealers = WebServiceFactory.makeMoshiWebService(app, monitor,
                FavoriteDealersEndpointInterface.class, gigya, null);
        favorites.country = "HR";
        new FavoriteDealerRepository(favorites).storeFavorite(first, "VF1AG000164123456", null).blockingGet();
        assertTrue(garage().contains("\"dealerId\":\"dealer-zagreb-centar\""));

        new FavoriteDealerRepository(favorites).deleteFavorite("VF1AG000164123456", null).blockingGet();
        assertTrue(!garage().contains("preferredDealer"));
    }

    @Test
    public void aFavouriteDealerNeedsACar() {
        FavoriteDealerRepository repository = new FavoriteDealerRepository(new FavoriteDealersRepository());
        try {
            repository.storeFavorite(new DataItem(), null, null).blockingGet();
            throw new AssertionError("stored without a car");
        } catch (RuntimeException e) {
            assertEquals("Null vin on Store Favorite", e.getMessage());
        }
    }

    /** The garage as the commerce API gives it back. */
    private String garage() throws Exception {
        return get("/commerce/v1/accounts/account-ana-horvat/vehicles?country=HR");
    }

    /** A commerce API answer to the signed-in person, read plainly. */
    private String get(String path) throws Exception {
        return new OkHttpClient().newCall(new Request.Builder()
                .url(server.address() + path)
                .header("apiKey", KonfigStore.getInstance(app).getKonfig().getServers().getWired().getApikey())
                .header("x-gigya-id_token", AppPreferences.getInstance(app).getString("com.accenture.renault.WIRED_ACCESS_TOKEN"))
                .build()).execute().body().string();
    }

    @Test
    public void theReachableAreaOfAnElectricCarIsDrawnAroundIt() {
        AppPreferences.getInstance(app).setStringSynchronously(RoutePlannerModule.WEATHER_APP_ID, "stand-in-weather-key");
        ReachableAreaViewModel viewModel = new ReachableAreaViewModel();
        RoutePlannerModule module = new RoutePlannerModule();
        viewModel.setBenomadRepository(module.provideBenomadRepository(app, monitor));
        viewModel.setOpenWeatherMapRepository(new WeatherRepository(module.provideWeatherApiService(app, monitor, "hr")));
        viewModel.setErrorAdapter(new BenomadErrorHandler());
        BatteryStatus battery = new BatteryStatus();
        Resource2<ReachableAreaResponse> area = await(viewModel.retrieveReachableArea("VF1AG000164123456", BAN_JELACIC, battery));
        assertEquals(Status.SUCCESS, area.getStatus());
        assertTrue(area.getData().getEncodedGeometry().length() > 20);
    }

    @Test
    public void chargingSpotsNearAPositionAreListedAndFilteredByPlugType() {
        // built as KamereonServiceProvider builds the content backend's service
        RxKamereonBffEndpointInterface bff = RetrofitHelper.makeMoshiWebService(monitor, RxKamereonBffEndpointInterface.class,
                AppPreferences.getInstance(app).getString("com.accenture.renault.BFF_TARGET"), null);
        List<ChargingSpot> all = bff.getChargingSpots(BAN_JELACIC.latitude, BAN_JELACIC.longitude, 10f, 0).blockingGet();
        assertEquals(3, all.size());
        assertEquals("Punionica Cvjetni trg", all.get(0).getName());
        assertTrue(all.get(0).getDistance() < all.get(1).getDistance());

        List<ChargingSpot> fast = bff.getChargingSpots(BAN_JELACIC.latitude, BAN_JELACIC.longitude, 10f, 3).blockingGet();
        assertEquals(2, fast.size());
        for (ChargingSpot spot : fast) {
            assertTrue(spot.getPlugs().contains("3"));
        }
    }

    @Test
    public void aPickedAddressGoesToTheAccountsSearchHistoryMostRecentFirst() throws Exception {
        PersonsDatabase db = Room.inMemoryDatabaseBuilder(app, PersonsDatabase.class).allowMainThreadQueries().build();
        SearchRepository search = new SearchRepository(db.searchDao());
        search.mapsRepository = mapsRepository();
        PlaceDetailsResponse arena = search.search("Vice Vukova", null).blockingGet().get(0);
        PlaceDetailsResponse ilica = search.search("Ilica", null).blockingGet().get(0);

        search.saveSearch("account-ana-horvat", arena).blockingAwait();
        Thread.sleep(5);
        search.saveSearch("account-ana-horvat", ilica).blockingAwait();

        List<SearchEntity> recent = search.getRecentSearches("account-ana-horvat", 5).blockingFirst();
        assertEquals(2, recent.size());
        assertEquals("Ilica 1", recent.get(0).getPrimaryText());
        assertEquals("Arena Zagreb", recent.get(1).getPrimaryText());
        assertEquals(1, search.findSearches("account-ana-horvat", "Vukova", 5).blockingFirst().size());
        assertTrue(search.getRecentSearches("account-marko-kovac", 5).blockingFirst().isEmpty());
        db.close();
    }

    @Test
    public void aDestinationSentToTheCarIsPostedAndOneWithoutPositionIsRefused() throws Exception {
        // built as KamereonServiceProvider builds the car gateway's service
        RxWiredKamereonEndpointInterface gateway = WebServiceFactory.makeMoshiWebService(app, monitor,
                RxWiredKamereonEndpointInterface.class, gigya, null);
        String apiKey = KonfigStore.getInstance(app).getKonfig().getServers().getWired().getApikey();
        String token = AppPreferences.getInstance(app).getString("com.accenture.renault.WIRED_ACCESS_TOKEN");
        String kamereon = "Bearer " + new com.google.gson.JsonParser().parse(get(
                "/commerce/v1/accounts/account-ana-horvat/kamereon/token")).getAsJsonObject().get("accessToken").getAsString();

        Kamereon2Resource<SendToCarAttributes> sent = gateway.postSendToCarDestination(apiKey, token, kamereon,
                "VF1AG000164123456", destination(ARENA.latitude, ARENA.longitude)).blockingGet();
        SendToCarDestination arrived = sent.getAttributes().getDestinations().get(0);
        assertEquals("Arena Zagreb", arrived.getAddress());
        assertEquals(ARENA.latitude, arrived.getLatitude(), 1e-9);

        try {
            gateway.postSendToCarDestination(apiKey, token, kamereon, "VF1AG000164123456", destination(null, null)).blockingGet();
            throw new AssertionError("a destination without position was sent");
        } catch (HttpException e) {
            assertEquals(400, e.code());
        }
        try {
            gateway.postSendToCarDestination(apiKey, token, kamereon, "VF1BJR00X60123458",
                    destination(ARENA.latitude, ARENA.longitude)).blockingGet();
            throw new AssertionError("sent to a car of no garage");
        } catch (HttpException e) {
            assertEquals(404, e.code());
        }
    }

    private static Kamereon2Resource<SendToCarAttributes> destination(Double latitude, Double longitude) {
        return Kamereon2Resource.makeInstance(new SendToCarAttributes(Collections.singletonList(
                new SendToCarDestination(1, latitude, longitude, "Arena Zagreb", 0, 0, 1, 0)), true), "SendNavigation");
    }

    @Test
    public void findMyCarGivesTheCarsStoredPositionWithItsAddressAndDistance() throws Exception {
        // the steps of LandingViewModel.getFullCarLocation: the gateway's position, then the
        // address and the distance from the user through the maps proxy
        RxWiredKamereonEndpointInterface gateway = WebServiceFactory.makeMoshiWebService(app, monitor,
                RxWiredKamereonEndpointInterface.class, gigya, null);
        String kamereon = "Bearer " + new com.google.gson.JsonParser().parse(get(
                "/commerce/v1/accounts/account-ana-horvat/kamereon/token")).getAsJsonObject().get("accessToken").getAsString();
        CarLocation location = gateway.getCarLocation(
                KonfigStore.getInstance(app).getKonfig().getServers().getWired().getApikey(),
                AppPreferences.getInstance(app).getString("com.accenture.renault.WIRED_ACCESS_TOKEN"),
                kamereon, "VF1AG000164123456").blockingGet().getAttributes();
        CarLocationData car = CarLocationData.from("VF1AG000164123456",
                CarLocationEntity.from("VF1AG000164123456", location));
        assertEquals(new LatLng(45.8131, 15.9775), car.getCarLatLng());

        MapRepository maps = new MapRepository(mapsRepository());
        assertEquals("Trg bana Josipa Jelačića, 10000 Zagreb, Croatia",
                maps.getAddress(car.getCarLatLng()).blockingGet().getFormattedAddress());
        assertEquals("5.3 km", maps.getDistanceMatrix(ARENA, "45.8131,15.9775").blockingGet()
                .getRows().get(0).getElements().get(0).getDistance().getText());
    }
}
