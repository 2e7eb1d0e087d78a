/*
 * Assembles a MainPresenter: the Application goes to its constructor, then six more dependencies
 * (dealer data, favorite dealers, map data, car data, preferences and an error converter) are
 * assigned to its fields. Seven providers are held, and each is asked once per get() call.
 */
package unnamed;

import android.app.Application;

import kotlin.Pair;
import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.ResponseBody;

public final class MainPresenterFactory implements Factory {
  private final Provider<Application> applicationProvider;

  private final Provider<DealersDataRepository> firstProvider;

  private final Provider<FavoriteDealerRepository> secondProvider;

  private final Provider<MapRepository> repositoryProvider;

  private final Provider<CarRepository> thirdProvider;

  private final Provider<AppPreferences> serviceProvider;

  private final Provider<DefaultErrorConverter<Pair<ResponseBody, String>>> pairProvider;

  /**
   * Providers are passed by position; firstProvider, secondProvider and thirdProvider carry the
   * dealers, favorites and car repositories, as their types show.
   */
  public MainPresenterFactory(
      Provider<Application> applicationProvider,
      Provider<DealersDataRepository> firstProvider,
      Provider<FavoriteDealerRepository> secondProvider,
      Provider<MapRepository> repositoryProvider,
      Provider<CarRepository> thirdProvider,
      Provider<AppPreferences> serviceProvider,
      Provider<DefaultErrorConverter<Pair<ResponseBody, String>>> pairProvider) {
    this.applicationProvider = applicationProvider;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.repositoryProvider = repositoryProvider;
    this.thirdProvider = thirdProvider;
    this.serviceProvider = serviceProvider;
    this.pairProvider = pairProvider;
  }

  @Override
  public final Object get() {
    // A new presenter is made on every call, and the six fields below are still unset while its
    // constructor runs.
    MainPresenter instance = new MainPresenter(applicationProvider.get());

    instance.dealersRepository = firstProvider.get();
    instance.favoritesRepository = secondProvider.get();
    instance.mapRepository = repositoryProvider.get();
    instance.carRepository = thirdProvider.get();
    instance.prefs = serviceProvider.get();
    // The converter is typed for results that pair a response body with a string.
    instance.genericErrorConverter = pairProvider.get();

    return instance;
  }
}
