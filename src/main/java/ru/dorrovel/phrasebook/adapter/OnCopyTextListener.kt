/*
 * Callback contract that receives a text string to copy or to share.
 */
package ru.dorrovel.phrasebook.adapter

interface OnCopyTextListener {
    fun onCopy(text: String)
    fun onShare(text: String)
}
