/*
 * Connects the injector to ContentRepository's constructor: get() takes one PhrasebookRepository
 * from the stored provider and passes it to newInstance, which calls the constructor directly.
 */
package ru.dorrovel.phrasebook.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new ContentRepository on every get(); the component keeps one through DoubleCheck.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ContentRepository_Factory implements Factory<ContentRepository> {
  private final Provider<PhrasebookRepository> phrasebookRepositoryProvider;

  public ContentRepository_Factory(Provider<PhrasebookRepository> phrasebookRepositoryProvider) {
    this.phrasebookRepositoryProvider = phrasebookRepositoryProvider;
  }

  @Override
  public ContentRepository get() {
    // The PhrasebookRepository is fetched here, at get() time, not when the factory is built, so
    // the repository is whatever that provider returns at that moment.
    return newInstance(phrasebookRepositoryProvider.get());
  }

  public static ContentRepository_Factory create(Provider<PhrasebookRepository> phrasebookRepositoryProvider) {
    return new ContentRepository_Factory(phrasebookRepositoryProvider);
  }

  public static ContentRepository newInstance(PhrasebookRepository phrasebookRepository) {
    return new ContentRepository(phrasebookRepository);
  }
}
