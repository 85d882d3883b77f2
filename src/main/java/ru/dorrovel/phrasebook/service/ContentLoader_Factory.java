/*
 * Connects the injector to ContentLoader's constructor: get() takes a PhrasebookRepository from
 * the stored provider and passes it to newInstance, which calls the constructor directly.
 */
package ru.dorrovel.phrasebook.service;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.dorrovel.phrasebook.repository.PhrasebookRepository;

/**
 * Builds a new ContentLoader on every get(); DaggerAppComponent wraps it in DoubleCheck so one loader
 * serves the component.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ContentLoader_Factory implements Factory<ContentLoader> {
  private final Provider<PhrasebookRepository> phrasebookRepositoryProvider;

  public ContentLoader_Factory(Provider<PhrasebookRepository> phrasebookRepositoryProvider) {
    this.phrasebookRepositoryProvider = phrasebookRepositoryProvider;
  }

  @Override
  public ContentLoader get() {
    // The provider is read on every call, so each loader gets whatever that provider supplies at
    // that moment, shared or new.
    return newInstance(phrasebookRepositoryProvider.get());
  }

  public static ContentLoader_Factory create(Provider<PhrasebookRepository> phrasebookRepositoryProvider) {
    return new ContentLoader_Factory(phrasebookRepositoryProvider);
  }

  public static ContentLoader newInstance(PhrasebookRepository phrasebookRepository) {
    return new ContentLoader(phrasebookRepository);
  }
}
