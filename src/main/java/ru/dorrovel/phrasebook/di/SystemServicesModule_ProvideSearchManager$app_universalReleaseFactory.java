/*
 * Supplies the SearchManager binding: get() passes the stored module to the static provide method,
 * which calls the module's provider method and rejects a null result. The constructor and create()
 * only store the module, so no service is looked up until get() runs.
 */
package ru.dorrovel.phrasebook.di;

import android.app.SearchManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Asks the module for the search manager on every get(); the component caches it.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SystemServicesModule_ProvideSearchManager$app_universalReleaseFactory implements Factory<SearchManager> {
  private final SystemServicesModule module;

  public SystemServicesModule_ProvideSearchManager$app_universalReleaseFactory(SystemServicesModule module) {
    this.module = module;
  }

  @Override
  public SearchManager get() {
    // Each get() delegates to the static method, so the module's provider method runs again on
    // every call.
    return provideSearchManager$app_universalRelease(module);
  }

  public static SystemServicesModule_ProvideSearchManager$app_universalReleaseFactory create(SystemServicesModule module) {
    return new SystemServicesModule_ProvideSearchManager$app_universalReleaseFactory(module);
  }

  public static SearchManager provideSearchManager$app_universalRelease(SystemServicesModule instance) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so a
    // missing service fails here instead of surfacing later in an injected field.
    return Preconditions.checkNotNullFromProvides(instance.provideSearchManager$app_universalRelease());
  }
}
