/*
 * Holds Room migrations that move the database from version 1 to 4, changing the schema and
 * seeding data as they go. Each Migration declares its start and end versions. When they are
 * registered with the database builder, Room chains them, so a version 2 database runs
 * MIGRATION_2_3 and then MIGRATION_3_4. The SQL is written out by hand, so the resulting tables
 * must match the Room entities, or Room's schema check fails after migrating.
 */
package ru.dorrovel.phrasebook.utils.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migrations {
    /**
     * Lets Room find a path from version 1 to 2, even though nothing in the database changes.
     */
    val MIGRATION_1_2: Migration = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // No schema changes between versions 1 and 2
        }
    }
    val MIGRATION_2_3: Migration = object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Every column except id and transcription is NOT NULL with a default of 0 or an empty
            // string, and transcription is the only column that may hold NULL.
            database.execSQL(
                "CREATE TABLE Phrase ( id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, " +
                        "objectId INTEGER NOT NULL DEFAULT 0, topicId INTEGER NOT NULL DEFAULT 0, " +
                        "orderNumber INTEGER NOT NULL DEFAULT 0, isLiked INTEGER NOT NULL DEFAULT 0, " +
                        "transcription TEXT, esTitle TEXT NOT NULL DEFAULT '', " +
                        "ruTitle TEXT NOT NULL DEFAULT '', enTitle TEXT NOT NULL DEFAULT '', " +
                        "frTitle TEXT NOT NULL DEFAULT '', ptTitle TEXT NOT NULL DEFAULT '', " +
                        "itTitle TEXT NOT NULL DEFAULT '', deTitle TEXT NOT NULL DEFAULT '' )"
            )
            // SQLite rejects adding a NOT NULL column that has no default, so the 0 is required;
            // existing Topic rows get 0, and the rows inserted below set their own values.
            database.execSQL("ALTER TABLE Topic ADD COLUMN orderNumber INTEGER NOT NULL DEFAULT 0")
            // In each seeded row, objectId and orderNumber take the same value, running from 19 to
            // 22 in this step.
            database.execSQL(
                "INSERT INTO Topic (objectId, orderNumber, ruTitle, enTitle, ptTitle, frTitle, " +
                        "deTitle, esTitle, itTitle) VALUES (19, 19, 'Театр', 'Theatre', 'Teatro', " +
                        "'Théâtre', 'Theater', 'Teatro', 'Teatro')"
            )
            database.execSQL(
                "INSERT INTO Topic (objectId, orderNumber, ruTitle, enTitle, ptTitle, frTitle, " +
                        "deTitle, esTitle, itTitle) VALUES (20, 20, 'Овощи', 'Vegetables', 'Legumes', " +
                        "'Légumes', 'Gemüse', 'Verdura', 'Verdura')"
            )
            database.execSQL(
                "INSERT INTO Topic (objectId, orderNumber, ruTitle, enTitle, ptTitle, frTitle, " +
                        "deTitle, esTitle, itTitle) VALUES (21, 21, 'Фрукты', 'Fruit', 'Frutas', " +
                        "'Fruits', 'Obst', 'Fruta', 'Frutta')"
            )
            // The doubled single quote in the French title is SQL escaping and is stored as one
            // apostrophe.
            database.execSQL(
                "INSERT INTO Topic (objectId, orderNumber, ruTitle, enTitle, ptTitle, frTitle, " +
                        "deTitle, esTitle, itTitle) VALUES (22, 22, 'Чрезвычайные ситуации', " +
                        "'Emergency situations', 'Emergência', 'Situations d''urgence', 'Notfall', "+
                        "'Emergencia', 'Emergenza')"
            )
        }
    }
    /**
     * Changes only data, not the schema: it adds two topics whose objectId and orderNumber are 23
     * and 24.
     */
    val MIGRATION_3_4: Migration = object : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("INSERT INTO Topic (objectId, orderNumber, ruTitle, enTitle, ptTitle, " +
                    "frTitle, deTitle, esTitle, itTitle) VALUES " +
                    "(23, 23, 'Вывески', 'Signs', 'Letreiros', 'Enseignes', 'Schilder', 'Carteles', " +
                    "'Insegne')"
            )
            database.execSQL("INSERT INTO Topic (objectId, orderNumber, ruTitle, enTitle, ptTitle, " +
                    "frTitle, deTitle, esTitle, itTitle) VALUES (24, 24, 'Продовольственный магазин', " +
                    "'Grocery store', 'Mercearia', 'Épicerie', 'Lebensmittelgeschäft', " +
                    "'Tienda de comestibles', 'Negozio di generi alimentari')"
            )
        }
    }
}
