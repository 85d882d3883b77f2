@file:JvmName("KeyboardUtils")

package ru.dorrovel.phrasebook.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Hides the soft keyboard of the view's window; a null view, as after onDestroyView, does nothing.
 */
fun hideKeyboard(view: View?) {
    if (view == null) return
    val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}
