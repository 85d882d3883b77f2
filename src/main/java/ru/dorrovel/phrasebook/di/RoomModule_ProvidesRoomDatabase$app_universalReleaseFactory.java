/*
 * Exposes the module's database method as a Dagger Factory with no inputs beyond the module. Each
 * get() calls the module again, so whether only one database exists depends on the caller caching
 * this factory.
 */
package ru.dorrovel.phrasebook.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.dorrovel.phrasebook.repository.PhrasebookDatabase;

public final class RoomModule_ProvidesRoomDatabase$app_universalReleaseFactory
    implements Factory<PhrasebookDatabase> {
  private final RoomModule module;

  public RoomModule_ProvidesRoomDatabase$app_universalReleaseFactory(RoomModule module) {
    this.module = module;
  }

  @Override
  public PhrasebookDatabase get() {
    return providesRoomDatabase$app_universalRelease(module);
  }

  public static RoomModule_ProvidesRoomDatabase$app_universalReleaseFactory create(
      RoomModule module) {
    return new RoomModule_ProvidesRoomDatabase$app_universalReleaseFactory(module);
  }

  public static PhrasebookDatabase providesRoomDatabase$app_universalRelease(RoomModule instance) {
    // A null database from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(
        instance.providesRoomDatabase$app_universalRelease());
  }
}
