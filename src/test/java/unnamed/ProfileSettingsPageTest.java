/*
 * Opens the profile tab's settings page after a fresh sign-in and checks its rows: legal notice,
 * credits, the version text, the rating dialog and the hidden language entry. Each test calls
 * settingsPage itself, which resets TabRegistry and signs in. It then selects the profile item of
 * the bottom navigation and the third tab, letting the app run between steps. The page is taken as
 * the parent of its delete row, and stopServer stops the app started there.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.accenture.bradeza.R;
import com.accenture.bradeza.activities.MainActivity;
import com.accenture.myrenault.features.main.FragmentType;
import com.accenture.myrenault.features.profilesettings.LegalInfoActivity;
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.keystore.AndroidKeyStoreStandIn;

/**
 * The profile tab's settings page from the app's start signed in as Ana: the legal notice, the
 * credits, the version, rating the app and the language entry.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileSettingsPageTest {

    private ProfileTestStart start;
    private MainActivity main;

    @BeforeClass
    public static void deviceKeyStore() {
        AndroidKeyStoreStandIn.install();
    }

    @After
    public void stopServer() {
        start.app.stop();
    }

    /** Signs in and opens the profile tab's settings page (its third page). */
    private View settingsPage() throws Exception {
        // The static registry is reset before each sign-in so nothing from an earlier test carries
        // over.
        TabRegistry.instance = null;
        start = ProfileTestStart.signIn();
        main = (MainActivity) start.app.front;
        ((BottomNavigationView) main.findViewById(R.id.main_navigation)).setSelectedItemId(FragmentType.PROFILE.ordinal());
        // A condition that never holds makes runUntil run for its full budget of 300, letting the
        // tab switch settle.
        start.app.runUntil(front -> false, 300);
        ((TabLayout) main.findViewById(R.id.fragment_sliding_tabs)).getTabAt(2).select();
        start.app.runUntil(front -> false, 300);
        View page = main.findViewById(R.id.profile_menu_settings_delete_cta);
        assertNotNull(page);
        // The delete row's parent is used as the page container, so the rows below are looked up
        // inside it.
        return (View) page.getParent();
    }

    private static String label(View row) {
        return ((TextView) row.findViewById(R.id.tv_generic_item_line)).getText().toString();
    }

    @Test
    public void theLegalNoticeOpensTheLegalInformation() throws Exception {
        View row = settingsPage().findViewById(R.id.item_mentions);
        assertEquals("Pravne napomene", label(row));
        row.performClick();
        // Waits up to 5 000 for the legal information activity to reach the front.
        assertTrue(start.app.runUntilFront(LegalInfoActivity.class, 5_000));
    }

    @Test
    public void theCreditsOpenTheOpenSourceLicences() throws Exception {
        View row = settingsPage().findViewById(R.id.item_credits);
        assertEquals("Zasluge", label(row));
        row.performClick();
        assertTrue(start.app.runUntilFront(OssLicensesMenuActivity.class, 5_000));
        assertEquals("Licence otvorenog koda", start.app.front.getTitle().toString());
    }

    @Test
    public void theVersionIsShown() throws Exception {
        TextView version = settingsPage().findViewById(R.id.tv_settings_version);
        assertTrue(version.isShown());
        assertEquals("Verzija 2.2.10", version.getText().toString());
    }

    @Test
    public void rateTheAppOpensTheRatingDialog() throws Exception {
        View row = settingsPage().findViewById(R.id.item_rate);
        assertEquals("Ocijenite aplikaciju", label(row));
        row.performClick();
        // A fixed run lets the dialog show before ShadowDialog's latest dialog is read.
        start.app.runUntil(front -> false, 200);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.ratingBar));
    }

    @Test
    public void withASingleLanguageVariantTheLanguageEntryAndItsWarningAreNotOffered() throws Exception {
        View page = settingsPage();
        // The build has a single language variant, so the spinner is gone and no language warning
        // fragment is added.
        assertFalse(new BuildVariantStore(AppPreferences.getInstance()).hasSeveralLangVariants());
        assertEquals(View.GONE, page.findViewById(R.id.spinner_container).getVisibility());
        assertNull(main.getSupportFragmentManager().findFragmentByTag(LanguageWarningDialog.getTAG()));
    }
}
