/*
 * Produces the LanguageDao by passing a PhrasebookDatabase, taken from the stored provider, to the
 * module's DAO method. The database is resolved only when get() runs, not when the factory is
 * created, and the factory itself keeps no result between calls.
 */
package ru.dorrovel.phrasebook.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.dorrovel.phrasebook.data.LanguageDao;
import ru.dorrovel.phrasebook.repository.PhrasebookDatabase;

public final class RoomModule_ProvidesLanguageDao$app_universalReleaseFactory
    implements Factory<LanguageDao> {
  private final RoomModule module;

  private final Provider<PhrasebookDatabase> phrasebookDatabaseProvider;

  public RoomModule_ProvidesLanguageDao$app_universalReleaseFactory(
      RoomModule module, Provider<PhrasebookDatabase> phrasebookDatabaseProvider) {
    this.module = module;
    this.phrasebookDatabaseProvider = phrasebookDatabaseProvider;
  }

  @Override
  public LanguageDao get() {
    // Each call asks the database provider first; when that provider caches, every DAO comes from
    // the same database.
    return providesLanguageDao$app_universalRelease(module, phrasebookDatabaseProvider.get());
  }

  public static RoomModule_ProvidesLanguageDao$app_universalReleaseFactory create(
      RoomModule module, Provider<PhrasebookDatabase> phrasebookDatabaseProvider) {
    return new RoomModule_ProvidesLanguageDao$app_universalReleaseFactory(
        module, phrasebookDatabaseProvider);
  }

  public static LanguageDao providesLanguageDao$app_universalRelease(
      RoomModule instance, PhrasebookDatabase phrasebookDatabase) {
    // A null DAO from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(
        instance.providesLanguageDao$app_universalRelease(phrasebookDatabase));
  }
}
