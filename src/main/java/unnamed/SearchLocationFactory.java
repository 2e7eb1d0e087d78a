/*
 * Supplies a FusedLocationProviderClient for the search activity by giving the activity from its
 * provider to the module's provideFusedLocationProviderClient. get() delegates to the static
 * method, which is also usable without a factory instance.
 */
package unnamed;

import com.accenture.myrenault.features.navigation.search.SearchActivity;
import com.google.android.gms.location.FusedLocationProviderClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SearchLocationFactory
    implements Factory {
  private SearchLocationModule module;
  private Provider<SearchActivity> activityProvider;

  public SearchLocationFactory(
      SearchLocationModule module, Provider<SearchActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public final Object get() {
    return provideFusedLocationProvider(module, activityProvider.get());
  }

  public static FusedLocationProviderClient provideFusedLocationProvider(
      SearchLocationModule instance, SearchActivity searchActivity) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message
    // instead of returning it.
    return Preconditions.checkNotNull(
        instance.provideFusedLocationProviderClient(searchActivity),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
