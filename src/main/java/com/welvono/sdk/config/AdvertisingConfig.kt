/*
 * Groups one ad-service key and the interstitial and banner placement names for air tickets as
 * plain string values.
 */
package com.welvono.sdk.config

data class AdvertisingConfig(
    val appodealApiKey: String = "",
    val airTicketPlacementInterstitial: String = "",
    val airTicketPlacementBanner: String = ""
)
