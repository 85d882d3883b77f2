package ru.dorrovel.phrasebook.data

/**
 * Marker interface with no members; Phrase and Topic implement it.
 */
interface Storable
