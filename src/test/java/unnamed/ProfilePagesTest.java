/*
 * Drives the profile tab's pages under Robolectric from a signed-in app start built by
 * ProfileTestStart: personal data, logout, the password change screen with its field checks, and
 * the communication preferences page. Each test signs in anew in signIn and stops the app in
 * stopServer, while the key store replacement is installed once for the class. Pages are reached
 * through ProfileTestStart.host. Asynchronous results are waited for with AppRun.await conditions
 * on shown text or state, and the server is read back where a change must reach it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.accenture.bradeza.AppRun;
import com.accenture.bradeza.R;
import com.accenture.bradeza.activities.MainActivity;
import com.accenture.bradeza.features.unloggedhome.LoginActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.pelderio.personrepo.sharedmodels.request.Purpose;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.keystore.AndroidKeyStoreStandIn;

/**
 * The profile tab's pages from the app's start, Ana signed in: the profile shows her person as the
 * stand-in keeps it, changes her password once the current one is right, logging out from it
 * ends the session at the welcome screen, and the alerts page lists her communication preferences
 * and saves a switch.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfilePagesTest {
    private ProfileTestStart start;

    @BeforeClass
    public static void deviceKeyStore() {
        // Installed once per class, before any test's sign-in runs.
        AndroidKeyStoreStandIn.install();
    }

    @Before
    public void signIn() throws Exception {
        start = ProfileTestStart.signIn();
    }

    @After
    public void stopServer() {
        start.app.stop();
    }

    /**
     * Reads the text of the EditText inside a TextInputLayout; throws if the id is not on the page
     * or the layout has no edit text.
     */
    private static String field(View page, int layoutId) {
        TextInputLayout layout = page.findViewById(layoutId);
        return layout.getEditText().getText().toString();
    }

    @Test
    public void theProfileShowsThePersonOfTheStandIn() {
        MainActivity host = start.host(0);
        View page = host.findViewById(R.id.container_scrollable_profile);
        // The page fills in asynchronously, so the test waits for the first name before reading
        // any other field.
        AppRun.await(() -> "Ana".equals(field(page, R.id.input_layout_firstname)));

        assertEquals("Horvat", field(page, R.id.input_layout_lastname));
        assertEquals("Ime",
                ((TextInputLayout) page.findViewById(R.id.input_layout_firstname)).getHint().toString());
        assertEquals(View.VISIBLE, host.findViewById(R.id.edit_view_profile).getVisibility());
    }

    @Test
    public void loggingOutFromTheProfileOpensTheWelcomeScreenSignedOut() {
        MainActivity host = start.host(0);
        View logout = host.findViewById(R.id.logout_item);
        assertEquals("Odjava", ((TextView) logout.findViewById(R.id.tv_generic_item_line)).getText().toString());

        logout.performClick();
        // The host finishing marks the logout as done; the next started activity is read only
        // after that.
        AppRun.await(host::isFinishing);

        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The welcome screen is started with auto-login set to true, and the login id and person
        // id are cleared from preferences.
        assertTrue(next.getBooleanExtra("auto-login", false));
        assertNull(AppPreferences.getInstance().getString("com.accenture.renault.LOGIN_ID"));
        assertNull(AppPreferences.getInstance().getString("PERSON_ID"));
        // Opening the recorded intent must put a LoginActivity in front.
        assertTrue(start.app.open(next).front instanceof LoginActivity);
    }

    @Test
    public void aWrongCurrentPasswordShowsItsErrorAndTheRightOneChangesThePassword() {
        MainActivity host = start.host(0);
        host.findViewById(R.id.password_item).performClick();
        // The password item starts another activity; app.open launches that intent, and its front
        // activity is the password screen.
        Activity screen = start.app.open(shadowOf(host).getNextStartedActivity()).front;
        // The user types into the fields: one of them has the focus.
        shadowOf(screen).setCurrentFocus(screen.findViewById(R.id.input_current_password));
        ((EditText) screen.findViewById(R.id.input_current_password)).setText("Pogresna2024");
        ((EditText) screen.findViewById(R.id.input_new_password)).setText("Lozinka2027");
        ((EditText) screen.findViewById(R.id.input_new_password_confirmation)).setText("Lozinka2027");
        screen.findViewById(R.id.btn_yellow).performClick();
        // The first attempt uses a current password other than PASSWORD, so it must be refused and
        // its error text must appear among the app's shown texts.
        AppRun.await(() -> start.app.texts().contains("Trenutna lozinka nije ispravna."));

        ((EditText) screen.findViewById(R.id.input_current_password)).setText(ProfileTestStart.PASSWORD);
        screen.findViewById(R.id.btn_yellow).performClick();
        // The screen finishing is the sign that the change went through.
        AppRun.await(screen::isFinishing);
        // A new GigyaApiService checks the account on the server directly rather than through the
        // app's state.
        GigyaApiService gigya = new GigyaApiService(screen, new ContextNetworkMonitor(screen));
        assertEquals(0, gigya.login(ProfileTestStart.EMAIL, "Lozinka2027").blockingGet().errorCode);
        assertNotEquals(0, gigya.login(ProfileTestStart.EMAIL, ProfileTestStart.PASSWORD).blockingGet().errorCode);
    }

    @Test
    public void aTooShortNewPasswordKeepsItsErrorAndTheButtonDisabledWhenTheCurrentOneIsEdited() {
        MainActivity host = start.host(0);
        host.findViewById(R.id.password_item).performClick();
        Activity screen = start.app.open(shadowOf(host).getNextStartedActivity()).front;
        shadowOf(screen).setCurrentFocus(screen.findViewById(R.id.input_current_password));
        ((EditText) screen.findViewById(R.id.input_current_password)).setText("Pogresna2024");
        ((EditText) screen.findViewById(R.id.input_new_password)).setText("abc");
        ((EditText) screen.findViewById(R.id.input_new_password_confirmation)).setText("abc");
        TextInputLayout newPassword = screen.findViewById(R.id.input_layout_new_password);
        // The length error shows as soon as the new password is typed, with no button press.
        assertEquals("Lozinka mora imati barem 8 znakova.", String.valueOf(newPassword.getError()));

        ((EditText) screen.findViewById(R.id.input_current_password)).setText(ProfileTestStart.PASSWORD);
        // Editing the current password must neither clear the new password's error nor enable the
        // button while the new password is too short.
        assertEquals("Lozinka mora imati barem 8 znakova.", String.valueOf(newPassword.getError()));
        assertFalse(screen.findViewById(R.id.btn_yellow).isEnabled());
    }

    @Test
    public void theAlertsPageListsThePreferencesAndSavesASwitch() {
        MainActivity host = start.host(1);
        RecyclerView list = host.findViewById(R.id.communications_recyclerview);
        // The list is bound asynchronously, so the test waits until exactly three rows are
        // present.
        AppRun.await(() -> list.getChildCount() == 3);
        View submit = host.findViewById(R.id.btn_yellow);
        // Nothing has been switched yet, so the submit button starts disabled.
        assertEquals(false, submit.isEnabled());

        SwitchCompat first = list.getChildAt(0).findViewById(R.id.switch_button);
        assertEquals(false, first.isChecked());
        first.performClick();
        assertTrue(submit.isEnabled());
        submit.performClick();

        // Reads the PersonService the app's graph holds, through ProfileTestStart.provided.
        PersonService service = start.provided("personServiceProvider");
        // Polls the server until the first purpose's first agreement reads "YES", which shows the
        // switch was saved.
        AppRun.await(() -> "YES".equals(firstAgreement(service)));
    }

    @Test
    public void theAlertsPageShowsTheServiceErrorWhenThePreferencesCannotBeRead() {
        // The session's token is gone: the commerce API refuses to read the purposes.
        AppPreferences.getInstance().setStringSynchronously("com.accenture.renault.WIRED_ACCESS_TOKEN", "");
        // Opened after the token is blanked, so the page's first read of the preferences fails.
        MainActivity host = start.host(1);
        TextView error = host.findViewById(R.id.communications_text_error);
        AppRun.await(() -> error.getText().length() > 0);

        assertEquals("Obavijesti trenutno nisu dostupne", error.getText().toString());
        // On that error the list is hidden and the submit button stays disabled.
        assertEquals(View.GONE, host.findViewById(R.id.communications_recyclerview).getVisibility());
        assertEquals(false, host.findViewById(R.id.btn_yellow).isEnabled());
    }

    private static String firstAgreement(PersonService service) {
        // blockingFirst waits for the first emission, and the body is copied into a list so it can
        // be indexed. At least one purpose, consent and agreement must exist, or get throws.
        List<Purpose> purposes = new ArrayList<>(service.getPurposes().blockingFirst().body());
        return purposes.get(0).getConsents().get(0).getAgreements().get(0).getValue();
    }
}
