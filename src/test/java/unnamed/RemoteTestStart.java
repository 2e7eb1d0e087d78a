package unnamed;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.pelderio.shared.facades.Resource;

import stubs.server.StandInServer;

/**
 * The remote-service screens' start for tests in other packages: the car tests' start
 * (CarTestSession), the account's car gateway token fetched as the dashboard's refresh fetches it,
 * and the ZOE as the current car.
 */
public final class RemoteTestStart {

    private RemoteTestStart() {
    }

    public static StandInServer signInWithTheZoe(Application app) throws Exception {
        CarTestSession session = new CarTestSession(app);
        session.tokens.getKamereonToken(CarTestSession.ACCOUNT_ID).blockingFirst();
        session.prefs.setStringSynchronously("com.accenture.renault.CURRENT_CAR_VIN", CarTestSession.ZOE);
        return session.server;
    }

    public static <T> Resource<T> await(LiveData<? extends Resource<T>> data) {
        return CarTestSession.await(data);
    }
}
