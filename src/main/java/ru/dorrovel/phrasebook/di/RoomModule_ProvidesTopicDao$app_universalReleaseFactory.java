/*
 * Supplies the topic DAO to the Dagger graph: create builds the factory from the Room module and a
 * database provider, each get pulls a database from that provider, and the static helper makes the
 * module call and the null check.
 */
package ru.dorrovel.phrasebook.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.dorrovel.phrasebook.data.TopicDao;
import ru.dorrovel.phrasebook.repository.PhrasebookDatabase;

/**
 * On every get(), reads the database from its provider and asks the module for the topic DAO.
 * Caching is left to the caller's DoubleCheck wrapper.
 */
public final class RoomModule_ProvidesTopicDao$app_universalReleaseFactory
    implements Factory<TopicDao> {
  private final RoomModule module;

  private final Provider<PhrasebookDatabase> phrasebookDatabaseProvider;

  public RoomModule_ProvidesTopicDao$app_universalReleaseFactory(
      RoomModule module, Provider<PhrasebookDatabase> phrasebookDatabaseProvider) {
    this.module = module;
    this.phrasebookDatabaseProvider = phrasebookDatabaseProvider;
  }

  @Override
  public TopicDao get() {
    // The database provider is asked again on each call, so whether callers share one database
    // depends on what that provider returns.
    return providesTopicDao$app_universalRelease(module, phrasebookDatabaseProvider.get());
  }

  public static RoomModule_ProvidesTopicDao$app_universalReleaseFactory create(
      RoomModule module, Provider<PhrasebookDatabase> phrasebookDatabaseProvider) {
    return new RoomModule_ProvidesTopicDao$app_universalReleaseFactory(
        module, phrasebookDatabaseProvider);
  }

  public static TopicDao providesTopicDao$app_universalRelease(
      RoomModule instance, PhrasebookDatabase phrasebookDatabase) {
    // If the module returns null, this throws at once with a message naming the provides method,
    // instead of failing later where the DAO is used.
    return Preconditions.checkNotNullFromProvides(
        instance.providesTopicDao$app_universalRelease(phrasebookDatabase));
  }
}
