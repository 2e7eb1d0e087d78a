package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;

import com.accenture.bradeza.CustomApplication;
import com.accenture.bradeza.R;

import com.bradeza.offerrepo.models.Offer;
import com.pelderio.shared.facades.Resource;
import com.pelderio.shared.facades.Status;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubs.keystore.AndroidKeyStoreStandIn;
import stubs.server.StandInServer;

/**
 * The offers page's data from the app's start signed in: the view model the app's injection gives
 * (OfferModule, OfferRepository2, OfferRepository, OfferListFactory) against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class OffersPageTest {
    private final CustomApplication app = (CustomApplication) RuntimeEnvironment.getApplication();
    private StandInServer server;

    @BeforeClass
    public static void deviceKeyStore() {
        AndroidKeyStoreStandIn.install();
    }

    @Before
    public void signIn() throws Exception {
        server = MaintenanceTestSession.start(app);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private OfferRepository2 api() {
        OfferModule module = new OfferModule();
        OfferRepository2 api = new OfferRepository2();
        api.setWiredApi(MaintenanceTestSession.wiredApi(app));
        api.setEndpoint(module.provideOfferService(app, new ContextNetworkMonitor(app), new GigyaApiService(app, new ContextNetworkMonitor(app))));
        api.setPrefs(AppPreferences.getInstance(app));
        api.setCountry("HR");
        api.setLang("hr");
        return api;
    }

    private OfferListViewModel viewModel() {
        return MaintenanceTestSession.viewModelFactory(app).create(OfferListViewModel.class);
    }

    /** A view on a screen of the app's theme, as the offers list shows its rows. */
    private View shownView() {
        FrameLayout screen = new FrameLayout(new ContextThemeWrapper(app, R.style.AppTheme));
        View row = new View(screen.getContext());
        screen.addView(row);
        return row;
    }

    private static List<String> codes(Resource<List<Offer>> offers) {
        assertEquals(Status.SUCCESS, offers.getStatus());
        List<String> codes = new ArrayList<>();
        for (Offer offer : offers.getData()) {
            codes.add(offer.getCode());
        }
        return codes;
    }

    @Test
    public void anEmptyOfferOpensNothing() {
        OfferClickHandler.onClickOffer(shownView(), new Offer(), (Map) ConfigManager.getInstance(app).getWording());

        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void theStoredOffersAreShownWhenTheServerCantBeReached() {
        OfferListViewModel first = viewModel();
        first.loadOffers(MaintenanceTestSession.ZOE, MaintenanceTestSession.PERSON_ID);
        MaintenanceTestSession.awaitResource(first.getCarOffers());
        MaintenanceTestSession.awaitResource(first.getUserOffers());
        server.stop();

        OfferListViewModel later = viewModel();
        later.loadOffers(MaintenanceTestSession.ZOE, MaintenanceTestSession.PERSON_ID);

        assertEquals(List.of("ZOE-WINTER", "ZOE-WALLBOX"), codes(MaintenanceTestSession.awaitResource(later.getCarOffers())));
        assertEquals(List.of("ANA-LOYALTY"), codes(MaintenanceTestSession.awaitResource(later.getUserOffers())));
    }

    @Test
    public void aCarOutsideThePersonsGaragesGetsTheServersError() {
        OfferListViewModel viewModel = viewModel();
        viewModel.loadOffers(MaintenanceTestSession.CAPTUR, MaintenanceTestSession.PERSON_ID);

        Resource<List<Offer>> carOffers = MaintenanceTestSession.awaitResource(viewModel.getCarOffers());
        assertEquals(Status.ERROR, carOffers.getStatus());
        assertEquals(List.of("ANA-LOYALTY"), codes(MaintenanceTestSession.awaitResource(viewModel.getUserOffers())));
    }

    @Test
    public void offersComeOnePageAtATime() {
        List<Offer> secondPage = api().getCarOffers(MaintenanceTestSession.ZOE, "1", "1").blockingFirst();
        List<Offer> firstPage = api().getCarOffers(MaintenanceTestSession.ZOE, "", "1").blockingFirst();

        assertEquals(1, secondPage.size());
        assertEquals("ZOE-WALLBOX", secondPage.get(0).getCode());
        assertEquals("ZOE-WINTER", firstPage.get(0).getCode());
        assertTrue(api().getCarOffers(MaintenanceTestSession.ZOE, "5", "").blockingFirst().isEmpty());
    }
}
