/*
 * Fills a ChangeLanguageDialog's two injected fields, the preferences and the ContentRepository.
 * injectMembers reads each provider once and assigns through static setters. The providers are
 * fixed at construction, while the values are fetched again on every injection.
 */
package ru.dorrovel.phrasebook.ui;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.dorrovel.phrasebook.repository.ContentRepository;

/**
 * Writes the preferences the dialog stores the choice in and the repository it notifies.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ChangeLanguageDialog_MembersInjector implements MembersInjector<ChangeLanguageDialog> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ContentRepository> contentRepositoryProvider;

  public ChangeLanguageDialog_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ContentRepository> contentRepositoryProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
  }

  public static MembersInjector<ChangeLanguageDialog> create(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ContentRepository> contentRepositoryProvider) {
    return new ChangeLanguageDialog_MembersInjector(sharedPreferencesProvider, contentRepositoryProvider);
  }

  @Override
  public void injectMembers(ChangeLanguageDialog instance) {
    // Preferences are set before the repository; if a provider throws, the later field stays
    // unset.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectContentRepository(instance, contentRepositoryProvider.get());
  }

  public static void injectSharedPreferences(ChangeLanguageDialog instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectContentRepository(ChangeLanguageDialog instance, ContentRepository contentRepository) {
    // ContentRepository is @Singleton, so a scoped provider hands the dialog the same instance the
    // language lists subscribe to, which is how its choice reaches them.
    instance.contentRepository = contentRepository;
  }
}
