/*
 * Declares the store for app-wide settings: selected currency, country and language, cached
 * currencies, the display price choice, review prompt counters and a device id. Each value has a
 * setter and a read-only property. The display price is the one value also exposed as a StateFlow,
 * so observers see changes made through setSelectedFlightDisplayPrice.
 */
package com.welvono.sdk.internal.core.prefs.common

import com.welvono.sdk.internal.domain.info.CountryDTO
import com.welvono.sdk.internal.domain.info.CurrencyDTO
import kotlinx.coroutines.flow.StateFlow

internal interface CommonPreferences {
    fun setSelectedCurrency(currency: CurrencyDTO?)
    fun setCurrencySelectedByUser(value: Boolean)
    fun setCountrySelectedByUser(value: Boolean)
    fun setSelectedCountry(country: CountryDTO?)
    fun setSelectedFlightDisplayPrice(flightDisplayPrice: Int)
    fun setDeviceId(value: String)
    fun setSelectedLanguage(language: String?)
    fun setCachedCurrencies(currencies: List<CurrencyDTO>)
    fun setReviewRequestCount(value: Int)
    fun setCurrencyAutoSelected(value: Boolean)
    fun setReviewRequestFrequency(value: Int)
    fun clearSelection()

    val selectedFlightDisplayPrice: Int
    val selectedLanguage: String?
    val cachedCurrencies: List<CurrencyDTO>
    val reviewRequestCount: Int
    val reviewRequestFrequency: Int
    val deviceId: String
    val isCurrencySelectedByUser: Boolean
    val isCountrySelectedByUser: Boolean
    val isCurrencyAutoSelected: Boolean
    val selectedCountry: CountryDTO?
    val selectedCurrency: CurrencyDTO?
    val flightDisplayPrice: StateFlow<Int>
}
