/*
 * Compares an old and a new Phrase list for RecyclerView's DiffUtil. Items are matched by
 * objectId, then checked for full equality to decide whether a matched row must be rebound.
 */
package ru.dorrovel.phrasebook.adapter

import androidx.recyclerview.widget.DiffUtil

import ru.dorrovel.phrasebook.data.Phrase

/**
 * The new list comes first and the old list second, and swapping them reverses the computed diff.
 */
class PhrasesDiffUtilCallback(
        private var newList: List<Phrase>?,
        private var oldList: List<Phrase>?
) : DiffUtil.Callback() {

    /**
     * A null list counts as empty and reports size 0.
     */
    override fun getOldListSize(): Int {
        val size = oldList?.size
        return size ?: 0
    }

    override fun getNewListSize(): Int {
        val size = newList?.size
        return size ?: 0
    }

    /**
     * Identity rests on objectId only; other fields may differ.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // The !! on each list is never reached for a null list, because DiffUtil asks only about
        // positions below the reported sizes.
        return oldList!![oldItemPosition].objectId == newList!![newItemPosition].objectId
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Relies on Phrase.equals to decide whether a row matched by objectId needs rebinding.
        return newList!![newItemPosition] == oldList!![oldItemPosition]
    }
}
