/*
 * Signs in through PairingAppStart with PairingAppStart.ZOE as the current car, switches the
 * bottom navigation to the car tab, and opens the tab's sliding pages by index. Fragments are
 * looked up through the child manager of every added fragment, because the pages may sit in nested
 * fragment managers. One test narrows the maintenance list with the filter dialog. The other
 * checks the offers list, switches car through the garage switcher and opens an offer's detail
 * screen.
 */
package com.accenture.bradeza.features.accesspairing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.accenture.bradeza.AppRun;
import com.accenture.bradeza.R;
import com.accenture.bradeza.activities.MainActivity;
import com.accenture.bradeza.fragments.maintenance.MaintenanceItem;
import com.accenture.myrenault.features.main.FragmentType;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubs.keystore.AndroidKeyStoreStandIn;
import unnamed.MaintenanceAdapter;
import unnamed.MaintenanceFragment;
import com.bradeza.offerrepo.models.Offer;
import unnamed.OfferDetailsActivity;
import unnamed.OfferFragment;
import unnamed.OfferNavigator;
import unnamed.TabRegistry;

/** (Kept beside PairingAppStart, whose start it uses.) The car tab's maintenance and offers pages on the main screen, Ana signed in from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class CarTabMaintenanceOffersTest {

    private PairingAppStart start;
    private AppRun app;

    @BeforeClass
    public static void deviceKeyStore() {
        AndroidKeyStoreStandIn.install();
    }

    @Before
    public void signInToTheCarTab() throws Exception {
        // Cleared so that the car tab's pages come from the current settings, not from a registry
        // left by an earlier test.
        TabRegistry.instance = null;
        // Ana signed in from the welcome screen, the ZOE her current car (the pairing tests' start)
        start = new PairingAppStart(PairingAppStart.ZOE);
        app = start.app;
        ((BottomNavigationView) app.front.findViewById(R.id.main_navigation)).setSelectedItemId(FragmentType.CAR.ordinal());
        app.runUntil(front -> false, 300);
    }

    @After
    public void stopServer() {
        start.stop();
    }

    /**
     * The tests use index 1 for maintenance and index 2 for offers.
     */
    private void page(int index) {
        ((TabLayout) app.front.findViewById(R.id.fragment_sliding_tabs)).getTabAt(index).select();
        app.runUntil(front -> false, 300);
    }

    /**
     * Walks the manager depth-first, collecting fragments of [type] and descending only into added
     * fragments, whose child managers are attached.
     */
    private static <T extends Fragment> List<T> found(FragmentManager manager, Class<T> type, List<T> into) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                into.add(type.cast(fragment));
            }
            if (fragment.isAdded()) {
                found(fragment.getChildFragmentManager(), type, into);
            }
        }
        return into;
    }

    private <T extends Fragment> List<T> pages(Class<T> type) {
        return found(((MainActivity) app.front).getSupportFragmentManager(), type, new ArrayList<>());
    }

    /**
     * One entry per item, in adapter order, with duplicates kept.
     */
    private static List<MaintenanceItem.DataType> types(MaintenanceAdapter adapter) {
        List<MaintenanceItem.DataType> types = new ArrayList<>();
        for (MaintenanceItem item : adapter.getData()) {
            types.add(item.dataType);
        }
        return types;
    }

    /**
     * Measures without bounds and lays out on a 1080 by 1920 area, so the list binds view holders
     * that findViewHolderForAdapterPosition can return.
     */
    private static void layOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void theFilterNarrowsTheMaintenanceList() {
        page(1);
        MaintenanceFragment maintenance = pages(MaintenanceFragment.class).get(0);
        MaintenanceAdapter upcoming = (MaintenanceAdapter) ((RecyclerView) maintenance.requireView().findViewById(R.id.futureMaintenanceRV)).getAdapter();
        // Waits for the five upcoming items; if they do not come, the next assertion's message
        // lists the fragments found and the texts on screen.
        app.runUntil(front -> upcoming.getItemCount() == 5, 10_000);
        assertEquals(pages(MaintenanceFragment.class).size() + " " + app.texts(), 5, upcoming.getItemCount());
        // LinkedHashSet drops repeated types but keeps their first order, so the five items span
        // these four types in this order.
        assertEquals(List.of(MaintenanceItem.DataType.REFERENCE, MaintenanceItem.DataType.CONTRACT,
                MaintenanceItem.DataType.MAINTENANCE, MaintenanceItem.DataType.WARRANTY), new ArrayList<>(new java.util.LinkedHashSet<>(types(upcoming))));

        maintenance.requireView().findViewById(R.id.filter_button).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        assertTrue(filter.isShowing());
        RecyclerView choices = filter.findViewById(R.id.filter_RV);
        // Laid out so that the choices have view holders to tap; the third choice sits at position
        // 2.
        layOut(choices);
        // the third choice is the contracts
        choices.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.filter_button).performClick();
        // 200 ms for the filter to apply and the dialog to close.
        app.runUntil(front -> false, 200);

        // The contracts filter keeps the reference row and both contract rows.
        assertEquals(List.of(MaintenanceItem.DataType.REFERENCE, MaintenanceItem.DataType.CONTRACT, MaintenanceItem.DataType.CONTRACT), types(upcoming));
        assertTrue(!filter.isShowing());
    }

    @Test
    public void theOffersPageListsTheOffersAndOneOpensItsDetail() {
        page(2);
        // The first OfferFragment found is the car tab's offers page.
        OfferFragment carOffers = pages(OfferFragment.class).get(0);
        RecyclerView list = carOffers.requireView().findViewById(R.id.offer_list);
        // Two offers for the first car; the list is then laid out so that its rows' texts can be
        // read.
        app.runUntil(front -> list.getAdapter().getItemCount() == 2, 10_000);
        assertEquals(pages(OfferFragment.class).size() + " " + app.texts(), 2, list.getAdapter().getItemCount());
        layOut(list);
        assertTrue(app.texts().containsAll(List.of("Zimska provjera baterije", "Kućni punjač uz popust")));

        // the CLIO picked in the garage's switcher: the page shows its offers
        app.choose(PairingAppStart.CLIO);
        // After the other car is chosen, the same list reloads to one offer.
        assertTrue(app.runUntil(front -> list.getAdapter().getItemCount() == 1, 10_000));
        layOut(list);
        // Tapping the first row opens OfferDetailsActivity, which receives the offer as a
        // parcelable under OfferNavigator.EXTRA_OFFER.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(app.runUntilFront(OfferDetailsActivity.class, 5_000));
        Offer shown = app.front.getIntent().getParcelableExtra(OfferNavigator.EXTRA_OFFER);
        assertEquals("CLIO-TYRES", shown.getCode());
        // The detail screen shows the offer's label.
        assertTrue(app.texts().contains(shown.getLabel()));
    }
}
