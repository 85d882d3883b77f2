/*
 * Fills a FavoritesFragment's five injected fields: the phrasebook repository, the text-to-speech
 * service, the preferences, and the audio and clipboard system services. The constructor and
 * create() only store providers. injectMembers reads each provider once, in a fixed order, and
 * passes the value to a static setter that writes the field directly. Each setter can also set its
 * single field without touching the others.
 */
package ru.dorrovel.phrasebook.ui.favorite;

import android.content.ClipboardManager;
import android.content.SharedPreferences;
import android.media.AudioManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.dorrovel.phrasebook.repository.PhrasebookRepository;
import ru.dorrovel.phrasebook.utils.TextToSpeechService;

/**
 * Writes five dependencies into a FavoritesFragment's fields.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FavoritesFragment_MembersInjector implements MembersInjector<FavoritesFragment> {
  private final Provider<PhrasebookRepository> phrasebookRepositoryProvider;

  private final Provider<TextToSpeechService> mTextToSpeechServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<AudioManager> audioManagerProvider;

  private final Provider<ClipboardManager> clipboardManagerProvider;

  // The five providers arrive in the order create() passes them; they are stored, not read.
  public FavoritesFragment_MembersInjector(Provider<PhrasebookRepository> phrasebookRepositoryProvider,
      Provider<TextToSpeechService> mTextToSpeechServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AudioManager> audioManagerProvider,
      Provider<ClipboardManager> clipboardManagerProvider) {
    this.phrasebookRepositoryProvider = phrasebookRepositoryProvider;
    this.mTextToSpeechServiceProvider = mTextToSpeechServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.audioManagerProvider = audioManagerProvider;
    this.clipboardManagerProvider = clipboardManagerProvider;
  }

  public static MembersInjector<FavoritesFragment> create(Provider<PhrasebookRepository> phrasebookRepositoryProvider,
      Provider<TextToSpeechService> mTextToSpeechServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AudioManager> audioManagerProvider,
      Provider<ClipboardManager> clipboardManagerProvider) {
    return new FavoritesFragment_MembersInjector(phrasebookRepositoryProvider, mTextToSpeechServiceProvider, sharedPreferencesProvider, audioManagerProvider, clipboardManagerProvider);
  }

  @Override
  public void injectMembers(FavoritesFragment instance) {
    // The repository is set first and the clipboard last; if a provider throws, the run stops and
    // the remaining fields keep their earlier values.
    injectPhrasebookRepository(instance, phrasebookRepositoryProvider.get());
    injectMTextToSpeechService(instance, mTextToSpeechServiceProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectAudioManager(instance, audioManagerProvider.get());
    injectClipboardManager(instance, clipboardManagerProvider.get());
  }

  public static void injectPhrasebookRepository(FavoritesFragment instance, PhrasebookRepository phrasebookRepository) {
    instance.phrasebookRepository = phrasebookRepository;
  }

  // The setter's name keeps the field's m prefix as it stands: the field written is
  // mTextToSpeechService.
  public static void injectMTextToSpeechService(FavoritesFragment instance, TextToSpeechService mTextToSpeechService) {
    instance.mTextToSpeechService = mTextToSpeechService;
  }

  public static void injectSharedPreferences(FavoritesFragment instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectAudioManager(FavoritesFragment instance, AudioManager audioManager) {
    // The audio and clipboard services come through providers like the other dependencies, and
    // neither setter checks for null before assigning.
    instance.audioManager = audioManager;
  }

  public static void injectClipboardManager(FavoritesFragment instance, ClipboardManager clipboardManager) {
    // The last field set; once this returns, all five fields hold their providers' values.
    instance.clipboardManager = clipboardManager;
  }
}
