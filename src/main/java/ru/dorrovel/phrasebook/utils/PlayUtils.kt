package ru.dorrovel.phrasebook.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

object PlayUtils {
    /**
     * Opens the store page of this app's own package.
     */
    @JvmStatic
    fun rateApp(context: Context) {
        val uri = Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName)
        context.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }
}
