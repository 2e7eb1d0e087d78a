package unnamed;

/**
 * Creates ProfileInfosViewModel from three providers. clearAllUseCase is set after construction,
 * not through the constructor.
 */
public final class ProfileInfosViewModel_Factory implements esv {
    private final ezu<enm> personRepositoryProvider;
    private final ezu<eld> localPersonSourceProvider;
    private final ezu<AppDatabases> clearAllUseCaseProvider;

    public ProfileInfosViewModel_Factory(ezu<enm> personRepositoryProvider, ezu<eld> localPersonSourceProvider, ezu<AppDatabases> clearAllUseCaseProvider) {
        this.personRepositoryProvider = personRepositoryProvider;
        this.localPersonSourceProvider = localPersonSourceProvider;
        this.clearAllUseCaseProvider = clearAllUseCaseProvider;
    }

    @Override
    public final Object get() {
        ProfileInfosViewModel instance = new ProfileInfosViewModel(personRepositoryProvider.get(), localPersonSourceProvider.get());
        // An instance built any other way leaves clearAllUseCase null, and clearAll then throws a
        // NullPointerException.
        instance.clearAllUseCase = clearAllUseCaseProvider.get();
        return instance;
    }
}
