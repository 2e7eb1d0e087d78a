/*
 * Dagger factory that asks ChangePasswordModule for a FragmentLayoutBinder, built from the current
 * ChangePasswordActivity and LayoutLocalizer. The module method is called again on every get().
 */
package unnamed;

import com.accenture.bradeza.features.changepassword.ChangePasswordActivity;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UltimateHelperFactory implements dagger.internal.Factory {
    private final ChangePasswordModule module;
    private final Provider<ChangePasswordActivity> activityProvider;
    private final Provider<LayoutLocalizer> dependencyProvider;

    public UltimateHelperFactory(ChangePasswordModule module, Provider<ChangePasswordActivity> activityProvider, Provider<LayoutLocalizer> dependencyProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public final Object get() {
        ChangePasswordModule module = this.module;
        // If the module method returns null, checkNotNull throws NullPointerException with this
        // message instead of handing null to the injection site.
        return (FragmentLayoutBinder) Preconditions.checkNotNull(
                module.provideUltimateHelper$kamareon_prodCroatiaRelease(this.activityProvider.get(), this.dependencyProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
