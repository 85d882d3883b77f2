/*
 * Writes a TopicsFragment's presenter, shared preferences and search manager for Dagger.
 * injectMembers pulls one value from each provider per call and passes it to a static setter that
 * assigns the field directly. DaggerTopicsComponent does not build this injector. It calls the
 * static setters itself with values it has already resolved and null-checked.
 */
package ru.dorrovel.phrasebook.ui.topic;

import android.app.SearchManager;
import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TopicsFragment_MembersInjector implements MembersInjector<TopicsFragment> {
  private final Provider<TopicsPresenter> presenterProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<SearchManager> searchManagerProvider;

  public TopicsFragment_MembersInjector(Provider<TopicsPresenter> presenterProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SearchManager> searchManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.searchManagerProvider = searchManagerProvider;
  }

  public static MembersInjector<TopicsFragment> create(Provider<TopicsPresenter> presenterProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SearchManager> searchManagerProvider) {
    return new TopicsFragment_MembersInjector(presenterProvider, sharedPreferencesProvider, searchManagerProvider);
  }

  // Each call draws new values from the providers, presenter first, and overwrites all three
  // fields. What the providers return, null included, is stored as given.
  @Override
  public void injectMembers(TopicsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectSearchManager(instance, searchManagerProvider.get());
  }

  // Direct assignment means the fragment's fields must be reachable from this package. Changing
  // their visibility breaks both this class and DaggerTopicsComponent, which calls these setters.
  public static void injectPresenter(TopicsFragment instance, TopicsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSharedPreferences(TopicsFragment instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectSearchManager(TopicsFragment instance, SearchManager searchManager) {
    instance.searchManager = searchManager;
  }
}
