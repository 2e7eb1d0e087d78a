/*
 * Drives the sign-up presenter directly once the app has reached its welcome screen against the
 * test server, so the presenter's dependencies come from the running app. The signUp helper fills
 * a complete registration request, attaches an Outcome as the view, starts the call and then pumps
 * the app until one of the two callbacks has fired or 20 seconds have passed. The single test
 * registers an e-mail the server already holds and expects error code 1 to reach the view.
 */
package com.accenture.myrenault.activities.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.accenture.bradeza.AppRun;
import com.accenture.bradeza.features.unloggedhome.LoginActivity;
import com.pelderio.personrepo.sharedmodels.GigyaResponse;
import com.pelderio.personrepo.sharedmodels.request.Purpose;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import stubs.keystore.AndroidKeyStoreStandIn;
import stubs.server.StandInServer;
import stubs.server.StandIns;
import unnamed.KonfigStore;
import unnamed.PersonRegistrationRequest;
import unnamed.SignUpContract;

/**
 * Creating an account with an e-mail already in use: the sign-up presenter, injected by the app's
 * presenter graph, tells the screen the server's registration error.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpActivityPresenterTest {

    private StandInServer server;
    private AppRun app;

    /** What the presenter tells the screen. */
    static final class Outcome implements LifecycleOwner, SignUpContract.View {
        /**
         * The presenter can observe this registry through getLifecycle; the test never moves it
         * past its initial state.
         */
        final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
        /**
         * Stays null until onSignUpSuccess runs; the wait in signUp ends as soon as this or error
         * is non-null.
         */
        GigyaResponse success;
        /**
         * Boxed so that null means no error has been reported yet; an error code of 0 still counts
         * as an outcome.
         */
        Integer error;

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return lifecycle;
        }

        @Override
        public void onSignUpSuccess(GigyaResponse response) {
            success = response;
        }

        @Override
        public void onError(int errorCode) {
            error = errorCode;
        }

        /**
         * Civilities play no part in this test, so the callback records nothing.
         */
        @Override
        public void onCivilitiesLoaded() {
        }
    }

    @BeforeClass
    public static void deviceKeyStore() {
        AndroidKeyStoreStandIn.install();
    }

    @Before
    public void startTheApp() throws Exception {
        // The server is started before the app launches, because the launch reads its config from
        // it.
        server = StandIns.start(RuntimeEnvironment.getApplication());
        app = AppRun.launch();
        // Reaching the welcome screen means the config is loaded, which signUp needs when it reads
        // the API key from KonfigStore.
        assertTrue(app.runUntilFront(LoginActivity.class, 20_000));
    }

    @After
    public void stopServer() {
        AppRun.end();
        server.stop();
    }

    private Outcome signUp(String email, String password) {
        PersonRegistrationRequest request = new PersonRegistrationRequest();
        request.locale = "hr_HR";
        request.loginType = "EMAIL";
        // The key comes from the config the app loaded at its start, so this line depends on setUp
        // having reached the welcome screen.
        request.subApiKey = KonfigStore.getInstance(RuntimeEnvironment.getApplication()).getKonfig().getGigyaTarget().getApikey();
        request.firstName = "Ivana";
        request.lastName = "Babić";
        request.login = email;
        request.password = password;
        request.termsConditionAcceptance = true;
        request.purposes = new ArrayList<>();
        request.purposes.add(Purpose.buildEmailDefault(false));

        SignUpActivityPresenter presenter = new SignUpActivityPresenter(RuntimeEnvironment.getApplication());
        Outcome outcome = new Outcome();
        // Attached before signUp so that the callbacks the call triggers land on this Outcome.
        presenter.onViewAttached(outcome);
        presenter.signUp(request);
        // The predicate ignores the front activity and watches only the Outcome fields; its result
        // is not checked, so a timeout shows up as a null error in the assertion.
        app.runUntil(front -> outcome.success != null || outcome.error != null, 20_000);
        return outcome;
    }

    @Test
    public void emailAlreadyUsedIsTheRegistrationError() {
        Outcome outcome = signUp("ana.horvat@example.hr", "Lozinka2026");

        // Compared with equals against the boxed field, so both a missing error (null) and a
        // success fail here.
        assertEquals(Integer.valueOf(1), outcome.error);
    }
}
