/*
 * Fills a LanguagesFragment's three fields: the PhrasebookRepository, the preferences and the
 * ContentRepository. injectMembers reads each provider once and writes the results through static
 * setters, which assign the package-visible fields directly. The fragment therefore holds both
 * repositories, and ContentRepository is the one whose language stream it can subscribe to.
 */
package ru.dorrovel.phrasebook.ui.language;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.dorrovel.phrasebook.repository.ContentRepository;
import ru.dorrovel.phrasebook.repository.PhrasebookRepository;

/**
 * Writes the repositories and preferences into a LanguagesFragment's fields.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LanguagesFragment_MembersInjector implements MembersInjector<LanguagesFragment> {
  private final Provider<PhrasebookRepository> phrasebookRepositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ContentRepository> contentRepositoryProvider;

  // The providers are stored in the order create() passes them; none is read here.
  public LanguagesFragment_MembersInjector(Provider<PhrasebookRepository> phrasebookRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ContentRepository> contentRepositoryProvider) {
    this.phrasebookRepositoryProvider = phrasebookRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
  }

  public static MembersInjector<LanguagesFragment> create(Provider<PhrasebookRepository> phrasebookRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ContentRepository> contentRepositoryProvider) {
    return new LanguagesFragment_MembersInjector(phrasebookRepositoryProvider, sharedPreferencesProvider, contentRepositoryProvider);
  }

  @Override
  public void injectMembers(LanguagesFragment instance) {
    // The PhrasebookRepository is set first, then the preferences, then the ContentRepository; if
    // a provider throws, the fields after it stay unset.
    injectPhrasebookRepository(instance, phrasebookRepositoryProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectContentRepository(instance, contentRepositoryProvider.get());
  }

  public static void injectPhrasebookRepository(LanguagesFragment instance, PhrasebookRepository phrasebookRepository) {
    instance.phrasebookRepository = phrasebookRepository;
  }

  public static void injectSharedPreferences(LanguagesFragment instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectContentRepository(LanguagesFragment instance, ContentRepository contentRepository) {
    // Through the component's scoped provider this is the same ContentRepository that
    // ChangeLanguageDialog notifies; a separate instance would never see those language changes.
    instance.contentRepository = contentRepository;
  }
}
