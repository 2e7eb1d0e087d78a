package unnamed;

import com.pelderio.personrepo.PersonsDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Defines a factory class of {@link CommunicationPreferenceDao} to leave
 * {@link CommunicationPreferenceDao} instantiation to Dagger 2.
 */
public final class CommunicationPreferenceDaoProvider implements
                                               Factory<CommunicationPreferenceDao> {

    /**
     * Collaborators
     */
    private final Provider<PersonsDatabase> personsDatabaseProvider;

    /**
     * Constructor.
     */
    public CommunicationPreferenceDaoProvider(Provider<PersonsDatabase> provider) {
        personsDatabaseProvider = provider;
    }

    /**
     * Provides the instance of {@link CommunicationPreferenceDao}.
     *
     * @param personsDatabase the persons database instance.
     * @return the instance of {@link CommunicationPreferenceDao}.
     */
    public static CommunicationPreferenceDao provideCommunicationPreferenceDao(PersonsDatabase personsDatabase) {
        // The DAO obtained from the database passes through checkNotNull, whose message marks this
        // provision as non-nullable.
        return Preconditions.checkNotNull(
                personsDatabase.communicationPreferenceDao(),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    @Override
    public final CommunicationPreferenceDao get() {
        // Fetches the database from its provider on every call and asks it for the DAO again.
        return provideCommunicationPreferenceDao(personsDatabaseProvider.get());
    }
}
