package stubs.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bradeza.configurator.central.network.RxConfigurationEndpointInterface;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import unnamed.AppPreferences;
import unnamed.BuildVariantStore;
import unnamed.ConfDao;
import unnamed.ConfService;
import unnamed.ConfigRepository;
import unnamed.ConfigRepository2;
import unnamed.ContextNetworkMonitor;
import unnamed.GigyaApiService;
import unnamed.KonfigStore;
import unnamed.WordingDao;

/**
 * The stand-in's commerce calls of the detail screens, sent as the app's CarsEndpointInterface
 * sends them (paths, apiKey and x-gigya-id_token), signed in as ana.horvat@example.hr: the
 * characteristics, unpairing that a later read reflects, and deletion that needs a reason.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DetailsRoutesTest {
    private static final String VEHICLES = "/commerce/v1/accounts/account-ana-horvat/vehicles";
    private static final String ZOE = "VF1AG000164123456";
    private static final String CLIO = "VF1RFB00X65123457";
    private final Application app = RuntimeEnvironment.getApplication();
    private final OkHttpClient http = new OkHttpClient();
    private StandInServer server;
    private String apiKey;
    private String token;

    @Before
    public void signIn() throws Exception {
        server = StandIns.start(app);
        new ConfigRepository(app, new ConfService(new ConfigRepository2(RxConfigurationEndpointInterface.create(),
                new BuildVariantStore(AppPreferences.getInstance(app)))), new ConfDao(app), new WordingDao(app)).getConf(7).blockingGet();
        apiKey = KonfigStore.getInstance(app).getKonfig().getServers().getWired().getApikey();
        GigyaApiService gigya = new GigyaApiService(app, new ContextNetworkMonitor(app));
        String uid = gigya.login("ana.horvat@example.hr", "Lozinka2024").blockingGet().getUID();
        token = gigya.getJwt(uid).blockingGet().idToken;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private Response call(String method, String path) throws IOException {
        Request.Builder request = new Request.Builder().url(server.address() + path)
                .header("apiKey", apiKey).header("x-gigya-id_token", token);
        request.method(method, method.equals("GET") ? null : RequestBody.create(null, new byte[0]));
        return http.newCall(request.build()).execute();
    }

    private String garage() throws IOException {
        try (Response response = call("GET", VEHICLES + "?country=HR")) {
            return response.body().string();
        }
    }

    @Test
    public void theDetailsHoldTheEquipmentOnlyWhenAskedFor() throws Exception {
        try (Response response = call("GET", VEHICLES + "/" + ZOE + "/details?country=HR&lang=hr-HR&specifications=true")) {
            JsonObject details = new JsonParser().parse(response.body().string()).getAsJsonObject();
            assertEquals(ZOE, details.get("vin").getAsString());
            assertEquals("ZOE", details.getAsJsonObject("commercialModel").get("label").getAsString());
            assertEquals(2, details.getAsJsonArray("equipments").size());
        }
        try (Response response = call("GET", VEHICLES + "/" + ZOE + "/details?country=HR&lang=hr-HR")) {
            assertFalse(new JsonParser().parse(response.body().string()).getAsJsonObject().has("equipments"));
        }
        try (Response response = call("GET", "/commerce/v1/accounts/account-other/vehicles/" + ZOE + "/details")) {
            assertEquals(403, response.code());
        }
    }

    @Test
    public void anUnpairedCarStaysInTheGarageNotConnected() throws Exception {
        try (Response response = call("POST", VEHICLES + "/" + ZOE + "/unpairing?country=HR")) {
            assertEquals(204, response.code());
        }
        try (Response response = call("GET", VEHICLES + "/" + ZOE + "/connected-status?country=HR")) {
            assertFalse(new JsonParser().parse(response.body().string()).getAsJsonObject().get("connected").getAsBoolean());
        }
        assertTrue(garage().contains(ZOE));
        try (Response response = call("POST", VEHICLES + "/" + ZOE + "/unpairing?country=HR")) {
            assertEquals(409, response.code());
        }
    }

    @Test
    public void aDeletionNeedsAReason() throws Exception {
        try (Response response = call("DELETE", VEHICLES + "/" + CLIO + "?country=HR&cancellationReasonCode=&cancellationReasonLabel=")) {
            assertEquals(400, response.code());
        }
        assertTrue(garage().contains(CLIO));

        try (Response response = call("DELETE", VEHICLES + "/" + CLIO + "?country=HR&cancellationReasonCode=SOLD&cancellationReasonLabel=Prodano")) {
            assertEquals(200, response.code());
        }
        assertFalse(garage().contains(CLIO));
    }

    @Test
    public void theCancellationReasonsComeByReferenceCode() throws Exception {
        try (Response response = call("GET", "/commerce/v1/entities/countries-values?referenceCode=VEHICLECANCELREASON&country=Hr&locale=hr-HR")) {
            assertEquals(3, new JsonParser().parse(response.body().string()).getAsJsonObject().getAsJsonArray("values").size());
        }
        try (Response response = call("GET", "/commerce/v1/entities/countries-values?referenceCode=NONE")) {
            assertEquals(404, response.code());
        }
    }
}
