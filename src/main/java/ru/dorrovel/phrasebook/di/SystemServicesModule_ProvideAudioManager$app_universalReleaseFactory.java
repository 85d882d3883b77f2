/*
 * Bridges the module's audio manager binding to the component. create wraps the module, and get
 * delegates to the static method, which calls the module and rejects a null result.
 */
package ru.dorrovel.phrasebook.di;

import android.media.AudioManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Asks the module for the audio manager on every get(); the component caches it.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SystemServicesModule_ProvideAudioManager$app_universalReleaseFactory implements Factory<AudioManager> {
  // The module instance this factory was created with; no other state is held.
  private final SystemServicesModule module;

  public SystemServicesModule_ProvideAudioManager$app_universalReleaseFactory(SystemServicesModule module) {
    this.module = module;
  }

  @Override
  public AudioManager get() {
    return provideAudioManager$app_universalRelease(module);
  }

  public static SystemServicesModule_ProvideAudioManager$app_universalReleaseFactory create(SystemServicesModule module) {
    return new SystemServicesModule_ProvideAudioManager$app_universalReleaseFactory(module);
  }

  public static AudioManager provideAudioManager$app_universalRelease(SystemServicesModule instance) {
    // checkNotNullFromProvides throws NullPointerException on a null from the module, so injection
    // fails instead of handing out null.
    return Preconditions.checkNotNullFromProvides(instance.provideAudioManager$app_universalRelease());
  }
}
