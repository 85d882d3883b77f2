/*
 * Capitalizes a string using the default locale: the first character is upper-cased and the rest
 * lower-cased, so "hELLO" becomes "Hello".
 */
@file:JvmName("StringUtils")

package ru.dorrovel.phrasebook.utils

import java.util.Locale

fun String.capitalize(): String {
    return if (isEmpty()) {
        this
    } else substring(0, 1).toUpperCase(Locale.getDefault()) + substring(1).toLowerCase(Locale.getDefault())
}
