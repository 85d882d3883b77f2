/*
 * Builds the topics screen's object graph on top of an AppComponent. The builder demands a
 * TopicsPresenterModule and an AppComponent, the constructor wires the providers once in
 * initialize, and inject fills a TopicsFragment. The view comes from the module and the presenter
 * from TopicsPresenter_Factory, both memoized per component. The repository, shared preferences
 * and search manager are fetched from AppComponent on demand, and a null from any of them throws.
 */
package ru.dorrovel.phrasebook.ui.topic;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.dorrovel.phrasebook.di.AppComponent;
import ru.dorrovel.phrasebook.repository.PhrasebookRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerTopicsComponent implements TopicsComponent {
  // Read again on every inject call for the fragment's shared preferences and search manager,
  // which do not go through providers.
  private final AppComponent appComponent;

  private Provider<PhrasebookRepository> phrasebookRepositoryProvider;

  private Provider<TopicsContract.View> provideViewProvider;

  private Provider<TopicsPresenter> topicsPresenterProvider;

  private DaggerTopicsComponent(TopicsPresenterModule topicsPresenterModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(topicsPresenterModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  // Order matters: the presenter provider takes the repository and view providers as arguments, so
  // both must be assigned first or it would capture null.
  @SuppressWarnings("unchecked")
  private void initialize(final TopicsPresenterModule topicsPresenterModuleParam,
      final AppComponent appComponentParam) {
    this.phrasebookRepositoryProvider = new PhrasebookRepositoryProvider(appComponentParam);
    // DoubleCheck makes the view and the presenter single instances for this component. Every
    // inject call therefore gets the same presenter, built with the same view. The repository is
    // requested from AppComponent only when that presenter is first created.
    this.provideViewProvider = DoubleCheck.provider(TopicsPresenterModule_ProvideViewFactory.create(topicsPresenterModuleParam));
    this.topicsPresenterProvider = DoubleCheck.provider(TopicsPresenter_Factory.create(phrasebookRepositoryProvider, provideViewProvider));
  }

  @Override
  public void inject(TopicsFragment fragment) {
    injectTopicsFragment(fragment);
  }

  private TopicsFragment injectTopicsFragment(TopicsFragment instance) {
    // On the first call, getting the presenter triggers creation of the view and then the
    // presenter. The two AppComponent values are checked and throw NullPointerException if null.
    TopicsFragment_MembersInjector.injectPresenter(instance, topicsPresenterProvider.get());
    TopicsFragment_MembersInjector.injectSharedPreferences(instance, Preconditions.checkNotNullFromComponent(appComponent.sharedPreferences()));
    TopicsFragment_MembersInjector.injectSearchManager(instance, Preconditions.checkNotNullFromComponent(appComponent.searchManager()));
    return instance;
  }

  // Adapts AppComponent.phrasebookRepository() to a Provider without caching, so every get() asks
  // AppComponent again.
  private static class PhrasebookRepositoryProvider implements Provider<PhrasebookRepository> {
    private final AppComponent appComponent;

    PhrasebookRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PhrasebookRepository get() {
      return Preconditions.checkNotNullFromComponent(appComponent.phrasebookRepository());
    }
  }

  public static final class Builder {
    private TopicsPresenterModule topicsPresenterModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder topicsPresenterModule(TopicsPresenterModule topicsPresenterModule) {
      this.topicsPresenterModule = Preconditions.checkNotNull(topicsPresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if either setter was never called; the setters themselves
     * already reject null with checkNotNull.
     */
    public TopicsComponent build() {
      Preconditions.checkBuilderRequirement(topicsPresenterModule, TopicsPresenterModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerTopicsComponent(topicsPresenterModule, appComponent);
    }
  }
}
