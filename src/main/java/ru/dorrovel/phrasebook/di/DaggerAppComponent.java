/*
 * Builds the app's object graph and hands it out, either through the getter methods or by filling
 * fields of activities, fragments, dialogs and view models through the inject overloads. The
 * Builder collects three modules, and the constructor passes them to initialize, which wires one
 * Provider per dependency. Most providers are wrapped in DoubleCheck, so the first get() creates
 * the object and every later get() returns that same instance for as long as the component lives.
 * Nothing is created during initialize: the database, DAOs, repository and services come into
 * being on first request, pulling their own dependencies through the chain. Context alone is not
 * cached here and is fetched from the module on each use.
 */
package ru.dorrovel.phrasebook.di;

import android.app.SearchManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.telephony.TelephonyManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.dorrovel.phrasebook.MainApplication;
import ru.dorrovel.phrasebook.MainApplication_MembersInjector;
import ru.dorrovel.phrasebook.data.LanguageDao;
import ru.dorrovel.phrasebook.data.PhraseDao;
import ru.dorrovel.phrasebook.data.TopicDao;
import ru.dorrovel.phrasebook.repository.ContentRepository;
import ru.dorrovel.phrasebook.repository.ContentRepository_Factory;
import ru.dorrovel.phrasebook.repository.PhrasebookDatabase;
import ru.dorrovel.phrasebook.repository.PhrasebookRepository;
import ru.dorrovel.phrasebook.service.ContentLoader;
import ru.dorrovel.phrasebook.service.ContentLoader_Factory;
import ru.dorrovel.phrasebook.ui.AppActivity;
import ru.dorrovel.phrasebook.ui.AppActivity_MembersInjector;
import ru.dorrovel.phrasebook.ui.ChangeLanguageDialog;
import ru.dorrovel.phrasebook.ui.ChangeLanguageDialog_MembersInjector;
import ru.dorrovel.phrasebook.ui.SplashActivity;
import ru.dorrovel.phrasebook.ui.SplashActivity_MembersInjector;
import ru.dorrovel.phrasebook.ui.favorite.FavoritesFragment;
import ru.dorrovel.phrasebook.ui.favorite.FavoritesFragment_MembersInjector;
import ru.dorrovel.phrasebook.ui.language.LanguagesFragment;
import ru.dorrovel.phrasebook.ui.language.LanguagesFragment_MembersInjector;
import ru.dorrovel.phrasebook.ui.phrase.PhrasesActivity;
import ru.dorrovel.phrasebook.ui.phrase.PhrasesActivity_MembersInjector;
import ru.dorrovel.phrasebook.ui.search.SearchResultFragment;
import ru.dorrovel.phrasebook.ui.search.SearchResultFragment_MembersInjector;
import ru.dorrovel.phrasebook.ui.search.SearchViewModel;
import ru.dorrovel.phrasebook.ui.search.SearchViewModel_MembersInjector;
import ru.dorrovel.phrasebook.ui.topic.TopicsViewModel;
import ru.dorrovel.phrasebook.ui.topic.TopicsViewModel_MembersInjector;
import ru.dorrovel.phrasebook.utils.AppForegroundStatusService;
import ru.dorrovel.phrasebook.utils.TextToSpeechService;
import ru.dorrovel.phrasebook.utils.TextToSpeechService_Factory;

/**
 * Each DaggerAppComponent holds its own set of cached objects, so two components built separately
 * would each open their own database and create their own repository.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Kept only so getContext and injectPhrasesActivity can call the module's context method
   * directly; every other dependency is reached through the Provider fields below.
   */
  private final SystemServicesModule systemServicesModule;

  /**
   * Root of the storage chain: the DAO providers call this one, so the database is built at most
   * once per component, on the first request for a DAO, the repository or the database itself.
   */
  private Provider<PhrasebookDatabase> providesRoomDatabase$app_universalReleaseProvider;

  private Provider<LanguageDao> providesLanguageDao$app_universalReleaseProvider;

  private Provider<TopicDao> providesTopicDao$app_universalReleaseProvider;

  private Provider<PhraseDao> providesPhraseDao$app_universalReleaseProvider;

  /**
   * Depends on all three DAO providers, so its first get() forces creation of the database and
   * every DAO, then keeps the repository for all later injections.
   */
  private Provider<PhrasebookRepository> phrasebookRepository$app_universalReleaseProvider;

  private Provider<SharedPreferences> providePreferenceManager$app_universalReleaseProvider;

  private Provider<AppForegroundStatusService> provideForegroundStatusService$app_universalReleaseProvider;

  private Provider<SearchManager> provideSearchManager$app_universalReleaseProvider;

  private Provider<ContentLoader> contentLoaderProvider;

  /**
   * The only provider not wrapped in DoubleCheck, so each get() calls the module again; it is read
   * only while constructing the TextToSpeechService, which is itself cached, so in practice it is
   * used once.
   */
  private Provider<Context> provideContext$app_universalReleaseProvider;

  private Provider<ClipboardManager> provideClipboardManager$app_universalReleaseProvider;

  private Provider<AudioManager> provideAudioManager$app_universalReleaseProvider;

  private Provider<TextToSpeechService> textToSpeechServiceProvider;

  private Provider<ContentRepository> contentRepositoryProvider;

  private Provider<TelephonyManager> provideTelephonyManager$app_universalReleaseProvider;

  /**
   * Private: callers must go through builder(), which checks the required modules before this
   * runs.
   */
  private DaggerAppComponent(
      SystemServicesModule systemServicesModuleParam,
      MainApplicationModule mainApplicationModuleParam,
      RoomModule roomModuleParam) {
    this.systemServicesModule = systemServicesModuleParam;
    // initialize must run in the constructor because the public methods dereference the provider
    // fields and would throw NullPointerException if they were still null.
    initialize(systemServicesModuleParam, mainApplicationModuleParam, roomModuleParam);

  }

  /**
   * Only way to create the component, since the constructor is private.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns the providers in dependency order: each factory captures the Provider objects passed
   * to it at create time, so a provider must already be assigned before any factory that depends
   * on it is created. Passing a field that is still null would store null in that factory and fail
   * only later, on its first get().
   */
  private void initialize(
      final SystemServicesModule systemServicesModuleParam,
      final MainApplicationModule mainApplicationModuleParam,
      final RoomModule roomModuleParam) {
    // DoubleCheck caches the first result; without it every DAO request would ask the module for a
    // new database.
    this.providesRoomDatabase$app_universalReleaseProvider =
        DoubleCheck.provider(
            RoomModule_ProvidesRoomDatabase$app_universalReleaseFactory.create(
                roomModuleParam));
    // The three DAO providers share this same cached database provider, so all DAOs come from one
    // PhrasebookDatabase instance.
    this.providesLanguageDao$app_universalReleaseProvider =
        DoubleCheck.provider(
            RoomModule_ProvidesLanguageDao$app_universalReleaseFactory.create(
                roomModuleParam, providesRoomDatabase$app_universalReleaseProvider));
    this.providesTopicDao$app_universalReleaseProvider =
        DoubleCheck.provider(
            RoomModule_ProvidesTopicDao$app_universalReleaseFactory.create(
                roomModuleParam, providesRoomDatabase$app_universalReleaseProvider));
    this.providesPhraseDao$app_universalReleaseProvider =
        DoubleCheck.provider(
            RoomModule_ProvidesPhraseDao$app_universalReleaseFactory.create(
                roomModuleParam, providesRoomDatabase$app_universalReleaseProvider));
    // Must follow the three DAO assignments above, since those providers are passed in here.
    this.phrasebookRepository$app_universalReleaseProvider =
        DoubleCheck.provider(
            RoomModule_PhrasebookRepository$app_universalReleaseFactory.create(
                roomModuleParam,
                providesLanguageDao$app_universalReleaseProvider,
                providesTopicDao$app_universalReleaseProvider,
                providesPhraseDao$app_universalReleaseProvider));
    // Cached like the rest, so every screen injected here reads and writes the same
    // SharedPreferences object.
    this.providePreferenceManager$app_universalReleaseProvider =
        DoubleCheck.provider(
            SystemServicesModule_ProvidePreferenceManager$app_universalReleaseFactory.create(
                systemServicesModuleParam));
    this.provideSearchManager$app_universalReleaseProvider =
        DoubleCheck.provider(
            SystemServicesModule_ProvideSearchManager$app_universalReleaseFactory.create(
                systemServicesModuleParam));
    this.provideForegroundStatusService$app_universalReleaseProvider =
        DoubleCheck.provider(
            MainApplicationModule_ProvideForegroundStatusService$app_universalReleaseFactory.create(
                mainApplicationModuleParam));
    // Requires the repository provider assigned earlier; ContentLoader and ContentRepository below
    // are both built from that same cached repository provider.
    this.contentLoaderProvider =
        DoubleCheck.provider(
            ContentLoader_Factory.create(phrasebookRepository$app_universalReleaseProvider));
    this.provideTelephonyManager$app_universalReleaseProvider =
        DoubleCheck.provider(
            SystemServicesModule_ProvideTelephonyManager$app_universalReleaseFactory.create(
                systemServicesModuleParam));
    this.provideClipboardManager$app_universalReleaseProvider =
        DoubleCheck.provider(
            SystemServicesModule_ProvideClipboardManager$app_universalReleaseFactory.create(
                systemServicesModuleParam));
    this.provideAudioManager$app_universalReleaseProvider =
        DoubleCheck.provider(
            SystemServicesModule_ProvideAudioManager$app_universalReleaseFactory.create(
                systemServicesModuleParam));
    // Left without DoubleCheck, unlike every other provider in this method.
    this.provideContext$app_universalReleaseProvider =
        SystemServicesModule_ProvideContext$app_universalReleaseFactory
            .create(systemServicesModuleParam);
    // Created after both the context and preference providers it takes; the single
    // TextToSpeechService is shared by PhrasesActivity, FavoritesFragment and
    // SearchResultFragment.
    this.textToSpeechServiceProvider =
        DoubleCheck.provider(
            TextToSpeechService_Factory.create(
                provideContext$app_universalReleaseProvider,
                providePreferenceManager$app_universalReleaseProvider));
    // Also wrapped in DoubleCheck, so LanguagesFragment and ChangeLanguageDialog receive one
    // shared ContentRepository.
    this.contentRepositoryProvider =
        DoubleCheck.provider(
            ContentRepository_Factory.create(phrasebookRepository$app_universalReleaseProvider));
  }

  @Override
  public Context getContext() {
    // Calls the module directly on each call instead of through a cached provider, so repeated
    // calls return whatever the module returns each time.
    return SystemServicesModule_ProvideContext$app_universalReleaseFactory
        .provideContext$app_universalRelease(systemServicesModule);
  }

  @Override
  public LanguageDao languageDao() {
    // The first call creates the database if nothing else has yet; later calls return the same
    // DAO.
    return providesLanguageDao$app_universalReleaseProvider.get();
  }

  @Override
  public TopicDao topicDao() {
    return providesTopicDao$app_universalReleaseProvider.get();
  }

  @Override
  public PhrasebookDatabase phrasebookDatabase() {
    // Same instance the DAOs were obtained from.
    return providesRoomDatabase$app_universalReleaseProvider.get();
  }

  @Override
  public PhrasebookRepository phrasebookRepository() {
    return phrasebookRepository$app_universalReleaseProvider.get();
  }

  @Override
  public SharedPreferences sharedPreferences() {
    return providePreferenceManager$app_universalReleaseProvider.get();
  }

  @Override
  public SearchManager searchManager() {
    return provideSearchManager$app_universalReleaseProvider.get();
  }

  @Override
  public void inject(MainApplication app) {
    injectMainApplication(app);
  }

  @Override
  public void inject(SplashActivity activity) {
    injectSplashActivity(activity);
  }

  @Override
  public void inject(AppActivity activity) {
    injectAppActivity(activity);
  }

  @Override
  public void inject(PhrasesActivity activity) {
    injectPhrasesActivity(activity);
  }

  @Override
  public void inject(LanguagesFragment fragment) {
    injectLanguagesFragment(fragment);
  }

  @Override
  public void inject(FavoritesFragment fragment) {
    injectFavoritesFragment(fragment);
  }

  @Override
  public void inject(ChangeLanguageDialog fragment) {
    injectChangeLanguageDialog(fragment);
  }

  @Override
  public void inject(SearchResultFragment fragment) {
    injectSearchResultFragment(fragment);
  }

  @Override
  public void inject(TopicsViewModel viewModel) {
    injectTopicsViewModel(viewModel);
  }

  @Override
  public void inject(SearchViewModel viewModel) {
    injectSearchViewModel(viewModel);
  }

  /**
   * Sets the injectable fields of the given object from the cached providers and returns that same
   * object; the first call here may be what creates the shared service.
   */
  private MainApplication injectMainApplication(MainApplication instance) {
    MainApplication_MembersInjector.injectForegroundService(
        instance, provideForegroundStatusService$app_universalReleaseProvider.get());
    return instance;
  }

  private SplashActivity injectSplashActivity(SplashActivity instance) {
    // The content loader and the repository injected next are both built from the one cached
    // repository provider, so they share a single repository.
    SplashActivity_MembersInjector.injectContentLoader(instance, contentLoaderProvider.get());
    SplashActivity_MembersInjector.injectPhrasebookRepository(
        instance, phrasebookRepository$app_universalReleaseProvider.get());
    SplashActivity_MembersInjector.injectSharedPreferences(
        instance, providePreferenceManager$app_universalReleaseProvider.get());
    return instance;
  }

  private AppActivity injectAppActivity(AppActivity instance) {
    AppActivity_MembersInjector.injectSharedPreferences(
        instance, providePreferenceManager$app_universalReleaseProvider.get());
    AppActivity_MembersInjector.injectTelephonyManager(
        instance, provideTelephonyManager$app_universalReleaseProvider.get());
    AppActivity_MembersInjector.injectSearchManager(
        instance, provideSearchManager$app_universalReleaseProvider.get());
    return instance;
  }

  private PhrasesActivity injectPhrasesActivity(PhrasesActivity instance) {
    // Context is taken straight from the module on each injection, not from a cache.
    PhrasesActivity_MembersInjector.injectContext(
        instance,
        SystemServicesModule_ProvideContext$app_universalReleaseFactory
            .provideContext$app_universalRelease(systemServicesModule));
    PhrasesActivity_MembersInjector.injectClipboardManager(
        instance, provideClipboardManager$app_universalReleaseProvider.get());
    PhrasesActivity_MembersInjector.injectSearchManager(
        instance, provideSearchManager$app_universalReleaseProvider.get());
    PhrasesActivity_MembersInjector.injectAudioManager(
        instance, provideAudioManager$app_universalReleaseProvider.get());
    // Shared with FavoritesFragment and SearchResultFragment, so any state it holds is seen by
    // those screens too.
    PhrasesActivity_MembersInjector.injectMTextToSpeechService(
        instance, textToSpeechServiceProvider.get());
    PhrasesActivity_MembersInjector.injectSharedPreferences(
        instance, providePreferenceManager$app_universalReleaseProvider.get());
    PhrasesActivity_MembersInjector.injectPhrasebookRepository(
        instance, phrasebookRepository$app_universalReleaseProvider.get());
    return instance;
  }

  private LanguagesFragment injectLanguagesFragment(LanguagesFragment instance) {
    LanguagesFragment_MembersInjector.injectSharedPreferences(
        instance, providePreferenceManager$app_universalReleaseProvider.get());
    LanguagesFragment_MembersInjector.injectPhrasebookRepository(
        instance, phrasebookRepository$app_universalReleaseProvider.get());
    // ContentRepository was built from the same cached PhrasebookRepository provider as the
    // repository injected just above.
    LanguagesFragment_MembersInjector.injectContentRepository(
        instance, contentRepositoryProvider.get());
    return instance;
  }

  private FavoritesFragment injectFavoritesFragment(FavoritesFragment instance) {
    FavoritesFragment_MembersInjector.injectAudioManager(
        instance, provideAudioManager$app_universalReleaseProvider.get());
    FavoritesFragment_MembersInjector.injectClipboardManager(
        instance, provideClipboardManager$app_universalReleaseProvider.get());
    FavoritesFragment_MembersInjector.injectPhrasebookRepository(
        instance, phrasebookRepository$app_universalReleaseProvider.get());
    FavoritesFragment_MembersInjector.injectSharedPreferences(
        instance, providePreferenceManager$app_universalReleaseProvider.get());
    FavoritesFragment_MembersInjector.injectMTextToSpeechService(
        instance, textToSpeechServiceProvider.get());
    return instance;
  }

  private ChangeLanguageDialog injectChangeLanguageDialog(ChangeLanguageDialog instance) {
    ChangeLanguageDialog_MembersInjector.injectSharedPreferences(
        instance, providePreferenceManager$app_universalReleaseProvider.get());
    ChangeLanguageDialog_MembersInjector.injectContentRepository(
        instance, contentRepositoryProvider.get());
    return instance;
  }

  private SearchResultFragment injectSearchResultFragment(SearchResultFragment instance) {
    SearchResultFragment_MembersInjector.injectSearchManager(
        instance, provideSearchManager$app_universalReleaseProvider.get());
    SearchResultFragment_MembersInjector.injectSharedPreferences(
        instance, providePreferenceManager$app_universalReleaseProvider.get());
    SearchResultFragment_MembersInjector.injectAudioManager(
        instance, provideAudioManager$app_universalReleaseProvider.get());
    SearchResultFragment_MembersInjector.injectTextToSpeechService(
        instance, textToSpeechServiceProvider.get());
    SearchResultFragment_MembersInjector.injectClipboardManager(
        instance, provideClipboardManager$app_universalReleaseProvider.get());
    SearchResultFragment_MembersInjector.injectPhrasebookRepository(
        instance, phrasebookRepository$app_universalReleaseProvider.get());
    return instance;
  }

  private TopicsViewModel injectTopicsViewModel(TopicsViewModel instance) {
    // View models get only the repository; the same instance is handed to every screen and view
    // model that asks for it.
    TopicsViewModel_MembersInjector.injectPhrasebookRepository(
        instance, phrasebookRepository$app_universalReleaseProvider.get());
    return instance;
  }

  private SearchViewModel injectSearchViewModel(SearchViewModel instance) {
    SearchViewModel_MembersInjector.injectPhrasebookRepository(
        instance, phrasebookRepository$app_universalReleaseProvider.get());
    return instance;
  }

  /**
   * Collects modules before build(); each setter rejects null at once with NullPointerException,
   * and the last value set for a module wins.
   */
  public static final class Builder {
    private SystemServicesModule systemServicesModule;

    private MainApplicationModule mainApplicationModule;

    private RoomModule roomModule;

    private Builder() {
    }

    public Builder systemServicesModule(SystemServicesModule systemServicesModule) {
      this.systemServicesModule = Preconditions.checkNotNull(systemServicesModule);
      return this;
    }

    public Builder mainApplicationModule(MainApplicationModule mainApplicationModule) {
      this.mainApplicationModule = Preconditions.checkNotNull(mainApplicationModule);
      return this;
    }

    public Builder roomModule(RoomModule roomModule) {
      this.roomModule = Preconditions.checkNotNull(roomModule);
      return this;
    }

    public AppComponent build() {
      // systemServicesModule and roomModule have no default: build() throws IllegalStateException
      // if either was never set.
      Preconditions.checkBuilderRequirement(systemServicesModule, SystemServicesModule.class);
      // MainApplicationModule is optional; when it is not supplied, a fresh instance made with the
      // no-argument constructor is used.
      if (mainApplicationModule == null) {
        this.mainApplicationModule = new MainApplicationModule();
      }
      Preconditions.checkBuilderRequirement(roomModule, RoomModule.class);
      // Each build() returns a new component with its own DoubleCheck caches, even when the same
      // modules are reused.
      return new DaggerAppComponent(systemServicesModule, mainApplicationModule, roomModule);
    }
  }
}
