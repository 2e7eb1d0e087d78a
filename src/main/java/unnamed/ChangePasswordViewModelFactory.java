/*
 * Dagger factory that builds a new ChangePasswordViewModel per call and fills in its preferences
 * and person repository fields.
 */
package unnamed;

import javax.inject.Provider;

public final class ChangePasswordViewModelFactory implements dagger.internal.Factory {
    /**
     * Despite the names, this provider yields AppPreferences for the prefs field, and
     * sessionProvider yields the PersonRepository.
     */
    private final Provider<AppPreferences> contextProvider;
    private final Provider<PersonRepository> sessionProvider;

    public ChangePasswordViewModelFactory(Provider<AppPreferences> contextProvider, Provider<PersonRepository> sessionProvider) {
        this.contextProvider = contextProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public final Object get() {
        ChangePasswordViewModel changePasswordViewModel = new ChangePasswordViewModel();
        changePasswordViewModel.prefs = this.contextProvider.get();
        changePasswordViewModel.personRepo = this.sessionProvider.get();
        return changePasswordViewModel;
    }
}
