package unnamed;

import com.accenture.bradeza.CustomApplication;
import com.accenture.bradeza.services.KamereonAuthWorker;

/**
 * The application's graph (DaggerAppComponent builds it from the in-tree modules and factories).
 */
public interface AppComponent {

    void injectApplication(CustomApplication application);

    void inject(KamereonAuthWorker worker);

    interface Builder {
        Builder application(android.app.Application application);

        AppComponent build();
    }
}
