/*
 * Gathers UI helpers. They map topic ids to drawable icons and font-size indices to text
 * appearance styles. They build intents for plain-text sharing and for feedback email, and they
 * find the Activity behind a context. They also turn preference strings into a speech rate or font
 * index. Those preference helpers use a value's position in a string-array resource, so the order
 * of that array decides the result.
 */
@file:JvmName("SystemUtils")

package ru.dorrovel.phrasebook.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent

import de.cketti.mailto.EmailIntentBuilder

import org.intellij.lang.annotations.JdkConstants

import ru.dorrovel.phrasebook.R

/**
 * Topic ids start at 1; an id outside 1..24 has no icon.
 */
val topicIcons = mapOf(
    1 to R.drawable.ic_common,
    2 to R.drawable.ic_hotel,
    3 to R.drawable.ic_rest,
    4 to R.drawable.ic_city,
    5 to R.drawable.ic_shops,
    6 to R.drawable.ic_trans,
    7 to R.drawable.ic_farm,
    8 to R.drawable.ic_acquaintance,
    9 to R.drawable.ic_airport,
    10 to R.drawable.ic_beach,
    11 to R.drawable.ic_days,
    12 to R.drawable.ic_time,
    13 to R.drawable.ic_seasons,
    14 to R.drawable.ic_month,
    15 to R.drawable.ic_numbers,
    16 to R.drawable.ic_questions,
    17 to R.drawable.ic_rails,
    18 to R.drawable.ic_palette,
    19 to R.drawable.ic_theatre,
    20 to R.drawable.ic_vegetables,
    21 to R.drawable.ic_fruit,
    22 to R.drawable.ic_emergency,
    23 to R.drawable.ic_sign,
    24 to R.drawable.ic_grocery
)

/**
 * Indices 0, 1 and 2 select small, medium and large text. getFontSize reads this map.
 */
val fontSizes = mapOf(
        0 to android.R.style.TextAppearance_Small,
        1 to android.R.style.TextAppearance_Medium,
        2 to android.R.style.TextAppearance_Large)

fun simpleSharing(context: Activity, text: String) {
    val sharingIntent = Intent(Intent.ACTION_SEND)
    sharingIntent.putExtra(Intent.EXTRA_TEXT, text)
    sharingIntent.type = "text/plain"
    context.startActivity(Intent.createChooser(sharingIntent, "Share stuff"))
}

/**
 * Follows baseContext through ContextWrapper layers until it finds an Activity. Reaching a context
 * that is not a wrapper ends the loop and throws IllegalStateException.
 */
fun Context.findActivity(): Activity {
    var context = this
    while (context is ContextWrapper) {
        if (context is Activity) {
            return context
        }
        context = context.baseContext
    }
    throw IllegalStateException("Permissions should be called in the context of an Activity")
}

fun sendFeedback(context: Context) {
    EmailIntentBuilder.from(context)
        .to("feedback@phrasebook.example")
        .subject(String.format("%s - %s", context.getString(R.string.feedback), context.getString(R.string.app_name)))
        .start()
}

/**
 * Position 0 in pr_tts_speed gives 0.5 and position 2 gives 2.0. Position 1, any later position
 * and a value not found (-1) all give 1.0.
 */
fun getTtsRate(context: Context, value: String): Float {
    val rates = context.resources.getStringArray(R.array.pr_tts_speed).toList()
    return when (rates.indexOf(value)) {
        2 -> 2.0f
        0 -> 0.5f
        else -> 1.0f
    }
}

fun getFontSizeIndex(context: Context, value: String): Int {
    val sizes = context.resources.getStringArray(R.array.pr_font_size).toList()
    // Returns -1 when the value is not in pr_font_size.
    return sizes.indexOf(value)
}

/**
 * An index with no entry, such as -1 from getFontSizeIndex, falls back to medium text.
 */
@JdkConstants.FontStyle
fun getFontSize(fontIndex: Int) = fontSizes[fontIndex] ?: android.R.style.TextAppearance_Medium
