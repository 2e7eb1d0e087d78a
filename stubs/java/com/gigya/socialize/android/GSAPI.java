// Stand-in for the sign-in SDK's GSAPI entry point: it keeps the app context it is initialised
// with and a session that logout clears. The app's accounts calls go through its own
// GigyaApiService, not through this class.
package com.gigya.socialize.android;

import android.content.Context;

/** The SDK's single instance. */
public final class GSAPI {
    private static final GSAPI INSTANCE = new GSAPI();

    /** The app context, set by {@link #initialize}. */
    public Context appContext;
    /** The signed-in session; none until one is started. */
    public Session session;

    private GSAPI() {
    }

    public static GSAPI getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, String apiKey, String domain) {
        this.appContext = context.getApplicationContext();
    }

    public void logout() {
        session = null;
    }

    /** A sign-in session: valid while it has a token. */
    public static class Session {
        private final String token;

        public Session(String token) {
            this.token = token;
        }

        public boolean isValid() {
            return token != null && !token.isEmpty();
        }
    }
}
