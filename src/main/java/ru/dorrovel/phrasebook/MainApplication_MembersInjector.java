/*
 * Sets MainApplication's injected service from a provider. create wraps the provider, and
 * injectMembers takes one service from it and passes it to the static setter, which writes the
 * field. MainApplication calls inject before registerActivityLifecycleCallbacks, so the field is
 * set by the time it is registered.
 */
package ru.dorrovel.phrasebook;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.dorrovel.phrasebook.utils.AppForegroundStatusService;

/**
 * Sets the foreground status service that MainApplication registers for activity callbacks.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MainApplication_MembersInjector implements MembersInjector<MainApplication> {
  private final Provider<AppForegroundStatusService> foregroundServiceProvider;

  public MainApplication_MembersInjector(Provider<AppForegroundStatusService> foregroundServiceProvider) {
    this.foregroundServiceProvider = foregroundServiceProvider;
  }

  public static MembersInjector<MainApplication> create(Provider<AppForegroundStatusService> foregroundServiceProvider) {
    return new MainApplication_MembersInjector(foregroundServiceProvider);
  }

  @Override
  public void injectMembers(MainApplication instance) {
    injectForegroundService(instance, foregroundServiceProvider.get());
  }

  public static void injectForegroundService(MainApplication instance, AppForegroundStatusService foregroundService) {
    // Writes the lateinit property directly; reading it before this runs throws
    // UninitializedPropertyAccessException.
    instance.foregroundService = foregroundService;
  }
}
