/*
 * Removes the active network from Robolectric's connectivity shadow, then runs a login through the
 * account service. Its Single goes to a result observer that writes a Resource into LiveData
 * through an error converter. Once the main looper idles, the resource must carry error status,
 * the NETWORK_UNAVAILABLE type and the message of a new NoNetworkException.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import org.robolectric.RuntimeEnvironment;

import com.accenture.bradeza.models.gigya.JGigyaLoginResult;
import com.pelderio.shared.exceptions.NoNetworkException;
import com.pelderio.shared.facades.Resource;
import com.pelderio.shared.facades.Status;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.StandInServer;
import stubs.server.StandIns;

/**
 * A sign-in while the device has no network, joined as the account screens join it: the request
 * never leaves and ends in the no-network error resource.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GigyaApiServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandIns.start(app);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aSignInWithoutNetworkEndsInTheNoNetworkError() {
        // A null active network makes the device report no connection, and ContextNetworkMonitor
        // reads that.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MutableLiveData<Resource<JGigyaLoginResult>> result = new MutableLiveData<>();

        new GigyaApiService(app, new ContextNetworkMonitor(app)).login("ana@example.hr", "lozinka123")
                .subscribeWith(new ResultSingleObserver<>(result, new GigyaErrorConverter<>(), null));
        // The result reaches the LiveData through the main looper, so the looper is idled before
        // the value is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Status.ERROR, result.getValue().getStatus());
        assertEquals("NETWORK_UNAVAILABLE", result.getValue().getType());
        // The expected message comes from a fresh exception, so the check follows whatever default
        // message that exception has.
        assertEquals(new NoNetworkException().getMessage(), result.getValue().getMessage());
    }
}
