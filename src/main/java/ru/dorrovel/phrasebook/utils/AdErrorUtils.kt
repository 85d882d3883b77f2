/*
 * Maps AdMob numeric error codes 0 to 3 to their readable constant names.
 */
package ru.dorrovel.phrasebook.utils

val adMobErrors = mapOf(
    0 to "ERROR_CODE_INTERNAL_ERROR",
    1 to "ERROR_CODE_INVALID_REQUEST",
    2 to "ERROR_CODE_NETWORK_ERROR",
    3 to "ERROR_CODE_NO_FILL"
)
