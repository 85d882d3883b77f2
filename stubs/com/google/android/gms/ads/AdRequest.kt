// Stand-in for the Google Mobile Ads SDK (play-services-ads is not served in a version with these
// classes). No ad service is reached: every load reports "no fill" to its listener or callback.
package com.google.android.gms.ads

/**
 * An ad request; the stand-in carries no targeting.
 */
class AdRequest private constructor() {

    class Builder {
        fun build(): AdRequest = AdRequest()
    }

    companion object {
        const val ERROR_CODE_NO_FILL = 3
        internal const val DOMAIN = "com.google.android.gms.ads"
    }
}
