package unnamed;

/**
 * The preference reads and writes that screens, workers and repositories use; AppPreferences is
 * the implementation the app hands them.
 */
public interface PreferenceStore {

    String getString(String key);

    /**
     * A missing key reads as 0.
     */
    long getLong(String key);

    void setLong(String key, long value);

    void remove(String key);

    String getCurrentCarVin();

    String getWiredAccountId();
}
