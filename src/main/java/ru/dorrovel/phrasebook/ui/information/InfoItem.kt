/*
 * Immutable data for one entry in the information screen's list of apps.
 */
package ru.dorrovel.phrasebook.ui.information

data class InfoItem(val id: Int,
                    val iconId: Int,
                    val title: String,
                    val info: String? = null,
                    val link: String){
}
