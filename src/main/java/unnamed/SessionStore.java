package unnamed;

/**
 * The signed-in session's stored values (account, vehicle, tokens) under the name the
 * characteristics screen holds them by; AppPreferences keeps them.
 */
public interface SessionStore extends PreferenceStore {
}
