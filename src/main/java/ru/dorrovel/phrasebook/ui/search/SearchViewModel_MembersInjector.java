/*
 * Supplies a SearchViewModel with its PhrasebookRepository. injectMembers takes one value from the
 * provider and writes it straight into the view model's field through the public static setter,
 * which can also be called directly with a ready value.
 */
package ru.dorrovel.phrasebook.ui.search;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.dorrovel.phrasebook.repository.PhrasebookRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SearchViewModel_MembersInjector implements MembersInjector<SearchViewModel> {
  private final Provider<PhrasebookRepository> phrasebookRepositoryProvider;

  public SearchViewModel_MembersInjector(
      Provider<PhrasebookRepository> phrasebookRepositoryProvider) {
    this.phrasebookRepositoryProvider = phrasebookRepositoryProvider;
  }

  public static MembersInjector<SearchViewModel> create(
      Provider<PhrasebookRepository> phrasebookRepositoryProvider) {
    return new SearchViewModel_MembersInjector(phrasebookRepositoryProvider);
  }

  // Each call fetches from the provider again and overwrites the field, storing whatever the
  // provider returns without a null check.
  @Override
  public void injectMembers(SearchViewModel instance) {
    injectPhrasebookRepository(instance, phrasebookRepositoryProvider.get());
  }

  public static void injectPhrasebookRepository(SearchViewModel instance,
      PhrasebookRepository phrasebookRepository) {
    instance.phrasebookRepository = phrasebookRepository;
  }
}
