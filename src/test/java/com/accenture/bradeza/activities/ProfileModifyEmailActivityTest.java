/*
 * Opens the e-mail change screen from the e-mail row of the profile page, on a run that
 * ProfileTestStart signs in before each test, and checks its fields and what submitting answers.
 */
package com.accenture.bradeza.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.accenture.bradeza.R;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.keystore.AndroidKeyStoreStandIn;
import unnamed.ProfileTestStart;

/**
 * Changing the e-mail from the profile page, as the code has it: the screen opens on the e-mail
 * Ana signed in with and asks for her password, and its submit answers that the change is not
 * implemented.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileModifyEmailActivityTest {
    private ProfileTestStart start;

    @BeforeClass
    public static void deviceKeyStore() {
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

    @Test
    public void theEmailScreenOpensOnTheSignInEmailAndItsSubmitIsNotImplemented() {
        MainActivity host = start.host(0);
        // The row starts a separate activity; the run opens it from the recorded intent so that it
        // becomes the front screen.
        host.findViewById(R.id.email_item).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        ProfileModifyEmailActivity screen = (ProfileModifyEmailActivity) start.app.open(next).front;

        // The e-mail field is filled in with the address used for the sign-in.
        assertEquals(ProfileTestStart.EMAIL, ((EditText) screen.findViewById(R.id.input_email)).getText().toString());
        // The password hint is read from the layout, not from the field.
        assertEquals("Lozinka", ((TextInputLayout) screen.findViewById(R.id.input_layout_password)).getHint().toString());
        ((EditText) screen.findViewById(R.id.input_password)).setText(ProfileTestStart.PASSWORD);
        screen.findViewById(R.id.profile_modify_email_submit).performClick();

        // Submitting with the sign-in password only shows a toast with this text.
        assertEquals("Not implemented.", ShadowToast.getTextOfLatestToast());
    }
}
