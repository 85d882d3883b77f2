/*
 * Implements PhrasebookRepository by forwarding each call to one of three injected DAOs, for
 * languages, topics and phrases, and returns the DAO result unchanged. The Flowable, Maybe and
 * LiveData readers come straight from the DAOs, so their threading and emissions follow the DAO
 * definitions. The plain-valued inserts, deletes and counts run synchronously on the caller's
 * thread. updatePhrase is the one method that schedules its own work: it starts a background write
 * and returns at once.
 */
package ru.dorrovel.phrasebook.repository

import androidx.lifecycle.LiveData

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import ru.dorrovel.phrasebook.data.Language
import ru.dorrovel.phrasebook.data.LanguageDao
import ru.dorrovel.phrasebook.data.Phrase
import ru.dorrovel.phrasebook.data.PhraseDao
import ru.dorrovel.phrasebook.data.Topic
import ru.dorrovel.phrasebook.data.TopicDao

class PhrasebookDataSource @Inject constructor(
        private val languageDao: LanguageDao,
        private val topicDao: TopicDao,
        private val phraseDao: PhraseDao) : PhrasebookRepository {

    override fun getLanguages(except: String): Flowable<List<Language>> {
        return languageDao.getLanguages(except)
    }

    override fun getTopicsFlowable(): Flowable<List<Topic>> {
        return topicDao.getTopicsFlowable()
    }

    override fun getTopics(): LiveData<List<Topic>> {
        return topicDao.getTopics()
    }

    override fun insertLanguage(language: Language): Long {
        return languageDao.insert(language)
    }

    override fun insertLanguages(languages: List<Language>) {
        languageDao.insertAll(languages)
    }

    override fun insertTopic(topic: Topic): Long {
        return topicDao.insert(topic)
    }

    override fun insertTopics(topics: List<Topic>) {
        topicDao.insertAll(topics)
    }

    override fun deleteLanguage(language: Language): Int {
        return languageDao.delete(language)
    }

    /**
     * ContentLoader calls this and the other drop methods before reloading a table when dropOld is
     * true.
     */
    override fun dropLanguages() {
        languageDao.deleteAll()
    }

    override fun dropTopics() {
        topicDao.deleteAll()
    }

    override fun getTopic(objectId: Int): Maybe<Topic> {
        return topicDao.getTopic(objectId)
    }

    override fun getPhrases(): Flowable<List<Phrase>> {
        return phraseDao.getPhrases()
    }

    override fun getPhrases(topicId: Int): Flowable<List<Phrase>> {
        return phraseDao.getPhrases(topicId)
    }

    override fun getFavoritesPhrases(): Flowable<List<Phrase>> {
        return phraseDao.getFavoritesPhrases()
    }

    /**
     * ContentLoader.loadPhrases inserts phrases one at a time through this method while seeding
     * empty topics.
     */
    override fun insertPhrase(phrase: Phrase){
        phraseDao.insert(phrase)
    }

    override fun insertPhrases(phrases: List<Phrase>) {
        phraseDao.insertAll(phrases)
    }

    /**
     * ContentLoader.loadPhrases seeds a topic only when this returns zero or less.
     */
    override fun getTopicPhrasesCount(topicId: Int): Int {
        return phraseDao.getTopicPhrasesCount(topicId)
    }

    override fun dropPhrases() {
        phraseDao.deleteAll()
    }

    override fun updatePhrase(phrase: Phrase) {
        // fromAction defers the update until subscribe, and subscribeOn moves it to the IO pool.
        // The Disposable is dropped, so the caller gets no completion signal, and a read made
        // straight after this call may not see the change yet.
        Completable.fromAction {
            phraseDao.update(phrase)
        }.subscribeOn(Schedulers.io()).subscribe()
    }

    /**
     * ContentLoader.migrateLikedPhrasesFromAA calls this once for each liked title it collects and
     * ignores the returned Int.
     */
    override fun setLikedByEnTitle(enTitle: String): Int {
        return phraseDao.setLikedByEnTitle(enTitle)
    }

}
