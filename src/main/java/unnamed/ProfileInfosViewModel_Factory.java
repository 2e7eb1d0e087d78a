/*
 * Builds ProfileInfosViewModel for Dagger. Each get() pulls fresh values from the repository and
 * DAO providers for the constructor, then assigns clearAllUseCase.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
public final class ProfileInfosViewModel_Factory implements Factory {
    private final Provider<PersonRepository> personRepositoryProvider;
    private final Provider<PersonDao> localPersonSourceProvider;
    private final Provider<AppDatabases> clearAllUseCaseProvider;

    public ProfileInfosViewModel_Factory(Provider<PersonRepository> personRepositoryProvider, Provider<PersonDao> localPersonSourceProvider, Provider<AppDatabases> clearAllUseCaseProvider) {
        this.personRepositoryProvider = personRepositoryProvider;
        this.localPersonSourceProvider = localPersonSourceProvider;
        this.clearAllUseCaseProvider = clearAllUseCaseProvider;
    }

    @Override
    public final Object get() {
        ProfileInfosViewModel instance = new ProfileInfosViewModel(personRepositoryProvider.get(), localPersonSourceProvider.get());
        // The constructor does not take the clear-all use case, so it is set as a field here;
        // without it clearAll would dereference null.
        instance.clearAllUseCase = clearAllUseCaseProvider.get();
        return instance;
    }
}
