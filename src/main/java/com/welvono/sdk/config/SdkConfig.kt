/*
 * Holds the settings the SDK reads through TravelSdk.config. Only marker and apiKey must be given;
 * the rest default to empty strings, false, 0 or an empty set, and an empty appsflyerDevKey makes
 * TravelSdk.init skip AppsFlyer setup.
 */
package com.welvono.sdk.config

data class SdkConfig(
    val icons: IconsType = IconsType.FILLED,
    val cornerType: CornerType = CornerType.DEFAULT,
    val marker: String,
    val apiKey: String,
    val clientDeviceHost: String = "",
    val flightsFavoritesEnabled: Boolean = false,
    val flightsPriceSettingsEnabled: Boolean = false,
    val reviewRequestFrequency: Int = 0,
    val enabledInfoItems: Set<EnabledInfoItems> = setOf(),
    val appId: String = "",
    val appStoreLink: String = "",
    val appVersion: String = "",
    val email: String = "",
    val feedbackTheme: String = "",
    val advertising: AdvertisingConfig = AdvertisingConfig(),
    val sharingLink: String = "",
    val handlingLink: String = "",
    val appsflyerDevKey: String = "",
)
