/*
 * Declares the Dagger Android injector and its builder for MaintenanceFragment, with no logic of
 * its own.
 */
package unnamed;

import dagger.android.AndroidInjector;

public abstract class ComponentHolder {

    public interface ComponentFactory extends AndroidInjector<MaintenanceFragment> {

        abstract class Builder extends AndroidInjector.Builder<MaintenanceFragment> {
        }
    }
}
