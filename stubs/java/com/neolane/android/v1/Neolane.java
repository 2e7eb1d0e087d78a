// Stand-in for the Neolane (Adobe Campaign) Android SDK's Neolane session (v1 API): registers the
// device's push token for a user. The campaign server isn't rebuilt, so the registration is
// recorded on the device instead of being sent.
package com.neolane.android.v1;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

public final class Neolane {

    /** The shared preferences file that holds the last registration. */
    static final String PREFERENCES = "com.neolane.android.v1.registration";

    private static final Neolane INSTANCE = new Neolane();

    private Neolane() {
    }

    public static Neolane getInstance() {
        return INSTANCE;
    }

    /**
     * Registers {@code token} for {@code userKey}, blocking. The registration (token, user key,
     * the additional parameters as "key=value" lines, and the time) replaces the previous one in
     * the shared preferences file {@value #PREFERENCES}.
     *
     * @throws NeolaneException when the token or the user key is missing or empty, which the
     *         platform would refuse
     * @throws IOException when the registration couldn't be written
     */
    public void registerDevice(String token, String userKey, Map<String, Object> additionalParams,
                               Context context) throws NeolaneException, IOException {
        if (token == null || token.isEmpty()) {
            throw new NeolaneException("No push token to register");
        }
        if (userKey == null || userKey.isEmpty()) {
            throw new NeolaneException("No user key to register the token for");
        }
        StringBuilder params = new StringBuilder();
        if (additionalParams != null) {
            for (Map.Entry<String, Object> param : new TreeMap<>(additionalParams).entrySet()) {
                params.append(param.getKey()).append('=').append(param.getValue()).append('\n');
            }
        }
        SharedPreferences preferences = context.getApplicationContext()
                .getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        boolean written = preferences.edit()
                .putString("token", token)
                .putString("userKey", userKey)
                .putString("additionalParams", params.toString())
                .putLong("registeredAt", System.currentTimeMillis())
                .commit();
        if (!written) {
            throw new IOException("The registration could not be stored");
        }
    }
}
