/*
 * Fills the dependency fields of a SearchResultFragment for Dagger. Six providers are held from
 * construction, and injectMembers asks each one for a value and hands it to a matching static
 * setter that writes the fragment field directly. Nothing is cached here, so whether two
 * injections share an object depends on each provider's scope. The static setters also work on
 * their own, so a component that already holds resolved values can fill the fields without
 * building this injector.
 */
package ru.dorrovel.phrasebook.ui.search;

import android.app.SearchManager;
import android.content.ClipboardManager;
import android.content.SharedPreferences;
import android.media.AudioManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.dorrovel.phrasebook.repository.PhrasebookRepository;
import ru.dorrovel.phrasebook.utils.TextToSpeechService;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SearchResultFragment_MembersInjector implements MembersInjector<SearchResultFragment> {
  // One provider per injected field; none of them is called until injectMembers runs.
  private final Provider<SearchManager> searchManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<AudioManager> audioManagerProvider;

  private final Provider<TextToSpeechService> textToSpeechServiceProvider;

  private final Provider<ClipboardManager> clipboardManagerProvider;

  private final Provider<PhrasebookRepository> phrasebookRepositoryProvider;

  // Only stores the providers and resolves nothing, so building the injector has no side effects
  // on the providers.
  public SearchResultFragment_MembersInjector(Provider<SearchManager> searchManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AudioManager> audioManagerProvider,
      Provider<TextToSpeechService> textToSpeechServiceProvider,
      Provider<ClipboardManager> clipboardManagerProvider,
      Provider<PhrasebookRepository> phrasebookRepositoryProvider) {
    this.searchManagerProvider = searchManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.audioManagerProvider = audioManagerProvider;
    this.textToSpeechServiceProvider = textToSpeechServiceProvider;
    this.clipboardManagerProvider = clipboardManagerProvider;
    this.phrasebookRepositoryProvider = phrasebookRepositoryProvider;
  }

  // Same result as the constructor, but returned as the MembersInjector interface so callers do
  // not depend on this class.
  public static MembersInjector<SearchResultFragment> create(
      Provider<SearchManager> searchManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AudioManager> audioManagerProvider,
      Provider<TextToSpeechService> textToSpeechServiceProvider,
      Provider<ClipboardManager> clipboardManagerProvider,
      Provider<PhrasebookRepository> phrasebookRepositoryProvider) {
    return new SearchResultFragment_MembersInjector(searchManagerProvider, sharedPreferencesProvider, audioManagerProvider, textToSpeechServiceProvider, clipboardManagerProvider, phrasebookRepositoryProvider);
  }

  // Calls get() on every provider once per call, in field order: search manager, preferences,
  // audio, speech, clipboard, repository. Injecting the same fragment twice draws new values and
  // replaces all six fields. Whatever a provider returns, null included, is written as given.
  @Override
  public void injectMembers(SearchResultFragment instance) {
    injectSearchManager(instance, searchManagerProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectAudioManager(instance, audioManagerProvider.get());
    injectTextToSpeechService(instance, textToSpeechServiceProvider.get());
    injectClipboardManager(instance, clipboardManagerProvider.get());
    injectPhrasebookRepository(instance, phrasebookRepositoryProvider.get());
  }

  // Assigns the field directly, so the fragment's field must be reachable from this package rather
  // than private. The same holds for the other five setters, and changing any field's visibility
  // stops this class from compiling.
  public static void injectSearchManager(SearchResultFragment instance,
      SearchManager searchManager) {
    instance.searchManager = searchManager;
  }

  public static void injectSharedPreferences(SearchResultFragment instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectAudioManager(SearchResultFragment instance, AudioManager audioManager) {
    instance.audioManager = audioManager;
  }

  public static void injectTextToSpeechService(SearchResultFragment instance,
      TextToSpeechService textToSpeechService) {
    instance.textToSpeechService = textToSpeechService;
  }

  public static void injectClipboardManager(SearchResultFragment instance,
      ClipboardManager clipboardManager) {
    instance.clipboardManager = clipboardManager;
  }

  public static void injectPhrasebookRepository(SearchResultFragment instance,
      PhrasebookRepository phrasebookRepository) {
    instance.phrasebookRepository = phrasebookRepository;
  }
}
