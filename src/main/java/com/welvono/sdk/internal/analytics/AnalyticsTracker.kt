/*
 * Declares how SDK screens report log messages, events and user properties; track and appsFlyerLib
 * are defaults that forward to trackEvent and the appsFlyer property.
 */
package com.welvono.sdk.internal.analytics

import com.appsflyer.AppsFlyerLib

/** Where the SDK's screens report what the user does. */
interface AnalyticsTracker {
    val appsFlyer: AppsFlyerLib

    fun logMessage(message: String?)

    fun trackEvent(event: AnalyticsEvent)

    fun setUserProperty(name: String, value: String?)

    fun setUserProperties(properties: Map<String, String>)

    fun track(event: AnalyticsEvent) = trackEvent(event)

    fun appsFlyerLib(): AppsFlyerLib = appsFlyer
}
