/*
 * Dagger factory that returns a new PersonViewModel on each get(), with its personRepository field
 * set from the provider on every call.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
public final class PersonViewModelProvider implements Factory {
  private final Provider<PersonRepository> itemProvider;

  public PersonViewModelProvider(Provider<PersonRepository> itemProvider) {
    this.itemProvider = itemProvider;
  }

  @Override
  public final Object get() {
    PersonViewModel instance = new PersonViewModel();
    instance.personRepository = itemProvider.get();
    return instance;
  }

}
