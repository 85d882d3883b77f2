/*
 * Color constants used by the theme's dark and light palettes.
 */
package ru.dorrovel.phrasebook.core.compose.theme

import androidx.compose.ui.graphics.Color

val purple200 = Color(0xFFCC0000)
val purple500 = Color(0xFFCC0000)
val purple700 = Color(0xFFD32F2F)
val teal200 = Color(0x88888888)
