/*
 * Robolectric tests of the offers page's data path, each with a signed-in AppRun created before it
 * and stopped after it. The view model comes from MainActivity's view model factory, so it gets
 * the app's injected repositories, while api() wires an OfferRepository2 by hand from OfferModule
 * and app singletons to check paging directly. The tests cover the car and user offer lists, the
 * stored fallback once the server stops, an error for a car outside the person's garages, and an
 * offer click with no data.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;

import com.accenture.bradeza.AppRun;
import com.accenture.bradeza.activities.MainActivity;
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

/**
 * The offers page's data from the app's start signed in: the view model the app's injection gives
 * (OfferModule, OfferRepository2, OfferRepository, OfferListFactory) against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class OffersPageTest {
    /**
     * Car whose offers the server returns, in the order ZOE-WINTER then ZOE-WALLBOX.
     */
    private static final String ZOE = "VF1AG000164123456";
    private static final String PERSON_ID = "person-ana-horvat";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Signed-in app run; its server is stopped mid-test in the stored-offers test.
     */
    private AppRun run;

    @BeforeClass
    public static void deviceKeyStore() {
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

    /**
     * A new repository per call; wired servers, endpoint, preferences, country and language are
     * all set before it is used.
     */
    private OfferRepository2 api() {
        OfferModule module = new OfferModule();
        OfferRepository2 api = new OfferRepository2();
        api.setWiredApi(KonfigStore.getInstance(app).getKonfig().getServers().getWired());
        api.setEndpoint(module.provideOfferService(app, new ContextNetworkMonitor(app), new GigyaApiService(app, new ContextNetworkMonitor(app))));
        api.setPrefs(AppPreferences.getInstance(app));
        api.setCountry("HR");
        api.setLang("hr");
        return api;
    }

    private OfferListViewModel viewModel() {
        // Created through the factory directly, not through a ViewModelProvider, so nothing ties
        // it to the activity's store.
        return ((MainActivity) run.front).getViewModelFactory().create(OfferListViewModel.class);
    }

    /** A view on a screen of the app's theme, as the offers list shows its rows. */
    private View shownView() {
        // The themed wrapper gives the row the app's theme, and the row has a parent as it would
        // inside the list.
        FrameLayout screen = new FrameLayout(new ContextThemeWrapper(app, R.style.AppTheme));
        View row = new View(screen.getContext());
        screen.addView(row);
        return row;
    }

    private static List<String> codes(Resource<List<Offer>> offers) {
        // Checking SUCCESS first makes a failed resource fail here instead of on a null data list.
        assertEquals(Status.SUCCESS, offers.getStatus());
        List<String> codes = new ArrayList<>();
        for (Offer offer : offers.getData()) {
            codes.add(offer.getCode());
        }
        return codes;
    }

    @Test
    public void anEmptyOfferOpensNothing() {
        // The wording is passed as a raw Map to match the handler's parameter.
        OfferClickHandler.onClickOffer(shownView(), new Offer(), (Map) ConfigManager.getInstance(app).getWording());

        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void theStoredOffersAreShownWhenTheServerCantBeReached() {
        OfferListViewModel first = viewModel();
        first.loadOffers(ZOE, PERSON_ID);
        // Both lists are awaited before the server stops, so both have been loaded once.
        AppRun.await(first.getCarOffers());
        AppRun.await(first.getUserOffers());
        run.server.stop();

        // A second view model whose loads can only be served from what the first stored.
        OfferListViewModel later = viewModel();
        later.loadOffers(ZOE, PERSON_ID);

        assertEquals(List.of("ZOE-WINTER", "ZOE-WALLBOX"), codes(AppRun.await(later.getCarOffers())));
        assertEquals(List.of("ANA-LOYALTY"), codes(AppRun.await(later.getUserOffers())));
    }

    @Test
    public void aCarOutsideThePersonsGaragesGetsTheServersError() {
        OfferListViewModel viewModel = viewModel();
        // A VIN outside the person's garages: the car list fails while the user list still
        // succeeds.
        viewModel.loadOffers("VF1BJR00X60123458", PERSON_ID);

        Resource<List<Offer>> carOffers = AppRun.await(viewModel.getCarOffers());
        assertEquals(Status.ERROR, carOffers.getStatus());
        assertEquals(List.of("ANA-LOYALTY"), codes(AppRun.await(viewModel.getUserOffers())));
    }

    @Test
    public void offersComeOnePageAtATime() {
        // With a page size of "1", page "1" holds only the second offer, ZOE-WALLBOX; an empty
        // page argument gives the first page, starting with ZOE-WINTER.
        List<Offer> secondPage = api().getCarOffers(ZOE, "1", "1").blockingFirst();
        List<Offer> firstPage = api().getCarOffers(ZOE, "", "1").blockingFirst();

        assertEquals(1, secondPage.size());
        assertEquals("ZOE-WALLBOX", secondPage.get(0).getCode());
        assertEquals("ZOE-WINTER", firstPage.get(0).getCode());
        // Page "5" with no size yields an empty list.
        assertTrue(api().getCarOffers(ZOE, "5", "").blockingFirst().isEmpty());
    }
}
