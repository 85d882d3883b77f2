/*
 * Declares the data operations for languages, topics and phrases that ContentLoader uses instead
 * of touching DAOs directly, and PhrasebookDataSource implements them. Readers return observable
 * Flowable, Maybe or LiveData values. Writes and the phrase count return plain values, so they
 * block whichever thread calls them.
 */
package ru.dorrovel.phrasebook.repository

import androidx.lifecycle.LiveData

import io.reactivex.Flowable
import io.reactivex.Maybe

import ru.dorrovel.phrasebook.data.Language
import ru.dorrovel.phrasebook.data.Phrase
import ru.dorrovel.phrasebook.data.Topic

interface PhrasebookRepository {
    fun getLanguages(except: String): Flowable<List<Language>>
    fun getTopicsFlowable(): Flowable<List<Topic>>
    /**
     * Topics are offered both as an RxJava Flowable and as LiveData for lifecycle-aware observers.
     */
    fun getTopics(): LiveData<List<Topic>>
    fun insertLanguage(language: Language): Long
    fun insertLanguages(languages: List<Language>)
    fun insertTopic(topic: Topic): Long
    fun insertTopics(topics: List<Topic>)
    fun deleteLanguage(language: Language): Int
    fun dropLanguages()
    fun dropTopics()
    fun getTopic(objectId: Int): Maybe<Topic>
    fun getPhrases(): Flowable<List<Phrase>>
    fun getPhrases(topicId: Int): Flowable<List<Phrase>>
    fun getFavoritesPhrases(): Flowable<List<Phrase>>
    fun insertPhrase(phrase: Phrase)
    fun insertPhrases(phrases: List<Phrase>)
    /**
     * ContentLoader treats a result of zero or less as a topic with no phrases stored.
     */
    fun getTopicPhrasesCount(topicId: Int): Int
    fun dropPhrases()
    /**
     * PhrasebookDataSource's version returns before the update has run.
     */
    fun updatePhrase(phrase: Phrase)
    fun setLikedByEnTitle(enTitle: String): Int
}
