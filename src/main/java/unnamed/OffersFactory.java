/*
 * Builds a new OffersViewModel on each call and sets its mapsRepository field.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
public final class OffersFactory implements Factory {
  /**
   * Supplies the MapsRepository that is assigned to the view model.
   */
  private final Provider<MapsRepository> contextProvider;

  public OffersFactory(Provider<MapsRepository> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    OffersViewModel instance = new OffersViewModel();

    instance.mapsRepository = contextProvider.get();

    return instance;
  }
}
