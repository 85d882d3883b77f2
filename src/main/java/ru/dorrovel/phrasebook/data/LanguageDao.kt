/*
 * Room DAO for the languages table with a reactive sorted query, inserts and deletes.
 */
package ru.dorrovel.phrasebook.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import io.reactivex.Flowable

@Dao
interface LanguageDao {

    /**
     * Uses a LIKE comparison, so % and _ in except act as wildcards; the Flowable re-emits on
     * table changes.
     */
    @Query("SELECT * FROM languages where title not like :except order by title")
    fun getLanguages(except: String): Flowable<List<Language>>

    @Insert
    fun insertAll(languages: List<Language>)

    @Insert(onConflict = REPLACE)
    fun insert(language: Language): Long

    @Delete
    fun delete(language: Language): Int

    @Query("DELETE FROM languages")
    fun deleteAll()
}
