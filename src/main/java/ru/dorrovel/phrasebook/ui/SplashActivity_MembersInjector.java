/*
 * Fills a SplashActivity's fields with the preferences, a ContentLoader and a
 * PhrasebookRepository. injectMembers reads each provider once per call and passes the values to
 * static setters that write the fields directly, so the activity's fields must stay visible to
 * this package. Nothing is read at construction, and each provider's scoping decides whether
 * repeated injections share instances.
 */
package ru.dorrovel.phrasebook.ui;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.dorrovel.phrasebook.repository.PhrasebookRepository;
import ru.dorrovel.phrasebook.service.ContentLoader;

/**
 * Writes the preferences, the content loader and the repository that the splash's start-up chain
 * reads.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ContentLoader> contentLoaderProvider;

  private final Provider<PhrasebookRepository> phrasebookRepositoryProvider;

  // create() passes its arguments to this constructor in the same order; the providers are stored,
  // not read.
  public SplashActivity_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ContentLoader> contentLoaderProvider,
      Provider<PhrasebookRepository> phrasebookRepositoryProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contentLoaderProvider = contentLoaderProvider;
    this.phrasebookRepositoryProvider = phrasebookRepositoryProvider;
  }

  public static MembersInjector<SplashActivity> create(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ContentLoader> contentLoaderProvider,
      Provider<PhrasebookRepository> phrasebookRepositoryProvider) {
    return new SplashActivity_MembersInjector(sharedPreferencesProvider, contentLoaderProvider, phrasebookRepositoryProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Fields are set in declaration order; if a provider throws, the fields after it stay unset.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectContentLoader(instance, contentLoaderProvider.get());
    injectPhrasebookRepository(instance, phrasebookRepositoryProvider.get());
  }

  public static void injectSharedPreferences(SplashActivity instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectContentLoader(SplashActivity instance, ContentLoader contentLoader) {
    // ContentLoader_Factory builds a new loader on each get(), so whether activities share one
    // loader depends on the DoubleCheck wrapper in the component.
    instance.contentLoader = contentLoader;
  }

  public static void injectPhrasebookRepository(SplashActivity instance, PhrasebookRepository phrasebookRepository) {
    // The repository is assigned as returned, with no null check.
    instance.phrasebookRepository = phrasebookRepository;
  }
}
