/*
 * Keeps one process-wide key-value store, backed by a PreferenceStore2 opened under a fixed file
 * key, and offers typed getters and setters that forward to it, passing the useApply flag wherever
 * the delegate takes one. The single instance is created by initialize or by getInstance(context);
 * the no-argument getInstance only returns it, and throws until one of those has run. clearSession
 * removes a fixed list of session keys, and the three named getters each read one string key with
 * a null default.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import java.util.Set;

public class AppPreferences implements PreferenceStore, SessionStore, SettingsStore {
    /**
     * Set once under the class lock and never cleared, so only the Context from the first
     * initialize call is used.
     */
    private static AppPreferences instance;
    private static final LatLng DEFAULT_LOCATION = new LatLng(47.216266, -1.548827);

    private final PreferenceStore2 preferenceStore;
    private boolean useApply = true;
    private final Location location;

    private AppPreferences(final Context context) {
        this.preferenceStore = new PreferenceStore2(context, "com.accenture.bradeza.PREFERENCE_FILE_KEY");
        // Starts from an empty, reset Location, then fills in the latitude and longitude of
        // DEFAULT_LOCATION.
        this.location = new Location("");
        this.location.reset();
        this.location.setLatitude(DEFAULT_LOCATION.latitude);
        this.location.setLongitude(DEFAULT_LOCATION.longitude);
    }

    /**
     * Synchronized with both getInstance methods, so two threads cannot both see null and build
     * two instances; once an instance exists, later calls do nothing.
     */
    public static synchronized void initialize(final Context context) {
        if (instance == null) {
            instance = new AppPreferences(context);
        }
    }

    public static synchronized AppPreferences getInstance() {
        if (instance == null) {
            throw new IllegalStateException(AppPreferences.class.getSimpleName() + " is not initialized, call initializeInstance(..) method first.");
        }
        return instance;
    }

    public static synchronized AppPreferences getInstance(final Context context) {
        initialize(context);
        return instance;
    }

    public final void setString(final String key, final String value) {
        // A null value removes the key instead of storing null, so a later getString(key) returns
        // its default.
        if (value == null) {
            remove(key);
        } else {
            this.preferenceStore.setString(key, value, this.useApply);
        }
    }

    @SuppressLint("ApplySharedPref")
    public final void setStringSynchronously(final String key, final String value) {
        this.preferenceStore.setStringSynchronously(key, value, this.useApply);
    }

    public final String getString(final String key) {
        // A missing key gives null here; the two-argument overload lets the caller choose another
        // fallback.
        return this.preferenceStore.getString(key, null, this.useApply);
    }

    public final String getString(final String key, final String defValue) {
        return this.preferenceStore.getString(key, defValue, this.useApply);
    }

    public final void setLong(final String key, final long value) {
        this.preferenceStore.setLong(key, value, this.useApply);
    }

    public final long getLong(final String key) {
        // Returns 0 when the key is absent, so a stored 0 and a missing key look the same.
        return this.preferenceStore.getLong(key, 0, this.useApply);
    }

    public final void setStringSet(final String key, final Set<String> value) {
        this.preferenceStore.setStringSet(key, value, this.useApply);
    }

    public final Set<String> getStringSet(final String key) {
        return this.preferenceStore.getStringSet(key, this.useApply);
    }

    public final void setBoolean(final String key, final boolean value) {
        this.preferenceStore.setBoolean(key, value);
    }

    public final boolean getBoolean(final String key) {
        return this.preferenceStore.getBoolean(key);
    }

    public final void remove(final String key) {
        this.preferenceStore.remove(key);
    }

    /**
     * Removes only the keys listed below; entries stored under any other key stay in place.
     */
    public final void clearSession() {
        this.preferenceStore.remove("com.accenture.renault.LOGIN_ID");
        this.preferenceStore.remove("com.accenture.renault.CURRENT_CAR_VIN");
        this.preferenceStore.remove("com.accenture.renault.CURRENT_CAR_VIN");
        this.preferenceStore.remove("WIRED_ACCOUNT_ID");
        this.preferenceStore.remove("com.accenture.renault.WIRED_ACCESS_TOKEN");
        this.preferenceStore.remove("PERSON_ID");
        this.preferenceStore.remove("KAMEREON_TOKEN");
        this.preferenceStore.remove("KAMEREON_TOKEN_TIMESTAMP");
        this.preferenceStore.remove("IS_ELECTRIC");
        this.preferenceStore.remove("DISPLAY_EGUIDES");
        this.preferenceStore.remove("WIRED_COUNTRY");
    }

    public final String getCurrentCarVin() {
        return this.preferenceStore.getString("com.accenture.renault.CURRENT_CAR_VIN", null, this.useApply);
    }

    public final String getWiredAccountId() {
        return this.preferenceStore.getString("WIRED_ACCOUNT_ID", null, this.useApply);
    }

    public final String getWiredToken() {
        return this.preferenceStore.getString("com.accenture.renault.WIRED_ACCESS_TOKEN", null, this.useApply);
    }
}
