/*
 * Fills an AppActivity's three injected fields from providers held since construction.
 * injectMembers reads each provider once and passes each value to a static setter that assigns the
 * field directly; a setter can also be called alone to set one field. Because the setters write
 * the fields directly, those fields must stay visible to this package.
 */
package ru.dorrovel.phrasebook.ui;

import android.app.SearchManager;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Writes the preferences and system services into an AppActivity's fields.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppActivity_MembersInjector implements MembersInjector<AppActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<TelephonyManager> telephonyManagerProvider;

  private final Provider<SearchManager> searchManagerProvider;

  // The three providers are only stored here; none is read until injectMembers runs.
  public AppActivity_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<TelephonyManager> telephonyManagerProvider,
      Provider<SearchManager> searchManagerProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.telephonyManagerProvider = telephonyManagerProvider;
    this.searchManagerProvider = searchManagerProvider;
  }

  public static MembersInjector<AppActivity> create(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<TelephonyManager> telephonyManagerProvider,
      Provider<SearchManager> searchManagerProvider) {
    return new AppActivity_MembersInjector(sharedPreferencesProvider, telephonyManagerProvider, searchManagerProvider);
  }

  @Override
  public void injectMembers(AppActivity instance) {
    // The fields are set in a fixed order: preferences, then telephony, then search; if a provider
    // throws, the fields after it stay unset.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectTelephonyManager(instance, telephonyManagerProvider.get());
    injectSearchManager(instance, searchManagerProvider.get());
  }

  public static void injectSharedPreferences(AppActivity instance, SharedPreferences sharedPreferences) {
    // Assigns with no null check, so whatever the provider returned ends up in the field.
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectTelephonyManager(AppActivity instance, TelephonyManager telephonyManager) {
    instance.telephonyManager = telephonyManager;
  }

  public static void injectSearchManager(AppActivity instance, SearchManager searchManager) {
    instance.searchManager = searchManager;
  }
}
