/*
 * Dagger module that builds a FragmentLayoutBinder for the change-password screen from the
 * injected activity and LayoutLocalizer.
 */
package unnamed

import com.accenture.bradeza.features.changepassword.ChangePasswordActivity
import dagger.Module
import dagger.Provides

@Module
class ChangePasswordModule {
    @Provides
    internal fun provideUltimateHelper(changePasswordActivity: ChangePasswordActivity, layoutIterator: LayoutLocalizer): FragmentLayoutBinder {
        return FragmentLayoutBinder(changePasswordActivity, layoutIterator)
    }
}
