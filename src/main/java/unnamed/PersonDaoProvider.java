package unnamed;

import com.pelderio.personrepo.PersonsDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Defines a factory class of {@link PersonDao} to leave {@link PersonDao} instantiation to
 * Dagger 2.
 *
 */
public final class PersonDaoProvider implements Factory<PersonDao> {

    /**
     * {@link Provider} collaborators reference.
     */
    private final Provider<PersonsDatabase> personsDatabaseProvider;

    /**
     * Constructor.
     */
    public PersonDaoProvider(Provider<PersonsDatabase> provider) {
        personsDatabaseProvider = provider;
    }

    /**
     * Provides an instance of {@link PersonDao}.
     *
     * @param personsDatabase the persons data base instance.
     * @return an instance of  {@link PersonDao}.
     */
    public final static PersonDao providePersonDao(PersonsDatabase personsDatabase) {
        // The DAO obtained from the database passes through checkNotNull before being handed out.
        return Preconditions.checkNotNull(
                personsDatabase.personDao(),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    @Override
    public final PersonDao get() {
        // Looks up the database and its DAO again on every call.
        return providePersonDao(personsDatabaseProvider.get());
    }
}
