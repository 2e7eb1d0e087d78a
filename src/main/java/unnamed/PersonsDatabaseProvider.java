package unnamed;

import android.content.Context;

import com.pelderio.personrepo.PersonsDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Defines a factory class of {@link PersonsDatabase} to leave {@link PersonsDatabase}
 * instantiation to Dagger 2.
 *
 */
public final class PersonsDatabaseProvider implements Factory<PersonsDatabase> {

    /**
     * Collaborators
     */
    private final Provider<Context> contextProvider;

    private final Provider<AppPreferences> preferencesProvider;

    /**
     * Constructor.
     */
    public PersonsDatabaseProvider(
            Provider<Context> provider, Provider<AppPreferences> provider2
    ) {
        contextProvider = provider;
        preferencesProvider = provider2;
    }

    /**
     * Provides an instance of {@link PersonsDatabase}.
     *
     * @param context     the context instance.
     * @param preferences the preferences instance.
     * @return the persons database instance.
     */
    public final static PersonsDatabase providePersonsDatabase(
            Context context, AppPreferences preferences
    ) {

        // Both the context and the preferences are handed to PersonsDatabase.getInstance, and the
        // result passes through checkNotNull.
        return Preconditions.checkNotNull(
                PersonsDatabase.getInstance(context, preferences),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    @Override
    public final PersonsDatabase get() {
        Provider<Context> provider = contextProvider;
        Provider<AppPreferences> provider2 = preferencesProvider;
        // Both providers are queried on every call, context first and then preferences, matching
        // the parameter order of providePersonsDatabase.
        return providePersonsDatabase(
                provider.get(),
                provider2.get()
        );
    }
}
