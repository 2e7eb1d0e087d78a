package unnamed;

import android.content.SharedPreferences;

public final class ChatPreferences {

    public SharedPreferences preferences;
    /**
     * Must be assigned before static readers such as ChatTtlConfig run, or they throw
     * NullPointerException.
     */
    public static ChatPreferences instance;

    public ChatPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public final void setLastChatTime(long lastChatTime) {
        // apply() updates memory at once and writes to disk in the background.
        preferences.edit().putLong("ibc_last_chat_time", lastChatTime).apply();
    }

    /**
     * Check whether a notification sound will be played or not
     *
     * @return the value of {@code ibc_notification_sound} in the preferences
     */
    public final boolean isNotificationSoundEnabled() {
        return preferences.getBoolean("ibc_notification_sound", false);
    }

    /**
     * Getting the value of push notification icon stored
     *
     * @return the value of {@code ibc_push_notification_icon} in the preferences
     */
    public final int getPushNotificationIcon() {
        // Returns -1 when no icon has been stored.
        return preferences.getInt("ibc_push_notification_icon", -1);
    }

    /**
     * Getting the value of push notification token stored
     *
     * @return the value of {@code ibc_push_notification_token} in the preferences
     */
    public final String getPushNotificationToken() {
        // Returns an empty string, not null, when no token has been stored.
        return preferences.getString("ibc_push_notification_token", "");
    }

    public final void setPushNotificationTokenSent(boolean isTokenSent) {
        preferences.edit().putBoolean("ibc_is_push_notification_token_sent", isTokenSent).apply();
    }
}
