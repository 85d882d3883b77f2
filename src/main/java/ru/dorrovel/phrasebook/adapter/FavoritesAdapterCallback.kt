/*
 * Combines the copy and share callbacks with an unlike callback that receives a Phrase.
 */
package ru.dorrovel.phrasebook.adapter

import ru.dorrovel.phrasebook.data.Phrase

interface FavoritesAdapterCallback: OnCopyTextListener {
    fun onUnlike(phrase: Phrase)
}
