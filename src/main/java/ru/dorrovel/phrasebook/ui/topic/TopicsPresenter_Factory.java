/*
 * Creates TopicsPresenter instances from a repository provider and a view provider. get() resolves
 * both providers and passes the values to the presenter constructor through newInstance, which
 * callers holding ready values can use directly. In DaggerTopicsComponent this factory sits inside
 * DoubleCheck, so its get() runs at most once per component.
 */
package ru.dorrovel.phrasebook.ui.topic;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.dorrovel.phrasebook.repository.PhrasebookRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TopicsPresenter_Factory implements Factory<TopicsPresenter> {
  private final Provider<PhrasebookRepository> phrasebookRepositoryProvider;

  private final Provider<TopicsContract.View> viewProvider;

  public TopicsPresenter_Factory(Provider<PhrasebookRepository> phrasebookRepositoryProvider,
      Provider<TopicsContract.View> viewProvider) {
    this.phrasebookRepositoryProvider = phrasebookRepositoryProvider;
    this.viewProvider = viewProvider;
  }

  // No caching here: each call builds a new presenter and calls get() on both providers again,
  // repository first, then view.
  @Override
  public TopicsPresenter get() {
    return newInstance(phrasebookRepositoryProvider.get(), viewProvider.get());
  }

  public static TopicsPresenter_Factory create(
      Provider<PhrasebookRepository> phrasebookRepositoryProvider,
      Provider<TopicsContract.View> viewProvider) {
    return new TopicsPresenter_Factory(phrasebookRepositoryProvider, viewProvider);
  }

  // Passes both arguments straight to the constructor without checking them, so any null checks
  // must happen in the providers or the caller.
  public static TopicsPresenter newInstance(PhrasebookRepository phrasebookRepository,
      TopicsContract.View view) {
    return new TopicsPresenter(phrasebookRepository, view);
  }
}
