package unnamed

import com.accenture.myrenault.features.navigation.search.SearchActivity
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import dagger.Module
import dagger.Provides

@Module
class SearchLocationModule {

    /** The client is bound to the search screen, so it lives as long as that screen. */
    @Provides
    fun provideFusedLocationProviderClient(activity: SearchActivity): FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(activity)
}
