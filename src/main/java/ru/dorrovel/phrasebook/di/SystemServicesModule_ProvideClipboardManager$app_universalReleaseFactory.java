/*
 * Bridges the module's clipboard manager binding to the component. create wraps the module, and
 * get delegates to the static method, which calls the module and rejects a null result.
 */
package ru.dorrovel.phrasebook.di;

import android.content.ClipboardManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Asks the module for the clipboard manager on every get(); the component caches it.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SystemServicesModule_ProvideClipboardManager$app_universalReleaseFactory implements Factory<ClipboardManager> {
  // The module instance this factory was created with; no other state is held.
  private final SystemServicesModule module;

  public SystemServicesModule_ProvideClipboardManager$app_universalReleaseFactory(SystemServicesModule module) {
    this.module = module;
  }

  @Override
  public ClipboardManager get() {
    return provideClipboardManager$app_universalRelease(module);
  }

  public static SystemServicesModule_ProvideClipboardManager$app_universalReleaseFactory create(SystemServicesModule module) {
    return new SystemServicesModule_ProvideClipboardManager$app_universalReleaseFactory(module);
  }

  public static ClipboardManager provideClipboardManager$app_universalRelease(SystemServicesModule instance) {
    // A null from the module throws NullPointerException here, so no consumer receives a null
    // clipboard manager.
    return Preconditions.checkNotNullFromProvides(instance.provideClipboardManager$app_universalRelease());
  }
}
