/*
 * Supplies the TelephonyManager binding: get() passes the stored module to the static provide
 * method, which calls the module's provider method and rejects a null result. The constructor and
 * create() only store the module, so nothing is fetched from the system until get() runs.
 */
package ru.dorrovel.phrasebook.di;

import android.telephony.TelephonyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Asks the module for the telephony manager on every get(); the component caches it.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SystemServicesModule_ProvideTelephonyManager$app_universalReleaseFactory implements Factory<TelephonyManager> {
  private final SystemServicesModule module;

  public SystemServicesModule_ProvideTelephonyManager$app_universalReleaseFactory(SystemServicesModule module) {
    this.module = module;
  }

  @Override
  public TelephonyManager get() {
    // Each get() delegates to the static method, so the module's provider method runs again on
    // every call.
    return provideTelephonyManager$app_universalRelease(module);
  }

  public static SystemServicesModule_ProvideTelephonyManager$app_universalReleaseFactory create(SystemServicesModule module) {
    return new SystemServicesModule_ProvideTelephonyManager$app_universalReleaseFactory(module);
  }

  public static TelephonyManager provideTelephonyManager$app_universalRelease(SystemServicesModule instance) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so a
    // device without this service fails here instead of later in an injected field.
    return Preconditions.checkNotNullFromProvides(instance.provideTelephonyManager$app_universalRelease());
  }
}
