package unnamed;

import com.accenture.bradeza.AppRun;
import com.accenture.bradeza.CustomApplication;
import com.accenture.bradeza.R;
import com.accenture.bradeza.activities.MainActivity;
import com.accenture.myrenault.features.main.FragmentType;
import com.google.android.material.tabs.TabLayout;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import javax.inject.Provider;

import stubs.server.StandInServer;

/**
 * The profile screens' start for tests: Ana signed in from the app's start (AppRun.signIn), her
 * pages on the main screen's profile tab.
 */
public final class ProfileTestStart {
    public static final String EMAIL = "ana.horvat@example.hr";
    public static final String PASSWORD = "Lozinka2024";
    public static final String PERSON = "person-ana-horvat";

    public final StandInServer server;
    public final AppRun app;
    public final CustomApplication application = (CustomApplication) RuntimeEnvironment.getApplication();

    private ProfileTestStart() throws Exception {
        // Signed out as a log out leaves the app (the application's start stored the country)
        AppPreferences.getInstance(application).clearSession();
        app = AppRun.signIn();
        server = app.server;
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

    /** The main screen with the page [index] of its profile tab shown (0 her data, 1 her alerts). */
    public MainActivity host(int index) {
        MainActivity main = (MainActivity) app.front;
        main.showTab(FragmentType.PROFILE);
        AppRun.idle();
        ((TabLayout) main.findViewById(R.id.fragment_sliding_tabs)).getTabAt(index).select();
        AppRun.idle();
        return main;
    }
}
