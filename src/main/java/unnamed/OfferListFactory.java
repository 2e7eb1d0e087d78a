/*
 * Creates an OfferListViewModel with the offer repository as its constructor argument, then sets
 * its errorConverter, typed for lists of Offer, from a second provider; each get() yields a new
 * view model.
 */
package unnamed;

import com.bradeza.offerrepo.OfferRepository;
import com.bradeza.offerrepo.models.Offer;

import java.util.List;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class OfferListFactory implements Factory {
  private final Provider<OfferRepository> repositoryProvider;

  private final Provider<DefaultErrorConverter<List<Offer>>> listProvider;

  public OfferListFactory(
      Provider<OfferRepository> repositoryProvider,
      Provider<DefaultErrorConverter<List<Offer>>> listProvider) {
    this.repositoryProvider = repositoryProvider;
    this.listProvider = listProvider;
  }

  @Override
  public final Object get() {
    OfferListViewModel instance = new OfferListViewModel(repositoryProvider.get());

    instance.errorConverter = listProvider.get();

    return instance;
  }
}
