package ru.dorrovel.phrasebook.data

/**
 * Marker interface with no members; Phrase implements it.
 */
interface Storable
