/*
 * Dagger module that provides SrpService as a singleton SrpNativeService for each component.
 */
package unnamed

import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class SrpServiceModule {
    @Singleton
    @Provides
    fun provideSrpModuleApi(): SrpService {
        return SrpNativeService()
    }
}
