// Stands in for Google Play services on the device, which Robolectric lacks (its
// shadows-playservices is not served at 4.18.1): Robolectric shadows, named in
// robolectric.properties, of GoogleApiAvailability (Play services are there), SafetyNetClient
// (the attestation, which needs Google's servers, answers the device's verdict: intact unless its
// build is signed with test keys) and FirebaseInstanceId (the device is issued a messaging token).
package stubs.playservices;

import android.content.Context;
import android.os.Build;
import android.util.Base64;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.safetynet.SafetyNetClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.FirebaseInstanceId;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.UUID;

public final class FakePlayServices {
    private FakePlayServices() {
    }

    @Implements(GoogleApiAvailability.class)
    public static class ShadowGoogleApiAvailability {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }

    @Implements(SafetyNetClient.class)
    public static class ShadowSafetyNetClient {
        /** A JWS whose payload carries the nonce and the verdict (signature left empty). */
        @Implementation
        protected Task<SafetyNetApi.AttestationResponse> attest(byte[] nonce, String apiKey) {
            boolean intact = !Build.TAGS.contains("test-keys");
            String payload = "{\"nonce\":\"" + Base64.encodeToString(nonce, Base64.NO_WRAP)
                    + "\",\"ctsProfileMatch\":" + intact + ",\"basicIntegrity\":" + intact + "}";
            int flags = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
            String jws = Base64.encodeToString("{\"alg\":\"none\"}".getBytes(), flags) + "."
                    + Base64.encodeToString(payload.getBytes(), flags) + ".";
            SafetyNetApi.AttestationResponse response = new SafetyNetApi.AttestationResponse();
            response.setResult(new SafetyNetApi.zza() {
                @Override
                public String getJwsResult() {
                    return jws;
                }

                @Override
                public Status getStatus() {
                    return Status.RESULT_SUCCESS;
                }
            });
            return Tasks.forResult(response);
        }
    }

    @Implements(FirebaseInstanceId.class)
    public static class ShadowFirebaseInstanceId {
        private final String token = "device-" + UUID.randomUUID();

        @Implementation
        protected String getToken() {
            return token;
        }
    }
}
