/*
 * Forwards analytics events and user properties to Firebase Analytics and log messages to
 * Crashlytics, and exposes the AppsFlyer singleton through the interface. Event names, parameter
 * keys, property names and property values pass through sanitizeKey before reaching Firebase,
 * while parameter values are sent unchanged.
 */
package com.welvono.sdk.internal.analytics

import bundles.BundleConverter
import com.appsflyer.AppsFlyerLib
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.Logger

internal class AnalyticsTracker2 : AnalyticsTracker {

    private val firebaseAnalytics: FirebaseAnalytics = Firebase.analytics

    override val appsFlyer: AppsFlyerLib = AppsFlyerLib.getInstance()

    override fun logMessage(message: String?) {
        // A null message is logged as an empty string.
        FirebaseCrashlytics.getInstance().log(message ?: "")
    }

    override fun trackEvent(event: AnalyticsEvent) {
        firebaseAnalytics.logEvent(
            event.eventName.sanitizeKey(),
            BundleConverter.toBundle(event.parameters?.mapKeys { it.key.sanitizeKey() })
        )
        Logger.log("Analytics trackEvent ${event.eventName} ${event.parameters}")
    }

    override fun setUserProperty(name: String, value: String?) {
        // A null value returns without calling Firebase, and a value such as "New York" is sent as
        // "New_York".
        value ?: return
        firebaseAnalytics.setUserProperty(name.sanitizeKey(), value.sanitizeKey())
    }

    override fun setUserProperties(properties: Map<String, String>) {
        properties.onEach { setUserProperty(it.key, it.value) }
    }

    // Replaces dots and spaces with underscores.
    private fun String.sanitizeKey() = replace("[. ]".toRegex(), "_")
}
