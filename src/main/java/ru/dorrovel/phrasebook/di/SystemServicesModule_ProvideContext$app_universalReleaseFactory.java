/*
 * Exposes the module's context binding. create wraps the module, and get delegates to the static
 * method, which calls provideContext and rejects null.
 */
package ru.dorrovel.phrasebook.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the application context held by the module; nothing is cached here.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SystemServicesModule_ProvideContext$app_universalReleaseFactory implements Factory<Context> {
  // The module instance this factory was created with; no other state is held.
  private final SystemServicesModule module;

  public SystemServicesModule_ProvideContext$app_universalReleaseFactory(SystemServicesModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext$app_universalRelease(module);
  }

  public static SystemServicesModule_ProvideContext$app_universalReleaseFactory create(SystemServicesModule module) {
    return new SystemServicesModule_ProvideContext$app_universalReleaseFactory(module);
  }

  public static Context provideContext$app_universalRelease(SystemServicesModule instance) {
    // provideContext returns the application the module was built with, so the result is that
    // application; a null would throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideContext$app_universalRelease());
  }
}
