/*
 * Adapts TopicsPresenterModule.provideView() to Dagger's Factory interface, so the view can be
 * passed to the presenter factory as a provider.
 */
package ru.dorrovel.phrasebook.ui.topic;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TopicsPresenterModule_ProvideViewFactory implements Factory<TopicsContract.View> {
  private final TopicsPresenterModule module;

  public TopicsPresenterModule_ProvideViewFactory(TopicsPresenterModule module) {
    this.module = module;
  }

  // Not cached: each get() calls the module again. DaggerTopicsComponent wraps this in
  // DoubleCheck, so the module is asked once per component.
  @Override
  public TopicsContract.View get() {
    return provideView(module);
  }

  public static TopicsPresenterModule_ProvideViewFactory create(TopicsPresenterModule module) {
    return new TopicsPresenterModule_ProvideViewFactory(module);
  }

  // Throws NullPointerException if the module returns null, so a null view never reaches
  // TopicsPresenter.
  public static TopicsContract.View provideView(TopicsPresenterModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
