package unnamed;

/**
 * Groups the esp callback types bound to SettingsFragment; declares nothing else.
 */
public abstract class SettingsContract {

    public interface SettingsCallback extends esp<SettingsFragment> {

        abstract class SettingsCallbackBase extends esp.a<SettingsFragment> {
        }
    }
}
