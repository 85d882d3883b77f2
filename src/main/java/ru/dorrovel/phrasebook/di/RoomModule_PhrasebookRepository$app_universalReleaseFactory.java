/*
 * Builds the PhrasebookRepository by asking the module to combine the language, topic and phrase
 * DAOs. The factory stores the DAO providers rather than the DAOs, so nothing is resolved until
 * get(), which pulls each DAO and passes all three to the module. Each get() yields whatever the
 * module returns; caching is left to the caller.
 */
package ru.dorrovel.phrasebook.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.dorrovel.phrasebook.data.LanguageDao;
import ru.dorrovel.phrasebook.data.PhraseDao;
import ru.dorrovel.phrasebook.data.TopicDao;
import ru.dorrovel.phrasebook.repository.PhrasebookRepository;

public final class RoomModule_PhrasebookRepository$app_universalReleaseFactory
    implements Factory<PhrasebookRepository> {
  private final RoomModule module;

  private final Provider<LanguageDao> languageDaoProvider;

  private final Provider<TopicDao> topicDaoProvider;

  private final Provider<PhraseDao> phraseDaoProvider;

  public RoomModule_PhrasebookRepository$app_universalReleaseFactory(
      RoomModule module,
      Provider<LanguageDao> languageDaoProvider,
      Provider<TopicDao> topicDaoProvider,
      Provider<PhraseDao> phraseDaoProvider) {
    this.module = module;
    this.languageDaoProvider = languageDaoProvider;
    this.topicDaoProvider = topicDaoProvider;
    this.phraseDaoProvider = phraseDaoProvider;
  }

  @Override
  public PhrasebookRepository get() {
    // The DAOs are fetched in language, topic, phrase order; when those providers are cached, the
    // first call here also triggers database creation through them.
    return phrasebookRepository$app_universalRelease(
        module, languageDaoProvider.get(), topicDaoProvider.get(), phraseDaoProvider.get());
  }

  public static RoomModule_PhrasebookRepository$app_universalReleaseFactory create(
      RoomModule module,
      Provider<LanguageDao> languageDaoProvider,
      Provider<TopicDao> topicDaoProvider,
      Provider<PhraseDao> phraseDaoProvider) {
    return new RoomModule_PhrasebookRepository$app_universalReleaseFactory(
        module, languageDaoProvider, topicDaoProvider, phraseDaoProvider);
  }

  public static PhrasebookRepository phrasebookRepository$app_universalRelease(
      RoomModule instance,
      LanguageDao languageDao,
      TopicDao topicDao,
      PhraseDao phraseDao) {
    // A null repository from the module causes NullPointerException rather than an injected null.
    return Preconditions.checkNotNullFromProvides(
        instance.phrasebookRepository$app_universalRelease(languageDao, topicDao, phraseDao));
  }
}
