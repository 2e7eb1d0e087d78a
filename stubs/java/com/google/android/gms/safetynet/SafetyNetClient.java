// Stands in for Google Play services' SafetyNetClient: the attestation answers at once that the
// device is not rooted (a JWS whose payload has ctsProfileMatch and basicIntegrity true).
package com.google.android.gms.safetynet;

import android.util.Base64;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SafetyNetClient {
    public Task<SafetyNetApi.AttestationResponse> attest(byte[] nonce, String apiKey) {
        String payload = "{\"nonce\":\"" + Base64.encodeToString(nonce, Base64.NO_WRAP)
                + "\",\"ctsProfileMatch\":true,\"basicIntegrity\":true}";
        int flags = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
        String jws = Base64.encodeToString("{\"alg\":\"none\"}".getBytes(), flags) + "."
                + Base64.encodeToString(payload.getBytes(), flags) + ".";
        return Tasks.forResult(new SafetyNetApi.AttestationResponse(jws));
    }
}
