/*
 * Drives the main screen through an AppRun and checks the bottom navigation titles, each
 * category's sliding-tab titles, the dashboard's car switcher and rows, and the help pages. Most
 * tests start the run with signIn; the guest test launches the app and follows the login screen's
 * explore link instead. The helpers read the navigation menu and the TabLayout, select a tab or
 * page and then let the app run briefly, and find a visible text view by its exact text.
 * TabRegistry.instance is cleared before each test, and TabRegistry.reset is called after a
 * preference or the visibility map changes, so the tabs are rebuilt from the current settings.
 */
package com.accenture.bradeza.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.accenture.bradeza.AppRun;
import com.accenture.bradeza.R;
import com.accenture.bradeza.features.unloggedhome.LoginActivity;
import com.accenture.myrenault.features.main.FragmentType;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubs.keystore.AndroidKeyStoreStandIn;
import stubs.server.StandInServer;
import stubs.server.StandIns;
import unnamed.AppPreferences;
import unnamed.ChooserItem;
import unnamed.KonfigStore;
import unnamed.TabRegistry;

/**
 * The main screen from the app's start: signed in as Ana it offers the map, car, profile and help
 * tabs, each category page shows the registry's tabs with their wording titles, and the help
 * pages list the contact channels, the FAQ and the e-guide notices of the config and wording; as
 * a guest it offers the map and help tabs only.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTabsTest {

    /**
     * Server of the run, taken from the signed-in AppRun or started directly in the guest test;
     * the e-guide test builds its expected URLs from its address.
     */
    private StandInServer server;
    /**
     * Run that each test creates through signIn or launch; the teardown stops it, so each test
     * assigns it first.
     */
    private AppRun app;

    /**
     * Installs AndroidKeyStoreStandIn once for the class, before any test starts the app.
     */
    @BeforeClass
    public static void deviceKeyStore() {
        AndroidKeyStoreStandIn.install();
    }

    @Before
    public void forgetTheTabs() {
        // The registry is built once a process; each test starts from the current settings.
        TabRegistry.instance = null;
    }

    @After
    public void stopServer() {
        app.stop();
    }

    /**
     * Keeps the run and its server in the fields; the cast expects the screen in front after
     * sign-in to be the MainActivity.
     */
    private MainActivity signIn() throws Exception {
        app = AppRun.signIn();
        server = app.server;
        return (MainActivity) app.front;
    }

    /**
     * Collects the menu titles in menu order, which is the order the assertions compare.
     */
    private static List<String> navigationTitles(MainActivity main) {
        Menu menu = ((BottomNavigationView) main.findViewById(R.id.main_navigation)).getMenu();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            titles.add(menu.getItem(i).getTitle().toString());
        }
        return titles;
    }

    /** Taps the tab's item of the bottom navigation. */
    private void select(MainActivity main, FragmentType tab) {
        ((BottomNavigationView) main.findViewById(R.id.main_navigation)).setSelectedItemId(tab.ordinal());
        // Menu item IDs are the FragmentType ordinals here; since the predicate never holds,
        // runUntil only lets the app run its 300 ms so the fragment switch settles.
        app.runUntil(front -> false, 300);
        // Fails at once when the tap did not make the tab current, so later title checks never
        // read the previous page.
        assertEquals(tab, main.getCurrentTab());
    }

    /**
     * String.valueOf turns a tab without text into "null" instead of throwing.
     */
    private static List<String> tabTitles(MainActivity main) {
        TabLayout tabs = main.findViewById(R.id.fragment_sliding_tabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        return titles;
    }

    /**
     * Index is 0-based; the 300 ms run lets the selected page's content appear before it is read.
     */
    private void selectPage(MainActivity main, int index) {
        ((TabLayout) main.findViewById(R.id.fragment_sliding_tabs)).getTabAt(index).select();
        app.runUntil(front -> false, 300);
    }

    /** The shown text view of the page in front that reads [text]. */
    private TextView shown(String text) {
        List<View> found = new ArrayList<>();
        // The double cast only adapts the List to the ArrayList parameter; found is itself an
        // ArrayList.
        app.front.getWindow().getDecorView().findViewsWithText((ArrayList<View>) (List<?>) found, text, View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText also returns hidden views and views whose text merely contains [text]
        // ignoring case, so only a shown view with exactly that text is taken.
        for (View view : found) {
            if (view.isShown() && text.contentEquals(((TextView) view).getText())) {
                return (TextView) view;
            }
        }
        // The message lists every text the run sees, to show what was on screen instead.
        throw new AssertionError(text + " is not shown: " + app.texts());
    }

    @Test
    public void signedInTheMainScreenOffersTheTabsAndShowsTheirPages() throws Exception {
        MainActivity main = signIn();
        // A sign-in start yields the signed-in mode, not guest mode.
        assertFalse(main.getGuestMode());
        // Signed in, the navigation holds four entries in this order.
        assertEquals(Arrays.asList("Moj auto", "Karta", "Profil", "Pomoć"), navigationTitles(main));

        // Each category's sliding tabs come from the registry with their wording titles, three per
        // category here.
        select(main, FragmentType.CAR);
        assertEquals(Arrays.asList("Stanje", "Održavanje", "Ponude"), tabTitles(main));
        select(main, FragmentType.PROFILE);
        assertEquals(Arrays.asList("Podaci", "Obavijesti", "Postavke"), tabTitles(main));
        select(main, FragmentType.HELP);
        assertEquals(Arrays.asList("Kontakt", "Česta pitanja", "Savjeti"), tabTitles(main));
    }

    @Test
    public void theSwitcherListsTheGarageAndThePickedCarDecidesTheDashboard() throws Exception {
        MainActivity main = signIn();
        Spinner switcher = main.findViewById(R.id.main_car_switcher);
        // Waits until the switcher lists the second VIN and the dashboard shows "64%", so both the
        // garage and the first car's dashboard values have loaded.
        assertTrue(app.runUntil(front -> AppRun.position(switcher, "VF1RFB00X65123457") >= 0 && app.texts().contains("64%"), 20_000));
        assertEquals(View.VISIBLE, switcher.getVisibility());
        // With both cars loaded, the switcher's selection starts on the first VIN.
        assertEquals("VF1AG000164123456", ((ChooserItem) switcher.getSelectedItem()).getId());
        // The electric car connected to its driver: charge history and PIN rows, no pairing offer
        assertTrue(main.findViewById(R.id.chargeHistoryButton).isShown() && main.findViewById(R.id.pinCodeButton).isShown());
        assertFalse(main.findViewById(R.id.noPairingButton).isShown());

        // Picks the other car by its position; "64%" disappears once the dashboard reloads for it.
        switcher.setSelection(AppRun.position(switcher, "VF1RFB00X65123457"));
        assertTrue(app.runUntil(front -> !app.texts().contains("64%"), 20_000));
        // The car list manager follows the switcher's choice.
        assertEquals("VF1RFB00X65123457", main.getCarListManager().getCurrentCarData().getValue().getVin());
        // The other car shows neither the charge-history row nor the PIN row.
        assertFalse(main.findViewById(R.id.chargeHistoryButton).isShown() || main.findViewById(R.id.pinCodeButton).isShown());
        select(main, FragmentType.MAP);
        // The switcher is hidden outside the car tab.
        assertEquals(View.GONE, switcher.getVisibility());
    }

    @Test
    public void theSwitchersAddItemOpensAddingACarAndACarAddedByItsRegistrationBecomesCurrent() throws Exception {
        MainActivity main = signIn();
        Spinner switcher = main.findViewById(R.id.main_car_switcher);
        // The item with an empty id is the switcher's extra entry after the two cars, at index 2;
        // the wait also requires the switcher to be shown.
        assertTrue(app.runUntil(front -> switcher.isShown() && AppRun.position(switcher, "") == 2, 20_000));
        // Choosing that entry switches to the NEW_CAR fragment instead of selecting a car.
        switcher.setSelection(2);
        app.runUntil(front -> false, 300);
        assertEquals(FragmentType.NEW_CAR, main.getCurrentTab());

        ((com.kyleduo.switchbutton.SwitchButton) main.findViewById(R.id.vin_reg_switch)).setChecked(false);
        ((EditText) main.findViewById(R.id.reg_input)).setText("ST9012EF");
        // With the switch turned off, the form is filled through reg_input before submitting.
        main.findViewById(R.id.submit_button).performClick();
        // Adding ends back on the car tab with the added car current.
        assertTrue(app.runUntil(front -> main.getCurrentTab() == FragmentType.CAR, 20_000));
        assertEquals("VF1BJR00X60123458", main.getCarListManager().getCurrentCarData().getValue().getVin());
        // not connected, paired by its registration code through the GDC gateway: pairing is offered
        assertTrue(app.runUntil(front -> main.findViewById(R.id.noPairingButton).isShown(), 20_000));
    }

    @Test
    public void straightAfterSignInTheDashboardShowsTheLockAndRunsTheAirConditioning() throws Exception {
        MainActivity main = signIn();
        // Waits for the lock status text named in the test.
        assertTrue(app.runUntil(front -> app.texts().contains("Zaključano"), 20_000));
        // the rows that the layout localizer labels from their tags
        assertTrue(app.texts().containsAll(Arrays.asList("Tlak u gumama", "Karakteristike", "Ponuda", "PIN kod")));

        // Tapping the HVAC row starts the command; the wait ends when its running status text
        // appears.
        main.findViewById(R.id.carHvacLayout).performClick();
        assertTrue(app.runUntil(front -> app.texts().contains("Klima radi"), 20_000));
    }

    @Test
    public void withoutTheStartsExtrasTheStoredSessionDecidesTheMode() throws Exception {
        signIn();
        // The opens below read the stored session, so the wait makes sure the sign-in's background
        // work has stored the account id first.
        assertTrue(app.runUntil(front -> AppPreferences.getInstance().getString("WIRED_ACCOUNT_ID") != null, 20_000));
        // as a tapped notification opens it
        Intent tapped = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // A plain intent without the start's extras still signs in automatically while a session
        // is stored.
        assertTrue(((MainActivity) app.open(tapped).front).getAutoLogin());

        AppPreferences.getInstance().clearSession();
        // Once the session is cleared, the same intent opens in guest mode.
        assertTrue(((MainActivity) app.open(tapped).front).getGuestMode());
    }

    @Test
    public void theContactPageListsTheConfiguredChannels() throws Exception {
        MainActivity main = signIn();
        select(main, FragmentType.HELP);

        // The channel labels and buttons as the config and wording give them.
        assertTrue(app.texts().containsAll(Arrays.asList("Hitna pomoć za vozilo", "Dostupno 0-24, svaki dan",
                "Služba za korisnike", "Korisnička služba", "Nazovi", "Pišite nam", "Pošalji e-poštu")));
        shown("Nazovi").performClick();
        // The call button starts a dial intent, not a call, with the configured number as a tel:
        // URI.
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0800 0000", dial.getDataString());
    }

    @Test
    public void theFaqListsItsQuestionsAndOpensAnAnswer() throws Exception {
        MainActivity main = signIn();
        select(main, FragmentType.HELP);
        // Page index 1 is the FAQ, the second sliding tab.
        selectPage(main, 1);

        assertTrue(app.texts().containsAll(Arrays.asList("Račun", "Kako promijeniti lozinku?", "Kako obrisati račun?",
                "Auto", "Kako dodati auto?")));
        String answer = "U profilu odaberite Postavke pa Promjena lozinke.";
        // The answer appears only after its question is tapped.
        assertFalse(app.texts().contains(answer));
        shown("Kako promijeniti lozinku?").performClick();
        assertTrue(app.texts().contains(answer));
    }

    @Test
    public void theNoticesListTheEGuidesAndOpenOrDownloadThem() throws Exception {
        MainActivity main = signIn();
        // The e-guide tab depends on DISPLAY_EGUIDES, and reset rebuilds the registry, which is
        // otherwise built once a process, so that it reads the setting.
        AppPreferences.getInstance(main).setBoolean("DISPLAY_EGUIDES", true);
        TabRegistry.reset(main);
        select(main, FragmentType.HELP);
        // The setting adds a fourth tab at index 3, which selectPage opens next.
        assertEquals(Arrays.asList("Kontakt", "Česta pitanja", "Savjeti", "Upute"), tabTitles(main));
        selectPage(main, 3);

        // A tap on a notice row
        ((View) shown("ZOE upute za vozača").getParent()).performClick();
        // The row, the text's parent, takes the tap; this notice goes to the DownloadManager as
        // exactly one request for the file under the server's address.
        ShadowDownloadManager downloads = shadowOf((DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        assertEquals(server.address() + "/eguides/zoe.pdf", shadowOf(downloads.getRequest(0)).getUri().toString());

        ((View) shown("CLIO upute na mreži").getParent()).performClick();
        // The other notice opens in WebviewActivity, with its page URL in the "url" extra, instead
        // of downloading.
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.address() + "/eguides/clio", web.getStringExtra("url"));
    }

    @Test
    public void aTabThatTheVisibilityMapTurnsOffIsNotShown() throws Exception {
        MainActivity main = signIn();
        // A visibility-map entry set to false for the FAQ tab's title key removes that tab once
        // the registry is rebuilt, leaving the other two in order.
        KonfigStore.getInstance(main).setVisibilityMap(Collections.singletonMap("help_FAQ_tab_title", false));
        TabRegistry.reset(main);
        select(main, FragmentType.HELP);

        assertEquals(Arrays.asList("Kontakt", "Savjeti"), tabTitles(main));
    }

    @Test
    public void theDashboardsAddButtonOpensAddingACarInTheCarTab() throws Exception {
        MainActivity main = signIn();
        assertEquals(FragmentType.CAR, main.getCurrentTab());

        // The label is read from btn_action so that shown() finds and taps the visible view with
        // that text.
        shown(((TextView) main.findViewById(R.id.btn_action)).getText().toString()).performClick();
        app.runUntil(front -> false, 300);
        // Adding a car is its own FragmentType, shown in main_container, while the bottom
        // navigation stays on the car entry.
        assertEquals(FragmentType.NEW_CAR, main.getCurrentTab());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof unnamed.AddCarFragment);
        assertEquals(FragmentType.CAR.ordinal(),
                ((BottomNavigationView) main.findViewById(R.id.main_navigation)).getSelectedItemId());
    }

    @Test
    public void aGuestIsOfferedTheMapAndHelpTabsOnly() throws Exception {
        // Without signIn, the test starts the server itself and launches the app to its login
        // screen.
        server = StandIns.start(RuntimeEnvironment.getApplication());
        app = AppRun.launch();
        app.server = server;
        assertTrue(app.runUntilFront(LoginActivity.class, 20_000));
        // The explore link enters the main screen without signing in.
        app.front.findViewById(R.id.login_txt_explore).performClick();
        assertTrue(app.runUntilFront(MainActivity.class, 5_000));
        MainActivity main = (MainActivity) app.front;

        assertTrue(main.getGuestMode());
        // A guest gets two entries, help before map.
        assertEquals(Arrays.asList("Pomoć", "Karta"), navigationTitles(main));
    }
}
