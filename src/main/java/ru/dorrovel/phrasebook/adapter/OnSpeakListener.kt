/*
 * Callback contract with one method receiving the text to speak.
 */
package ru.dorrovel.phrasebook.adapter

interface OnSpeakListener {
    fun onSpeak(text: String)
}
