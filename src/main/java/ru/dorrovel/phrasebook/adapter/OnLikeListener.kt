/*
 * Callback contract with one method receiving the Phrase being liked.
 */
package ru.dorrovel.phrasebook.adapter

import ru.dorrovel.phrasebook.data.Phrase

interface OnLikeListener {
    fun onLike(phrase: Phrase)
}
