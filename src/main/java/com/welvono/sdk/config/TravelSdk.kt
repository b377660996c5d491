/*
 * Keeps one SDK configuration for the process and opens the SDK's screens. init must run first: it
 * stores the config, builds a TravelSdkInitializer and starts Appodeal and AppsFlyer only when
 * their keys are non-empty. showScreen maps a Screen to a navigation graph resource and starts
 * TravelSdkActivity with it. Reading config throws until init or updateConfig has set one.
 */
package com.welvono.sdk.config

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.appodeal.ads.Appodeal
import com.appodeal.ads.utils.Log
import com.appsflyer.AppsFlyerLib
import com.welvono.sdk.R
import com.welvono.sdk.TravelSdkActivity
import com.welvono.sdk.internal.analytics.AnalyticsTracker

object TravelSdk {
    private var _config: SdkConfig? = null
    private lateinit var travelSdkInitializer: TravelSdkInitializer

    val config: SdkConfig
        get() = _config ?: throw IllegalStateException("Init Sdk first!")

    enum class Screen {
        FLIGHTS, INFO
    }

    fun init(
        context: Context,
        config: SdkConfig,
    ): TravelSdk = apply {
        _config = config
        travelSdkInitializer = TravelSdkInitializer(context)
        initAppodeal(context, config.advertising.appodealApiKey)
        initAppsFlyer(context, config.appsflyerDevKey, travelSdkInitializer.analytics)
    }

    fun showScreen(context: Context, screen: Screen, bundle: Bundle? = null) {
        // Without this check, calling showScreen before init would throw on the lateinit property;
        // the screen still opens, just without a currency load.
        if (::travelSdkInitializer.isInitialized) travelSdkInitializer.loadCurrencies()
        // Holds a navigation graph resource id, passed on as graphId.
        val screenFullClassName = when (screen) {
            Screen.FLIGHTS -> R.navigation.ta_flights
            Screen.INFO -> R.navigation.ta_info
        }

        context.startActivity(
            TravelSdkActivity.createIntent(
                context = context,
                graphId = screenFullClassName,
                startArgs = bundle
            ).apply {
                // Started from an application context, the activity needs a task of its own.
                if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        )
    }

    /**
     * Swaps the stored config only; the initializer is not rebuilt and Appodeal and AppsFlyer
     * setup is not run again, so changed keys take effect only through init.
     */
    fun updateConfig(config: SdkConfig): TravelSdk = apply {
        _config = config
    }

    private fun initAppodeal(context: Context, apiKey: String) {
        if (apiKey.isNotEmpty()) {
            Appodeal.setLogLevel(Log.LogLevel.none)
            Appodeal.muteVideosIfCallsMuted(true)
            // 71 is the bitmask of Appodeal ad types to initialize and auto-cache
            Appodeal.initialize(context, apiKey, 71)
            Appodeal.setAutoCache(71, true)
        }
    }

    private fun initAppsFlyer(context: Context, devKey: String, analytics: AnalyticsTracker) {
        if (devKey.isNotEmpty()) {
            // Uses the AppsFlyer instance supplied by the analytics tracker that init created.
            val lib: AppsFlyerLib = analytics.appsFlyerLib()
            lib.run {
                init(devKey, null, context)
                start(context)
            }
        }
    }
}
