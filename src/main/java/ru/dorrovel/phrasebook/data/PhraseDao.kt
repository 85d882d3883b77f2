/*
 * Room DAO over the phrases table, with reactive queries, a per-topic count, inserts, updates,
 * deletes and a liked toggle.
 */
package ru.dorrovel.phrasebook.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Flowable

@Dao
interface PhraseDao {

    @Query("select * from phrases where topicId = :topicId order by orderNumber")
    fun getPhrases(topicId: Int): Flowable<List<Phrase>>

    /**
     * Matches only rows whose stored flag is 1 and sets no ordering, so rows come back in whatever
     * order SQLite returns them.
     */
    @Query("select * from phrases where isLiked = 1")
    fun getFavoritesPhrases(): Flowable<List<Phrase>>

    @Query("select * from phrases order by enTitle")
    fun getPhrases(): Flowable<List<Phrase>>

    @Update
    fun update(phrases: Phrase)

    @Insert
    fun insertAll(phrases: List<Phrase>)

    @Insert(onConflict = REPLACE)
    fun insert(phrase: Phrase): Long

    @Delete
    fun delete(topic: Phrase): Int

    @Query("DELETE FROM phrases")
    fun deleteAll()

    /**
     * This is a blocking call that returns a plain Int rather than a Flowable, so under Room's
     * default check it must run off the main thread.
     */
    @Query("select count(*) from phrases where topicId = :topicId")
    fun getTopicPhrasesCount(topicId: Int): Int

    // Toggles the liked flag of the phrase with the given English title
    @Query("UPDATE phrases SET isLiked=1 - isLiked where enTitle = :enTitle")
    fun setLikedByEnTitle(enTitle: String): Int

}
