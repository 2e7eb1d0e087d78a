/*
 * Dagger factory that builds a FragmentLayoutBinder for the characteristics screen. Each get()
 * takes the current CharacteristicsActivity and LayoutLocalizer from their providers and
 * constructs a new binder from them.
 */
package unnamed;

import com.accenture.bradeza.features.characteristics.CharacteristicsActivity;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FragmentLayoutBinderFactory implements dagger.internal.Factory {
    private final CharacteristicsModule module;
    private final Provider<CharacteristicsActivity> activityProvider;
    private final Provider<LayoutLocalizer> configProvider;

    public FragmentLayoutBinderFactory(CharacteristicsModule module, Provider<CharacteristicsActivity> activityProvider, Provider<LayoutLocalizer> configProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.configProvider = configProvider;
    }

    @Override
    public final Object get() {
        Provider<CharacteristicsActivity> activityProvider = this.activityProvider;
        Provider<LayoutLocalizer> configProvider = this.configProvider;
        // The activity is requested before the localizer, and both providers are queried again on
        // every get() call.
        CharacteristicsActivity activity = activityProvider.get();
        LayoutLocalizer layoutLocalizer = configProvider.get();
        // Preconditions.checkNotNull throws NullPointerException with this message when its
        // argument is null, and otherwise returns it unchanged.
        return (FragmentLayoutBinder) Preconditions.checkNotNull(
                new FragmentLayoutBinder(activity, layoutLocalizer),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
