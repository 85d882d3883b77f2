/*
 * Room row for the topics table, also mapped from JSON by Gson, holding one nullable title per
 * language; DAO lookups use objectId, while Room assigns id.
 */
package ru.dorrovel.phrasebook.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "topics")
data class Topic (
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    var objectId: Int = 0,
    @ColumnInfo(name = "order_number") @SerializedName("order_number") var orderNumber: Int = 0,
    var ruTitle: String? = null,
    var enTitle: String? = null,
    var ptTitle: String? = null,
    var grTitle: String? = null,
    var frTitle: String? = null,
    var deTitle: String? = null,
    var esTitle: String? = null,
    var itTitle: String? = null,
    @Ignore var groupName: String? = null
) : Storable
