/*
 * Room entity stored in the languages table, keyed by id, with nullable title and info text.
 */
package ru.dorrovel.phrasebook.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "languages")
data class Language(@PrimaryKey
                    var id: Int = 0,
                    var objectId: Int = 0,
                    var title: String?,
                    var info: String?)
