/*
 * Supplies a TopicsViewModel with its PhrasebookRepository. injectMembers takes one value from the
 * provider and writes it into the view model's field through the public static setter, which can
 * also be called directly with a ready value.
 */
package ru.dorrovel.phrasebook.ui.topic;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.dorrovel.phrasebook.repository.PhrasebookRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TopicsViewModel_MembersInjector implements MembersInjector<TopicsViewModel> {
  private final Provider<PhrasebookRepository> phrasebookRepositoryProvider;

  public TopicsViewModel_MembersInjector(
      Provider<PhrasebookRepository> phrasebookRepositoryProvider) {
    this.phrasebookRepositoryProvider = phrasebookRepositoryProvider;
  }

  public static MembersInjector<TopicsViewModel> create(
      Provider<PhrasebookRepository> phrasebookRepositoryProvider) {
    return new TopicsViewModel_MembersInjector(phrasebookRepositoryProvider);
  }

  // Each call fetches from the provider again and overwrites the field, storing whatever the
  // provider returns without a null check.
  @Override
  public void injectMembers(TopicsViewModel instance) {
    injectPhrasebookRepository(instance, phrasebookRepositoryProvider.get());
  }

  public static void injectPhrasebookRepository(TopicsViewModel instance,
      PhrasebookRepository phrasebookRepository) {
    instance.phrasebookRepository = phrasebookRepository;
  }
}
