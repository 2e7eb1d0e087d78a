package unnamed;

public final class ChatTtlConfig {

    /**
     * time to live
     *
     * @return the value of {@code ibc_ttl} in the preferences
     */
    public static long getChatTtl() {
        // Needs ChatPreferences.instance to be set first. Returns 60 when no ibc_ttl value is
        // stored.
        return ChatPreferences.instance.preferences.getLong("ibc_ttl", 1L * 60);
    }
}
