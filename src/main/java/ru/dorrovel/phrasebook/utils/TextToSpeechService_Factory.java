/*
 * Dagger factory that builds a TextToSpeechService from a Context provider and a SharedPreferences
 * provider. get() reads the current value from each provider and passes both to newInstance, which
 * calls the constructor directly. create() wraps the two providers for the component, and callers
 * that already hold both values can use newInstance on its own.
 */
package ru.dorrovel.phrasebook.utils;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new TextToSpeechService, and so a new speech engine, on every get(); the component keeps
 * one through DoubleCheck.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TextToSpeechService_Factory implements Factory<TextToSpeechService> {
  private final Provider<Context> mContextProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public TextToSpeechService_Factory(Provider<Context> mContextProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.mContextProvider = mContextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public TextToSpeechService get() {
    // Each provider is asked once per call, the context first. The factory stores nothing between
    // calls.
    return newInstance(mContextProvider.get(), sharedPreferencesProvider.get());
  }

  public static TextToSpeechService_Factory create(Provider<Context> mContextProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new TextToSpeechService_Factory(mContextProvider, sharedPreferencesProvider);
  }

  public static TextToSpeechService newInstance(Context mContext, SharedPreferences sharedPreferences) {
    return new TextToSpeechService(mContext, sharedPreferences);
  }
}
