// Stand-in for the Google Mobile Ads SDK: see AdRequest.kt.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A banner that stays empty: each load reports "no fill" to the listener on the main thread.
 */
class AdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    var adListener: AdListener? = null

    private var destroyed = false

    fun loadAd(request: AdRequest) {
        Handler(Looper.getMainLooper()).post {
            if (!destroyed) adListener?.onAdFailedToLoad(LoadAdError.noFill())
        }
    }

    fun pause() {}

    fun resume() {}

    fun destroy() {
        destroyed = true
    }
}
