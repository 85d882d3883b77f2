/*
 * Wraps the module method that returns the AppForegroundStatusService so it can serve as a Dagger
 * Factory. get() keeps nothing between calls and asks the module again each time, so the component
 * wraps this factory in DoubleCheck to keep one instance.
 */
package ru.dorrovel.phrasebook.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.dorrovel.phrasebook.utils.AppForegroundStatusService;

public final class MainApplicationModule_ProvideForegroundStatusService$app_universalReleaseFactory
    implements Factory<AppForegroundStatusService> {
  private final MainApplicationModule module;

  public MainApplicationModule_ProvideForegroundStatusService$app_universalReleaseFactory(
      MainApplicationModule module) {
    this.module = module;
  }

  @Override
  public AppForegroundStatusService get() {
    return provideForegroundStatusService$app_universalRelease(module);
  }

  public static MainApplicationModule_ProvideForegroundStatusService$app_universalReleaseFactory
      create(MainApplicationModule module) {
    return new MainApplicationModule_ProvideForegroundStatusService$app_universalReleaseFactory(
        module);
  }

  /**
   * Static so callers can get the value without a factory instance; a null from the module method
   * raises NullPointerException here instead of being injected.
   */
  public static AppForegroundStatusService provideForegroundStatusService$app_universalRelease(
      MainApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideForegroundStatusService$app_universalRelease());
  }
}
