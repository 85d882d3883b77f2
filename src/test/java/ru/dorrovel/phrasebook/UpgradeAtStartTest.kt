/*
 * Checks the upgrade work that runs when the splash screen starts. One test fills the Room
 * database partly and adds a legacy "Application.db" file. It then expects the missing bundled
 * phrases to be added, the legacy like to carry over and both migration flags to be stored as
 * false. The other two tests write "phrasebook-db" by hand at schema version 2 or 3. They expect
 * Room to migrate it to the current version with 24 topics and phrases for the added ones. Each
 * test drives the same path: prepare files, start the splash, wait until it finishes, then read
 * through the app's component.
 */
package ru.dorrovel.phrasebook

import android.database.sqlite.SQLiteDatabase
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.dorrovel.phrasebook.data.Language
import ru.dorrovel.phrasebook.data.Phrase
import ru.dorrovel.phrasebook.data.Topic
import ru.dorrovel.phrasebook.repository.PhrasebookDatabase
import ru.dorrovel.phrasebook.ui.SplashActivity
import ru.dorrovel.phrasebook.utils.ResourceUtils

@RunWith(RobolectricTestRunner::class)
class UpgradeAtStartTest : AppTest() {

    private fun startSplash() {
        // The assertions take the splash finishing as the sign that start-up work is done, so they
        // read the database only after this wait.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcherIntent()).setup().get()
        waitFor { splash.isFinishing }
    }

    /**
     * Blocks on the first emission of the repository's phrase stream for the topic, so the result
     * reflects the database as it is now.
     */
    private fun phrasesOf(topic: Int) =
        MainApplication.component(app()).phrasebookRepository().getPhrases(topic).blockingFirst()

    @Test
    fun partialDatabaseGetsMissingPhrasesAndLegacyLikes() {
        val component = MainApplication.component(app())
        val repository = component.phrasebookRepository()
        // Topics are read from the bundled JSON resource, so the database starts with the full
        // topic list but with phrases only for topic 1.
        val topics = Gson().fromJson(ResourceUtils.readResource("/data/topics.json", "UTF-8"), Array<Topic>::class.java)
        // Room refuses blocking queries on the main thread, so the inserts run on an IO thread and
        // this call waits for them.
        inBackground {
            repository.insertLanguages(listOf(Language(1, 1, "English", "uk.png"), Language(2, 2, "Deutsch", "germany.png")))
            repository.insertTopics(topics.toList())
            // Topic 1 already has a phrase: its bundled ones are not added.
            repository.insertPhrase(Phrase(0, 900, 1, 1, false, null, "Hola", "Привет", "Hi", "Salut", "Oi", "Ciao", "Hallo"))
        }
        // This is a separate database file with its own Phrase table. The row 'Apples' has isLiked
        // 1 and 'Oranges' has 0, so the favourites check below tells a carried-over like from a
        // copied row.
        val legacy = SQLiteDatabase.openOrCreateDatabase(app().getDatabasePath("Application.db"), null)
        legacy.execSQL("CREATE TABLE Phrase (Id INTEGER PRIMARY KEY AUTOINCREMENT, enTitle TEXT, isLiked INTEGER)")
        legacy.execSQL("INSERT INTO Phrase (enTitle, isLiked) VALUES ('Apples', 1), ('Oranges', 0)")
        legacy.close()

        startSplash()

        // Topic 1 keeps its single pre-existing phrase, so the start-up fill skips any topic that
        // already has phrases.
        assertEquals(listOf("Hi"), phrasesOf(1).map { it.enTitle })
        // Every other topic from 2 to 24 is expected to hold at least two phrases after the fill.
        assertTrue((2..24).all { phrasesOf(it).size >= 2 })
        // Only the liked legacy row shows up in favourites; the row stored with isLiked 0 does
        // not.
        assertEquals(listOf("Apples"), repository.getFavoritesPhrases().blockingFirst().map { it.enTitle })
        val preferences = PreferenceManager.getDefaultSharedPreferences(app())
        // The default passed here is true, so these checks pass only if the flags were written as
        // false, not if they are merely absent.
        assertFalse(preferences.getBoolean("migration.has_new_data", true))
        assertFalse(preferences.getBoolean("migration.add_topics_23_24", true))
    }

    private fun olderDatabaseOpensAtCurrentVersion(version: Int) {
        val old = SQLiteDatabase.openOrCreateDatabase(app().getDatabasePath("phrasebook-db"), null)
        // From version 3 on, Topic has an orderNumber column and a Phrase table exists, so the
        // migrations are exercised from two different schemas.
        val order = if (version >= 3) "orderNumber INTEGER NOT NULL DEFAULT 0, " else ""
        old.execSQL("CREATE TABLE Topic (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, objectId INTEGER NOT NULL, " +
                order + "ruTitle TEXT, enTitle TEXT, ptTitle TEXT, grTitle TEXT, frTitle TEXT, deTitle TEXT, " +
                "esTitle TEXT, itTitle TEXT, groupName TEXT)")
        old.execSQL("CREATE TABLE languages (id INTEGER NOT NULL, objectId INTEGER NOT NULL, title TEXT, info TEXT, PRIMARY KEY(id))")
        old.execSQL("INSERT INTO languages VALUES (1, 1, 'English', 'uk.png'), (2, 2, 'Русский', 'russia.png')")
        // Version 3 starts with topics 1 to 22 and version 2 with 1 to 18; every topic gets the
        // placeholder title "Topic N".
        for (topic in 1..(if (version >= 3) 22 else 18)) {
            old.execSQL("INSERT INTO Topic (objectId, enTitle) VALUES ($topic, 'Topic $topic')")
        }
        if (version >= 3) {
            old.execSQL("CREATE TABLE Phrase ( id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, objectId INTEGER NOT NULL DEFAULT 0, " +
                    "topicId INTEGER NOT NULL DEFAULT 0, orderNumber INTEGER NOT NULL DEFAULT 0, isLiked INTEGER NOT NULL DEFAULT 0, " +
                    "transcription TEXT, esTitle TEXT NOT NULL DEFAULT '', ruTitle TEXT NOT NULL DEFAULT '', " +
                    "enTitle TEXT NOT NULL DEFAULT '', frTitle TEXT NOT NULL DEFAULT '', ptTitle TEXT NOT NULL DEFAULT '', " +
                    "itTitle TEXT NOT NULL DEFAULT '', deTitle TEXT NOT NULL DEFAULT '' )")
        }
        // Setting the SQLite user_version marks the file's schema version, so Room opens it by
        // running its migrations from here.
        old.version = version
        old.close()

        startSplash()

        val database = MainApplication.component(app()).phrasebookDatabase()
        // The version is read on an IO thread because opening the helper may run the migrations,
        // which Room does not allow on the main thread.
        assertEquals(PhrasebookDatabase.VERSION, inBackground { database.openHelper.readableDatabase.version })
        val topics = database.topicDao.getTopicsFlowable().blockingFirst()
        // Object ids must come back as exactly 1 to 24 in this order, so the migrations append the
        // missing topics after the existing ones.
        assertEquals((1..24).toList(), topics.map { it.objectId })
        // The old rows only have "Topic N" titles, so a real title on the last topic shows that
        // topic 24 was added by the upgrade.
        assertEquals("Grocery store", topics.last().enTitle)
        // Topics 19 to 24 must each have at least two phrases; at version 2 there was no Phrase
        // table at all before the upgrade.
        assertTrue((19..24).all { phrasesOf(it).size >= 2 })
    }

    @Test
    fun versionTwoDatabaseOpensThroughMigrations() = olderDatabaseOpensAtCurrentVersion(2)

    @Test
    fun versionThreeDatabaseOpensThroughMigrations() = olderDatabaseOpensAtCurrentVersion(3)
}
