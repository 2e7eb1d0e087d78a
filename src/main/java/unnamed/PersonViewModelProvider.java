package unnamed;

public final class PersonViewModelProvider implements esv {
  private final ezu<PersonRepository> itemProvider;

  public PersonViewModelProvider(ezu<PersonRepository> itemProvider) {
    this.itemProvider = itemProvider;
  }

  /**
   * Each call returns a fresh PersonViewModel, with its repository set after construction.
   */
  @Override
  public final Object get() {
    PersonViewModel instance = new PersonViewModel();
    instance.personRepository = itemProvider.get();
    return instance;
  }

}
