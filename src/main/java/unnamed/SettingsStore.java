package unnamed;

/**
 * The app's stored settings under the name the characteristics screen holds them by;
 * AppPreferences keeps them.
 */
public interface SettingsStore extends PreferenceStore {
}
