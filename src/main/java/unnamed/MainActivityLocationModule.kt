package unnamed

import com.accenture.bradeza.activities.MainActivity
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import dagger.Module
import dagger.Provides

/**
 * Dagger module supplying a FusedLocationProviderClient built from the injected MainActivity
 * instance.
 */
@Module
class MainActivityLocationModule {

    @Provides
    fun provideFusedLocationProviderClient(activity: MainActivity): FusedLocationProviderClient =
      LocationServices.getFusedLocationProviderClient(activity)
}
