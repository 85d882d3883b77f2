/*
 * Obtains the PhraseDao from the module, handing it a PhrasebookDatabase taken from the stored
 * provider at the moment get() runs. Creating the factory resolves nothing, and it keeps no
 * result, so any reuse comes from wrapping it in a caching provider.
 */
package ru.dorrovel.phrasebook.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.dorrovel.phrasebook.data.PhraseDao;
import ru.dorrovel.phrasebook.repository.PhrasebookDatabase;

public final class RoomModule_ProvidesPhraseDao$app_universalReleaseFactory
    implements Factory<PhraseDao> {
  private final RoomModule module;

  private final Provider<PhrasebookDatabase> phrasebookDatabaseProvider;

  public RoomModule_ProvidesPhraseDao$app_universalReleaseFactory(
      RoomModule module, Provider<PhrasebookDatabase> phrasebookDatabaseProvider) {
    this.module = module;
    this.phrasebookDatabaseProvider = phrasebookDatabaseProvider;
  }

  @Override
  public PhraseDao get() {
    // With a cached database provider, the phrase DAO shares its database with the language and
    // topic DAOs.
    return providesPhraseDao$app_universalRelease(module, phrasebookDatabaseProvider.get());
  }

  public static RoomModule_ProvidesPhraseDao$app_universalReleaseFactory create(
      RoomModule module, Provider<PhrasebookDatabase> phrasebookDatabaseProvider) {
    return new RoomModule_ProvidesPhraseDao$app_universalReleaseFactory(
        module, phrasebookDatabaseProvider);
  }

  public static PhraseDao providesPhraseDao$app_universalRelease(
      RoomModule instance, PhrasebookDatabase phrasebookDatabase) {
    // Fails with NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(
        instance.providesPhraseDao$app_universalRelease(phrasebookDatabase));
  }
}
