/*
 * Seeds the phrasebook database from bundled JSON resources read through ResourceUtils, parses
 * them with Gson and writes them through PhrasebookRepository. loadContent replaces tables,
 * addNewContent inserts on top of existing rows, and loadNewPhrases fills only topics that have no
 * phrases yet. All three, like migrateLikedPhrasesFromAA, wrap their work in a Completable that
 * does nothing until subscribed and sets no scheduler, so it runs on the subscriber's chosen
 * thread. In the loaders, read or parse errors are logged per data type and swallowed, so the
 * Completable still completes.
 */
package ru.dorrovel.phrasebook.service

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import io.reactivex.Completable

import java.lang.reflect.Modifier
import java.lang.reflect.Type

import javax.inject.Inject
import javax.inject.Singleton

import ru.dorrovel.phrasebook.data.DataType
import ru.dorrovel.phrasebook.data.Language
import ru.dorrovel.phrasebook.data.Phrase
import ru.dorrovel.phrasebook.data.Topic
import ru.dorrovel.phrasebook.repository.PhrasebookRepository
import ru.dorrovel.phrasebook.utils.ResourceUtils

import timber.log.Timber

@Singleton
class ContentLoader @Inject constructor(
        private val phrasebookRepository: PhrasebookRepository
){
    /**
     * Assigned only when TOPIC data is parsed; it stays empty before that, and a failed parse
     * keeps the previous list.
     */
    var topics: List<Topic> = mutableListOf()
        private set
    /**
     * Final fields are skipped, and Kotlin val properties compile to final fields, so only var
     * properties are filled from JSON; serializeNulls affects only writing, which this class never
     * does.
     */
    private val gson: Gson = GsonBuilder()
            .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC)
            .serializeNulls().create()

    fun loadContent(vararg types: DataType): Completable {
        return Completable.fromAction {
            // With no types given, all three load in this order, languages first and phrases last.
            if (types.isEmpty()) {
                loadDataFromAssets(DataType.LANGUAGE, true)
                loadDataFromAssets(DataType.TOPIC, true)
                loadDataFromAssets(DataType.PHRASE, true)
            } else {
                // Types are processed in the order passed, and a repeated type is dropped and
                // loaded again.
                types.forEach { type ->
                    loadDataFromAssets(type, true)
                }
            }
        }
    }

    /**
     * Works like loadContent but with dropOld false, so rows are inserted without clearing tables;
     * key clashes are resolved by the DAO inserts.
     */
    fun addNewContent(vararg types: DataType): Completable {
        return Completable.fromAction {
            if (types.isEmpty()) {
                loadDataFromAssets(DataType.LANGUAGE, false)
                loadDataFromAssets(DataType.TOPIC, false)
                loadDataFromAssets(DataType.PHRASE, false)
            } else {
                types.forEach { type ->
                    loadDataFromAssets(type, false)
                }
            }
        }
    }

    fun loadNewPhrases(vararg ids: Int): Completable {
        return Completable.fromAction {
            loadPhrases(*ids)
        }
    }

    private fun loadDataFromAssets(dataType: DataType, dropOld: Boolean){
        // When dropOld is true the table is cleared here, before its file is read.
        var resourceName = when(dataType){
            DataType.LANGUAGE -> {
                if (dropOld) phrasebookRepository.dropLanguages()
                "languages.json"
            }
            DataType.TOPIC -> {
                if (dropOld) phrasebookRepository.dropTopics()
                "topics.json"
            }
            DataType.PHRASE -> {
                if (dropOld) phrasebookRepository.dropPhrases()
                "phrases.json"
            }
        }
        if(dataType == DataType.LANGUAGE) {
            try {
                val langs = ResourceUtils.readResource("/data/$resourceName", "UTF-8")
                // The anonymous TypeToken subclass keeps the generic element type that erasure
                // would lose, so Gson builds Language objects instead of maps.
                val listLangType: Type = object : TypeToken<ArrayList<Language?>?>() {}.type
                val languages = gson.fromJson<List<Language>>(langs, listLangType)
                phrasebookRepository.insertLanguages(languages)
            } catch (e: Exception) {
                Timber.e(e)
            }
        } else if(dataType == DataType.TOPIC){
            try {
                val listTopicType: Type = object : TypeToken<ArrayList<Topic?>?>() {}.type
                val topicJson = ResourceUtils.readResource("/data/$resourceName", "UTF-8")
                // The parsed list is kept in topics and also inserted.
                topics = gson.fromJson(topicJson, listTopicType)
                phrasebookRepository.insertTopics(topics)
            } catch (e: Exception) {
                Timber.e(e)
            }
        } else if (dataType == DataType.PHRASE) {
            try {
                val listPhraseType: Type = object : TypeToken<ArrayList<Phrase?>?>() {}.type
                val phraseJson = ResourceUtils.readResource("/data/$resourceName", "UTF-8")
                val phrases = gson.fromJson<List<Phrase>>(phraseJson, listPhraseType)
                phrasebookRepository.insertPhrases(phrases)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    // Inserts phrases from assets only for the given topics that have no phrases stored yet
    private fun loadPhrases(vararg ids: Int) {
        val listPhraseType: Type = object : TypeToken<ArrayList<Phrase?>?>() {}.type
        try {
            val phraseJson = ResourceUtils.readResource("/data/phrases.json", "UTF-8")
            val phrases = gson.fromJson<List<Phrase>>(phraseJson, listPhraseType)
            // For ids 3 and 5, where topic 3 holds 10 phrases and topic 5 none, only phrases with
            // topicId 5 are inserted, one call each. With no ids the file is still read and
            // parsed, but nothing is written.
            if(ids.isNotEmpty()){
                ids.forEach {
                    // The count is read before this id's inserts, so a repeated id whose phrases
                    // were just inserted is skipped the second time.
                    if(phrasebookRepository.getTopicPhrasesCount(it) <= 0){
                        phrases.forEach { p ->
                            if(p.topicId == it){
                                phrasebookRepository.insertPhrase(p)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    // Carries liked flags over from the old phrase model, matched by English title
    fun migrateLikedPhrasesFromAA(): Completable {
        return Completable.fromAction {
            // Only isLiked and enTitle of the older model's phrases are used.
            val favorites = ru.dorrovel.phrasebook.model.Phrase.getAllPhrases()
            val uniqueFavorites = mutableListOf<String>()
            if (favorites.isNotEmpty()) {
                favorites.forEach {
                    if (it.isLiked) {
                        // A title liked on several old phrases is added each time, so
                        // setLikedByEnTitle can run more than once for it.
                        uniqueFavorites.add(it.enTitle)
                    }
                }
            }
            if (uniqueFavorites.isNotEmpty()) {
                uniqueFavorites.forEach {
                  // No try block wraps this, so an exception here fails the returned Completable.
                  phrasebookRepository.setLikedByEnTitle(it)
                }
            }
        }
    }
}
