// Stand-in for the Google Mobile Ads SDK: see AdRequest.kt.
package com.google.android.gms.ads

class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain) {
    companion object {
        internal fun noFill() = LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No ad to show.", AdRequest.DOMAIN)
    }
}
