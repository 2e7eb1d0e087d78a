/*
 * Declares the AndroidInjector subcomponent and its builder used to inject a ContactUsFragment.
 */
package unnamed;

import dagger.android.AndroidInjector;

public abstract class ContactUsFragmentModule {

    public interface ContactUsFragmentSubcomponent extends AndroidInjector<ContactUsFragment> {
        public abstract class Builder extends AndroidInjector.Builder<ContactUsFragment> {
        }
    }
}
