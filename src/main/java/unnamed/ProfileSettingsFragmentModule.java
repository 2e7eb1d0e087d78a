package unnamed;

/**
 * Holder for the nested Factory and Builder types of ProfileSettingsFragment.
 */
public abstract class ProfileSettingsFragmentModule {

    public interface Factory extends esp<ProfileSettingsFragment> {
        abstract class Builder extends esp.a<ProfileSettingsFragment> {
        }
    }
}
