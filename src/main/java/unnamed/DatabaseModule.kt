/*
 * Dagger module that hands out the SearchDao taken from the PersonsDatabase.
 */
package unnamed

import com.pelderio.personrepo.PersonsDatabase
import dagger.Module
import dagger.Provides

@Module
object DatabaseModule {
    @Provides
    @JvmStatic
    fun provideSearchDao(personsDatabase: PersonsDatabase): SearchDao {
        return personsDatabase.searchDao()
    }
}
