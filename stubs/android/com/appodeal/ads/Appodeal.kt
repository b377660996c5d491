// Stand-in for the Appodeal ad SDK (not served by the registries): the calls run and no ad is
// ever loaded or shown.
package com.appodeal.ads

import android.app.Activity
import android.content.Context
import android.view.View
import com.appodeal.ads.utils.Log

object Appodeal {
    const val INTERSTITIAL = 3
    const val BANNER_VIEW = 64

    fun setLogLevel(level: Log.LogLevel) = Unit

    fun muteVideosIfCallsMuted(mute: Boolean) = Unit

    fun initialize(context: Context, appKey: String, adTypes: Int) = Unit

    fun setAutoCache(adTypes: Int, autoCache: Boolean) = Unit

    /** An empty view: no banner is ever loaded into it. */
    fun getBannerView(context: Context): View = View(context)

    /** No ad is ever loaded, so none can be shown. */
    fun canShow(adTypes: Int, placement: String): Boolean = false

    fun show(activity: Activity, adTypes: Int, placement: String): Boolean = false
}
