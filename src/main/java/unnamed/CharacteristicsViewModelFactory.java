/*
 * Dagger factory that creates a new CharacteristicsViewModel per call and injects the
 * CharacteristicsRepository into its charsRepository field.
 */
package unnamed;

import javax.inject.Provider;

public final class CharacteristicsViewModelFactory implements dagger.internal.Factory {
    private final Provider<CharacteristicsRepository> serviceProvider;

    public CharacteristicsViewModelFactory(Provider<CharacteristicsRepository> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    @Override
    public final Object get() {
        CharacteristicsViewModel characteristicsViewModel = new CharacteristicsViewModel();
        characteristicsViewModel.charsRepository = this.serviceProvider.get();
        return characteristicsViewModel;
    }
}
