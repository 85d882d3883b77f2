/*
 * Room entity for the phrases table that Gson can also fill from JSON, binding snake_case keys to
 * camelCase fields through SerializedName. Each row holds one phrase in seven languages plus its
 * topic, ordering and liked flag.
 */
package ru.dorrovel.phrasebook.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * The primary key is id, not objectId, so a REPLACE insert overwrites the row with the same id.
 * Room stores isLiked as 0 or 1, which the PhraseDao queries and toggle rely on.
 */
@Entity(tableName = "phrases")
data class Phrase(@PrimaryKey
                  var id: Int = 0,
                  @SerializedName(value = "object_id")
                  var objectId: Int,
                  @SerializedName(value = "topic_id")
                  var topicId: Int,
                  @SerializedName(value = "order_number")
                  var orderNumber: Int,
                  var isLiked: Boolean = false,
                  var transcription: String? = null,
                  @SerializedName(value = "es_title")
                  var esTitle: String,
                  @SerializedName(value = "ru_title")
                  var ruTitle: String,
                  @SerializedName(value = "en_title")
                  var enTitle: String,
                  @SerializedName(value = "fr_title")
                  var frTitle: String,
                  @SerializedName(value = "pt_title")
                  var ptTitle: String,
                  @SerializedName(value = "it_title")
                  var itTitle: String,
                  @SerializedName(value = "de_title")
                  var deTitle: String) : Storable
