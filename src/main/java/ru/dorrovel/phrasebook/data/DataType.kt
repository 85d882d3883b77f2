/*
 * Declares three enum constants: LANGUAGE, TOPIC and PHRASE.
 */
package ru.dorrovel.phrasebook.data

enum class DataType {
    LANGUAGE,
    TOPIC,
    PHRASE
}
