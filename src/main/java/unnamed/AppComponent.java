package unnamed;

import com.accenture.bradeza.CustomApplication;

/**
 * The application's graph (DaggerAppComponent builds it from the in-tree modules and factories).
 */
public interface AppComponent {

    void injectApplication(CustomApplication application);

    interface Builder {
        Builder application(android.app.Application application);

        AppComponent build();
    }
}
