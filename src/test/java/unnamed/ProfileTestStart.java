package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.accenture.bradeza.AppRun;
import com.accenture.bradeza.CustomApplication;
import com.accenture.bradeza.R;
import com.accenture.bradeza.activities.MainActivity;
import com.accenture.bradeza.features.unloggedhome.LoginActivity;
import com.accenture.myrenault.features.signin.SignInActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.inject.Provider;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.HasSupportFragmentInjector;
import stubs.server.StandInServer;
import stubs.server.StandIns;

/**
 * The profile screens' start for tests: the stand-in server, the app started at its launcher and
 * Ana signed in from the welcome screen, up to the main screen's car tab (her person and garage read).
 * Pages are hosted in {@link Host} until the main screen's tabs show them.
 */
public final class ProfileTestStart {
    public static final String EMAIL = "ana.horvat@example.hr";
    public static final String PASSWORD = "Lozinka2024";
    public static final String PERSON = "person-ana-horvat";

    public final StandInServer server;
    public final AppRun app;
    public final CustomApplication application = (CustomApplication) RuntimeEnvironment.getApplication();

    private ProfileTestStart() throws Exception {
        server = StandIns.start(application);
        app = AppRun.launch();
        assertTrue(app.runUntilFront(LoginActivity.class, 20_000));
        // Signed out as a log out leaves the app (the application's start stored the country)
        AppPreferences.getInstance().clearSession();
        app.front.findViewById(R.id.login_btn_signin).performClick();
        assertTrue(app.runUntilFront(SignInActivity.class, 5_000));
        ((EditText) app.front.findViewById(R.id.sign_in_input_email)).setText(EMAIL);
        ((EditText) app.front.findViewById(R.id.sign_in_input_password)).setText(PASSWORD);
        app.front.findViewById(R.id.btn_action).performClick();
        // The main screen's start reads her person (its account id stored) and garage, then shows
        // the car tab, whose refresh takes the session's token as it is then.
        assertTrue(app.runUntil(front -> front instanceof MainActivity && ((MainActivity) front).getCurrentTab() != null, 20_000));
    }

    public static ProfileTestStart signIn() throws Exception {
        return new ProfileTestStart();
    }

    /** What the app's graph provides under [field] (a provider of DaggerAppComponent). */
    @SuppressWarnings("unchecked")
    public <T> T provided(String field) {
        try {
            Field provider = DaggerAppComponent.class.getDeclaredField(field);
            provider.setAccessible(true);
            return ((Provider<T>) provider.get(application.appComponent)).get();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens [fragment] in a {@link Host} and returns the host once the fragment is shown. */
    public Host host(Fragment fragment) {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    /** Runs the main looper until [condition] holds, failing after 20 seconds. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A plain activity whose fragments are injected from the app's graph, as the main screen's. */
    public static class Host extends AppCompatActivity implements HasSupportFragmentInjector {
        private DispatchingAndroidInjector<Fragment> injector;

        @Override
        @SuppressWarnings("unchecked")
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            try {
                Method fragments = DaggerAppComponent.class.getDeclaredMethod("fragmentInjectors");
                fragments.setAccessible(true);
                injector = DispatchingAndroidInjector_Factory.newInstance(
                        (Map<Class<?>, Provider<AndroidInjector.Factory<?>>>) fragments.invoke(
                                ((CustomApplication) getApplication()).appComponent), Collections.emptyMap());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public AndroidInjector<Fragment> supportFragmentInjector() {
            return injector;
        }
    }
}
