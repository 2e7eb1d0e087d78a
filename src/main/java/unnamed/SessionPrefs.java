package unnamed;

import android.text.TextUtils;

/**
 * Static access to session values stored in the preferences.
 *
 */

@Deprecated
public final class SessionPrefs {


    /**
     * Deprecated method.
     *
     * @return empty string when wired account not exist.
     */
    @Deprecated
    public static String getWiredAccountId() {

        // Every getter maps a null or empty stored value to "", so callers never receive null.
        // Values are read from AppPreferences on each call and are not cached.
        String accountId = AppPreferences.getInstance()
                .getString("WIRED_ACCOUNT_ID");
        if (TextUtils.isEmpty(accountId)) {
            accountId = "";
        }
        return accountId;
    }


    /**
     * Deprecated method.
     *
     * @return empty string when person does not exist.
     */
    @Deprecated
    public static String getPersonId() {

        // PersonService passes an empty person id into its endpoint calls unchanged.
        String personId = AppPreferences.getInstance()
                .getString("PERSON_ID");
        if (TextUtils.isEmpty(personId)) {
            personId = "";
        }
        return personId;
    }


    /**
     * Deprecated method.
     *
     * @return empty string when access token does not exist.
     */
    @Deprecated
    public static String getWiredAccessToken() {
        // Keys do not share one naming style, and each must match the exact string used when the
        // value is stored.
        String accessToken = AppPreferences.getInstance()
                .getString("com.accenture.renault.WIRED_ACCESS_TOKEN");
        if (TextUtils.isEmpty(accessToken)) {
            accessToken = "";
        }
        return accessToken;
    }

    /**
     * Deprecated method.
     *
     * @return empty string when login does not exist.
     */
    @Deprecated
    public static String getLoginId() {

        String loginId = AppPreferences.getInstance()
                .getString("com.accenture.renault.LOGIN_ID");
        if (TextUtils.isEmpty(loginId)) {
            loginId = "";
        }
        return loginId;
    }

    /**
     * To get legacy value
     * @return empty string when legacy value does not exist.
     */
    @Deprecated
    public static String getLegacyValue() {

        String legacyUser = AppPreferences.getInstance()
                .getString("LEGACY");
        if (TextUtils.isEmpty(legacyUser)) {
            legacyUser = "";
        }
        return legacyUser;
    }
}
