/*
 * Declares the Room database with the Topic, Phrase and Language tables. Room generates the
 * subclass that implements the three abstract DAO getters, which return the DAO types that
 * PhrasebookDataSource is built from.
 */
package ru.dorrovel.phrasebook.repository

import androidx.room.Database
import androidx.room.RoomDatabase

import ru.dorrovel.phrasebook.data.Language
import ru.dorrovel.phrasebook.data.LanguageDao
import ru.dorrovel.phrasebook.data.Phrase
import ru.dorrovel.phrasebook.data.PhraseDao
import ru.dorrovel.phrasebook.data.Topic
import ru.dorrovel.phrasebook.data.TopicDao

@Database(entities =  [
    Topic::class,
    Phrase::class,
    Language::class
], version = PhrasebookDatabase.VERSION)
abstract class PhrasebookDatabase : RoomDatabase() {
    abstract val topicDao: TopicDao
    abstract val phraseDao: PhraseDao
    abstract val languageDao: LanguageDao
    companion object {
        /**
         * Room stores this number in the database file and compares it on open, so any entity
         * schema change needs it raised along with a migration.
         */
        const val VERSION = 4
    }
}
