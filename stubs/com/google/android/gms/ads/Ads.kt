// Plain stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here:
// it loads and shows no ad, so that MainActivity runs.
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

object MobileAds {
    fun initialize(context: Context, applicationCode: String) {}
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

class AdView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    fun loadAd(adRequest: AdRequest) {}
}
