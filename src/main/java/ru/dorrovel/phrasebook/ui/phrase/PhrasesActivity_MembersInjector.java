/*
 * Fills a PhrasesActivity's seven injected fields: a Context, the text-to-speech service, the
 * audio and search system services, the phrasebook repository, the preferences and the clipboard
 * service. The constructor and create() only store providers, which are read only in
 * injectMembers, and each value goes to its own static setter. Each setter assigns its field
 * directly with no checks, so the activity's fields must stay visible to this package and receive
 * exactly what a provider returns.
 */
package ru.dorrovel.phrasebook.ui.phrase;

import android.app.SearchManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.dorrovel.phrasebook.repository.PhrasebookRepository;
import ru.dorrovel.phrasebook.utils.TextToSpeechService;

/**
 * Writes seven dependencies into a PhrasesActivity's fields; each provider's get() runs once per
 * injectMembers call.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PhrasesActivity_MembersInjector implements MembersInjector<PhrasesActivity> {
  private final Provider<Context> contextProvider;

  private final Provider<TextToSpeechService> mTextToSpeechServiceProvider;

  private final Provider<AudioManager> audioManagerProvider;

  private final Provider<SearchManager> searchManagerProvider;

  private final Provider<PhrasebookRepository> phrasebookRepositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ClipboardManager> clipboardManagerProvider;

  // The parameter order here matches create() and injectMembers; a new dependency means extending
  // all three, plus a field and a setter.
  public PhrasesActivity_MembersInjector(Provider<Context> contextProvider,
      Provider<TextToSpeechService> mTextToSpeechServiceProvider,
      Provider<AudioManager> audioManagerProvider,
      Provider<SearchManager> searchManagerProvider,
      Provider<PhrasebookRepository> phrasebookRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ClipboardManager> clipboardManagerProvider) {
    this.contextProvider = contextProvider;
    this.mTextToSpeechServiceProvider = mTextToSpeechServiceProvider;
    this.audioManagerProvider = audioManagerProvider;
    this.searchManagerProvider = searchManagerProvider;
    this.phrasebookRepositoryProvider = phrasebookRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.clipboardManagerProvider = clipboardManagerProvider;
  }

  public static MembersInjector<PhrasesActivity> create(Provider<Context> contextProvider,
      Provider<TextToSpeechService> mTextToSpeechServiceProvider,
      Provider<AudioManager> audioManagerProvider,
      Provider<SearchManager> searchManagerProvider,
      Provider<PhrasebookRepository> phrasebookRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ClipboardManager> clipboardManagerProvider) {
    return new PhrasesActivity_MembersInjector(contextProvider, mTextToSpeechServiceProvider, audioManagerProvider, searchManagerProvider, phrasebookRepositoryProvider, sharedPreferencesProvider, clipboardManagerProvider);
  }

  @Override
  public void injectMembers(PhrasesActivity instance) {
    // The Context is set first; if a provider throws, all later fields stay unset, so code running
    // after a failed injection cannot rely on any of them.
    injectContext(instance, contextProvider.get());
    injectMTextToSpeechService(instance, mTextToSpeechServiceProvider.get());
    injectAudioManager(instance, audioManagerProvider.get());
    // When this provider is SystemServicesModule's SearchManager factory, a null service has
    // already been rejected before this assignment.
    injectSearchManager(instance, searchManagerProvider.get());
    injectPhrasebookRepository(instance, phrasebookRepositoryProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectClipboardManager(instance, clipboardManagerProvider.get());
  }

  public static void injectContext(PhrasesActivity instance, Context context) {
    // The field holds whichever Context the component's provider returns; nothing here chooses
    // between an application and an activity context.
    instance.context = context;
  }

  public static void injectMTextToSpeechService(PhrasesActivity instance, TextToSpeechService mTextToSpeechService) {
    instance.mTextToSpeechService = mTextToSpeechService;
  }

  public static void injectAudioManager(PhrasesActivity instance, AudioManager audioManager) {
    instance.audioManager = audioManager;
  }

  public static void injectSearchManager(PhrasesActivity instance, SearchManager searchManager) {
    instance.searchManager = searchManager;
  }

  public static void injectPhrasebookRepository(PhrasesActivity instance, PhrasebookRepository phrasebookRepository) {
    instance.phrasebookRepository = phrasebookRepository;
  }

  public static void injectSharedPreferences(PhrasesActivity instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectClipboardManager(PhrasesActivity instance, ClipboardManager clipboardManager) {
    // The last field set; once this returns, all seven fields hold their providers' values.
    instance.clipboardManager = clipboardManager;
  }
}
