package com.accenture.myrenault.features.profileinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.accenture.bradeza.AppRun;
import com.accenture.bradeza.R;
import com.accenture.bradeza.activities.MainActivity;
import com.accenture.bradeza.widget.binding.ValidationManager;
import com.google.android.material.textfield.TextInputLayout;
import com.pelderio.personrepo.models.GPerson;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.keystore.AndroidKeyStoreStandIn;
import unnamed.AppPreferences;
import unnamed.PersonService;
import unnamed.ProfileTestStart;

/**
 * Editing the profile from the profile page, Ana signed in from the app's start: the edit screen
 * opens on her person and a save patches it on the stand-in; and the rules a save rests on: each
 * field is checked with the config's rules and an address field left empty is refused, with no
 * patch sent, and a patch the server refuses is reported on the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AraProfileEditionActivityTest {
    private ProfileTestStart start;
    private AraProfileEditionActivity screen;

    @BeforeClass
    public static void deviceKeyStore() {
        AndroidKeyStoreStandIn.install();
    }

    /** Signs in and opens the edit screen with the profile page's edit button. */
    @Before
    public void openTheEditScreen() throws Exception {
        start = ProfileTestStart.signIn();
        MainActivity host = start.host(0);
        TextInputLayout shownName = host.findViewById(R.id.input_layout_firstname);
        AppRun.await(() -> "Ana".equals(shownName.getEditText().getText().toString()));
        host.findViewById(R.id.shy_button_layout).performClick();
        Intent edit = shadowOf(host).getNextStartedActivity();
        assertEquals(ProfileTestStart.PERSON, edit.getStringExtra("ID_PERSON"));
        screen = (AraProfileEditionActivity) start.app.open(edit).front;
        AppRun.await(() -> "Ana".equals(text(R.id.first_name_input)) && "Zagreb".equals(text(R.id.postcode_city_layout)));
    }

    @After
    public void stopServer() {
        start.app.stop();
    }

    private TextInputLayout layout(int id) {
        return screen.findViewById(id);
    }

    private String text(int layoutId) {
        TextInputLayout layout = layout(layoutId);
        return layout == null ? null : layout.getEditText().getText().toString();
    }

    private void type(int layoutId, String text) {
        layout(layoutId).getEditText().setText(text);
    }

    private GPerson stored() {
        PersonService service = start.provided("personServiceProvider");
        return service.getPerson(ProfileTestStart.PERSON, null).blockingFirst();
    }

    @Test
    public void aSavedEditIsPatchedOnTheServer() {
        type(R.id.last_name_input, "Horvat Kovač");
        type(R.id.postcode_city_layout, "Split");
        screen.findViewById(R.id.tv_record).performClick();

        AppRun.await(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        GPerson person = stored();
        assertEquals("Horvat Kovač", person.getLastName());
        assertEquals("Split", person.getAddresses().get(0).getCity());
    }

    @Test
    public void aNameAgainstTheConfigRuleIsRefused() {
        type(R.id.first_name_input, "Ana2");
        assertEquals(ValidationManager.FIRSTNAME.getErrorMessage(screen), layout(R.id.first_name_input).getError().toString());
        screen.findViewById(R.id.tv_record).performClick();

        assertTrue(start.app.runUntil(front -> start.app.texts().contains("Provjerite označena polja"), 5_000));
        assertFalse(screen.isFinishing());
        assertEquals("Ana", stored().getFirstName());

        type(R.id.first_name_input, "Ana-Marija");
        assertEquals(null, layout(R.id.first_name_input).getError());
    }

    @Test
    public void anEmptyOrMalformedAddressIsRefused() {
        type(R.id.postcode_city_layout, "");
        type(R.id.postcode_zip_layout, "100");
        screen.findViewById(R.id.tv_record).performClick();

        start.app.runUntil(front -> false, 500);
        assertFalse(screen.isFinishing());
        assertEquals("Upišite grad", layout(R.id.postcode_city_layout).getError().toString());
        assertEquals(ValidationManager.ZIP.getErrorMessage(screen), layout(R.id.postcode_zip_layout).getError().toString());
        assertEquals(null, layout(R.id.postcode_address_layout).getError());
        assertEquals("Zagreb", stored().getAddresses().get(0).getCity());
    }

    @Test
    public void aPatchTheServerRefusesIsReported() {
        // The session's token is gone: the commerce API refuses the patch.
        AppPreferences.getInstance().setStringSynchronously("com.accenture.renault.WIRED_ACCESS_TOKEN", "");
        type(R.id.last_name_input, "Kovač");
        screen.findViewById(R.id.tv_record).performClick();

        String error = screen.getString(R.string.edit_person_error_patch);
        assertTrue(start.app.runUntil(front -> start.app.texts().contains(error), 20_000));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void savingWhenThePersonCouldNotBeLoadedReportsTheError() {
        // opened as the profile page opens it when the session holds no person id
        screen = (AraProfileEditionActivity) start.app.open(new Intent(screen, AraProfileEditionActivity.class)).front;
        AppRun.await(() -> layout(R.id.postcode_city_layout) != null);
        type(R.id.postcode_address_layout, "Ilica 12");
        type(R.id.postcode_zip_layout, "10000");
        type(R.id.postcode_city_layout, "Zagreb");
        screen.findViewById(R.id.tv_record).performClick();

        String error = screen.getString(R.string.edit_person_error_patch);
        // the save's answer closes its progress dialog and the screen stays, with the error
        assertTrue(start.app.runUntil(front -> start.app.texts().contains(error)
                && screen.getSupportFragmentManager().findFragmentByTag("progress_dialog") == null, 20_000));
        assertFalse(screen.isFinishing());
    }
}
