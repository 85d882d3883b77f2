/*
 * Room access to the topics table: reads come back as LiveData or Flowable lists sorted by
 * order_number, or as a Maybe of one topic by objectId, and inserts replace any row whose primary
 * key already exists.
 */
package ru.dorrovel.phrasebook.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Flowable
import io.reactivex.Maybe

@Dao
interface TopicDao {
    @Query("SELECT * FROM topics ORDER BY order_number ASC")
    fun getTopics(): LiveData<List<Topic>>

    @Query("SELECT * FROM topics ORDER BY order_number ASC")
    fun getTopicsFlowable(): Flowable<List<Topic>>

    /**
     * Completes without a value when no row has this objectId.
     */
    @Query("SELECT * FROM topics WHERE objectId = :objectId")
    fun getTopic(objectId: Int): Maybe<Topic>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(topic: Topic): Long

    @Delete
    fun delete(topic: Topic): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(topics: List<Topic>)

    @Query("DELETE FROM topics")
    fun deleteAll()
}
