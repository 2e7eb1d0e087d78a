// Stand-in for the bug-report SDK's Instabug entry point: the builder that starts the SDK with an
// application and a token, and the SDK-wide settings (welcome message, debug logs, theme, primary
// colour, locale). The SDK's server and its screens are not rebuilt: starting it records the
// application, the token and the invocation event, and starts tracking the activity in front.
package com.instabug.library;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;

import com.instabug.library.invocation.InstabugInvocationEvent;
import com.instabug.library.invocation.InvocationManager;
import com.instabug.library.tracking.InstabugInternalTrackingDelegate;
import com.instabug.library.ui.onboarding.WelcomeMessage;

import java.util.Locale;

public class Instabug {

    private static volatile Context applicationContext;
    private static volatile WelcomeMessage.State welcomeMessageState;
    private static volatile boolean debugEnabled;

    private final String token;

    private Instabug(String token) {
        this.token = token;
    }

    /** The application context given to the builder; null until the SDK has been built. */
    public static Context getApplicationContext() {
        return applicationContext;
    }

    /** The locale the SDK's texts use: the one of the given context's configuration. */
    public static Locale getLocale(Context context) {
        if (context != null) {
            Configuration configuration = context.getResources().getConfiguration();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !configuration.getLocales().isEmpty()) {
                return configuration.getLocales().get(0);
            }
            if (configuration.locale != null) {
                return configuration.locale;
            }
        }
        return Locale.getDefault();
    }

    /** The SDK's default primary colour (nothing in the app changes it). */
    public static int getPrimaryColor() {
        return Color.parseColor("#1D82DC");
    }

    /** The SDK's default colour theme (nothing in the app changes it). */
    public static InstabugColorTheme getTheme() {
        return InstabugColorTheme.InstabugColorThemeLight;
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void setWelcomeMessageState(WelcomeMessage.State state) {
        welcomeMessageState = state;
    }

    public static class Builder {

        private final Application application;
        private final String token;
        private InstabugInvocationEvent invocationEvent = InstabugInvocationEvent.SHAKE;

        public Builder(Application application, String token) {
            this.application = application;
            this.token = token;
        }

        public Builder setInvocationEvent(InstabugInvocationEvent event) {
            this.invocationEvent = event;
            return this;
        }

        /** Starts the SDK: keeps the application, the token and the invocation event. */
        public Instabug build() {
            applicationContext = application.getApplicationContext();
            InvocationManager.getInstance().setCurrentInstabugInvocationEvents(invocationEvent);
            InstabugInternalTrackingDelegate.getInstance();
            return new Instabug(token);
        }
    }
}
