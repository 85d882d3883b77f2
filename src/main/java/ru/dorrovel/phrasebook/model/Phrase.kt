package ru.dorrovel.phrasebook.model

import android.database.sqlite.SQLiteDatabase
import ru.dorrovel.phrasebook.MainApplication

/**
 * A phrase of the model that ActiveAndroid stored before Room: the table Phrase of Application.db,
 * the names ActiveAndroid gives by default. It is only read, to carry the liked flags over.
 */
class Phrase(val enTitle: String, val isLiked: Boolean) {

    companion object {
        private const val DATABASE_NAME = "Application.db"

        /**
         * Every row of the legacy table; an empty list when the app never had that database.
         */
        @JvmStatic
        fun getAllPhrases(): List<Phrase> {
            val file = MainApplication.getInstance().getDatabasePath(DATABASE_NAME)
            if (!file.exists()) {
                return emptyList()
            }
            SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY).use { database ->
                database.rawQuery("SELECT enTitle, isLiked FROM Phrase", null).use { cursor ->
                    val phrases = ArrayList<Phrase>(cursor.count)
                    while (cursor.moveToNext()) {
                        phrases.add(Phrase(cursor.getString(0), cursor.getInt(1) != 0))
                    }
                    return phrases
                }
            }
        }
    }
}
