/*
 * Declares the AndroidInjector subcomponent and builder used to inject dependencies into a
 * FirstDisplayBatteryStatusFragment.
 */
package unnamed;

import dagger.android.AndroidInjector;

public abstract class FirstDisplayBatteryStatusFragmentModule {

    public interface FirstDisplayBatteryStatusFragmentSubcomponent extends AndroidInjector<FirstDisplayBatteryStatusFragment> {
        public abstract class Builder extends AndroidInjector.Builder<FirstDisplayBatteryStatusFragment> {
        }
    }
}
