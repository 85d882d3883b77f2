/*
 * Bridges the module's shared preferences binding to the component. create wraps the module, and
 * get delegates to the static method, which calls the module and rejects a null result.
 */
package ru.dorrovel.phrasebook.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Asks the module for the default shared preferences on every get(); the component's
 * DoubleCheck keeps one instance.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SystemServicesModule_ProvidePreferenceManager$app_universalReleaseFactory implements Factory<SharedPreferences> {
  // The module instance this factory was created with; no other state is held.
  private final SystemServicesModule module;

  public SystemServicesModule_ProvidePreferenceManager$app_universalReleaseFactory(SystemServicesModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    return providePreferenceManager$app_universalRelease(module);
  }

  public static SystemServicesModule_ProvidePreferenceManager$app_universalReleaseFactory create(SystemServicesModule module) {
    return new SystemServicesModule_ProvidePreferenceManager$app_universalReleaseFactory(module);
  }

  public static SharedPreferences providePreferenceManager$app_universalRelease(SystemServicesModule instance) {
    // A null from the module throws NullPointerException here rather than reaching a consumer.
    return Preconditions.checkNotNullFromProvides(instance.providePreferenceManager$app_universalRelease());
  }
}
