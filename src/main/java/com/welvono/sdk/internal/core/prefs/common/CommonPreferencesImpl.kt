/*
 * Persists the common settings in one SharedPreferences file, storing objects and lists as Gson
 * JSON strings and primitives directly. Every getter reads the file on each access, so values are
 * not held in fields. The one exception is the flight display price, which is mirrored in a
 * StateFlow that is seeded at construction and updated only by its setter. Writes use apply(),
 * which updates the in-memory map at once and saves to disk in the background. The device id is
 * created on first read and kept after that.
 */
package com.welvono.sdk.internal.core.prefs.common

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welvono.sdk.internal.domain.info.CountryDTO
import com.welvono.sdk.internal.domain.info.CurrencyDTO
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import java.security.MessageDigest
import java.util.UUID
import timber.log.Timber

internal class CommonPreferencesImpl(
    private val preferences: SharedPreferences,
    private val gson: Gson
) : CommonPreferences {

    /**
     * These key strings are the names stored on the device, so renaming one leaves values saved
     * earlier unreadable under the new name.
     */
    private companion object {
        const val SELECTED_CURRENCY_KEY = "selected_currency"

        const val IS_CURRENCY_SELECTED_BY_USER_KEY = "is_currency_selected_by_user_key"

        const val SELECTED_COUNTRY_KEY = "selected_country"

        const val IS_COUNTRY_SELECTED_BY_USER_KEY = "is_country_selected_by_user_key"

        const val SELECTED_LANGUAGE_KEY = "selected_language"

        const val SELECTED_FLIGHT_DISPLAY_PRICE_KEY = "selected_flight_display_price"

        const val CACHED_CURRENCIES_KEY = "cached_currencies"

        const val CURRENCY_AUTO_SELECTED_KEY = "currency_auto_selected"

        const val DEVICE_ID_KEY = "device_id_key"

        const val REVIEW_REQUEST_FREQUENCY_KEY = "review_request_frequency_key"

        const val REVIEW_REQUEST_COUNT_KEY = "review_request_count_key"
    }

    /**
     * Calling the getter here works because it has no backing field and only reads preferences,
     * which the constructor has already assigned. The flow starts at the stored price, or 0 if
     * none is stored.
     */
    private val mutableFlightDisplayPrice: MutableStateFlow<Int> = MutableStateFlow(selectedFlightDisplayPrice)

    override val flightDisplayPrice: StateFlow<Int> = mutableFlightDisplayPrice.asStateFlow()

    override val selectedLanguage: String? get() = preferences.getString(SELECTED_LANGUAGE_KEY, null)

    override val cachedCurrencies: List<CurrencyDTO>
        get() {
            // An absent key yields an empty list, not null. Malformed stored JSON is not caught
            // here and throws from fromJson.
            val jsonCachedCurrencies = preferences.getString(CACHED_CURRENCIES_KEY, null) ?: return emptyList()

            // TypeToken keeps the List element type that erasure would lose, so Gson builds
            // CurrencyDTO items instead of generic maps.
            val listCountryType = object : TypeToken<List<CurrencyDTO>>() {}.type
            return gson.fromJson(jsonCachedCurrencies, listCountryType)
        }

    override val reviewRequestCount: Int get() =
        preferences.getInt(REVIEW_REQUEST_COUNT_KEY, 0)

    override val reviewRequestFrequency: Int get() =
        preferences.getInt(REVIEW_REQUEST_FREQUENCY_KEY, 1)

    override fun setSelectedCurrency(currency: CurrencyDTO?) {
        preferences.edit()
            .putString(
                SELECTED_CURRENCY_KEY,
                if (currency == null) null else gson.toJson(currency)
            )
            .apply()
    }

    override fun setCurrencySelectedByUser(value: Boolean) {
        preferences.edit()
            .putBoolean(IS_CURRENCY_SELECTED_BY_USER_KEY, value)
            .apply()
    }

    override fun setCountrySelectedByUser(value: Boolean) {
        preferences.edit()
            .putBoolean(IS_COUNTRY_SELECTED_BY_USER_KEY, value)
            .apply()
    }

    override fun setSelectedCountry(country: CountryDTO?) {
        preferences.edit()
            .putString(
                SELECTED_COUNTRY_KEY,
                if (country == null) null else gson.toJson(country)
            )
            .apply()
    }

    override fun setSelectedFlightDisplayPrice(flightDisplayPrice: Int) {
        preferences.edit()
            .putInt(SELECTED_FLIGHT_DISPLAY_PRICE_KEY, flightDisplayPrice)
            .apply()
        // The flow is set after apply(), so collectors see the new value only once the in-memory
        // preferences already hold it.
        mutableFlightDisplayPrice.value = flightDisplayPrice
    }

    override fun setDeviceId(value: String) {
        preferences.edit()
            .putString(DEVICE_ID_KEY, value)
            .apply()
    }

    override fun setSelectedLanguage(language: String?) {
        preferences.edit()
            .putString(SELECTED_LANGUAGE_KEY, language)
            .apply()
    }

    override fun setCachedCurrencies(currencies: List<CurrencyDTO>) {
        preferences.edit()
            .putString(CACHED_CURRENCIES_KEY, gson.toJson(currencies))
            .apply()
    }

    override fun setReviewRequestCount(value: Int) {
        preferences.edit()
            .putInt(REVIEW_REQUEST_COUNT_KEY, value)
            .apply()
    }

    override fun setCurrencyAutoSelected(value: Boolean) {
        preferences.edit()
            .putBoolean(CURRENCY_AUTO_SELECTED_KEY, value)
            .apply()
    }

    override fun setReviewRequestFrequency(value: Int) {
        preferences.edit()
            .putInt(REVIEW_REQUEST_FREQUENCY_KEY, value)
            .apply()
    }

    /**
     * Only the selections and the currency cache are removed. The by-user flags, device id,
     * display price and review counters survive.
     */
    override fun clearSelection() {
        preferences.edit()
            .remove(SELECTED_CURRENCY_KEY)
            .remove(SELECTED_COUNTRY_KEY)
            .remove(SELECTED_LANGUAGE_KEY)
            .remove(CACHED_CURRENCIES_KEY)
            .remove(CURRENCY_AUTO_SELECTED_KEY)
            .apply()
    }

    override val deviceId: String get() {
        val deviceIdPreference = preferences.getString(DEVICE_ID_KEY, null)
        // A missing or blank id triggers generation and storage. The first read therefore persists
        // a new id, and every later read returns it unchanged.
        return if (deviceIdPreference.isNullOrBlank()) {
            generateDeviceId().also {
                preferences.edit()
                    .putString(DEVICE_ID_KEY, it)
                    .apply()
            }
        } else {
            deviceIdPreference
        }
    }

    override val selectedFlightDisplayPrice: Int get() =
        preferences.getInt(SELECTED_FLIGHT_DISPLAY_PRICE_KEY, 0)

    override val isCurrencySelectedByUser get() =
        preferences.getBoolean(IS_CURRENCY_SELECTED_BY_USER_KEY, false)

    override val isCountrySelectedByUser get() =
        preferences.getBoolean(IS_COUNTRY_SELECTED_BY_USER_KEY, false)

    override val isCurrencyAutoSelected get() =
        preferences.getBoolean(CURRENCY_AUTO_SELECTED_KEY, false)

    override val selectedCountry: CountryDTO? get() =
        try {
            // Gson returns null for a null JSON string, so a missing key gives null without an
            // exception. Malformed stored JSON is caught, logged and also turned into null.
            gson.fromJson(
                preferences.getString(SELECTED_COUNTRY_KEY, null),
                CountryDTO::class.java
            )
        } catch (e: Exception) {
            Timber.e("Error getting selected currency $e")
            null
        }

    override val selectedCurrency: CurrencyDTO? get() =
        try {
            gson.fromJson(
                preferences.getString(SELECTED_CURRENCY_KEY, null),
                CurrencyDTO::class.java
            )
        } catch (e: Exception) {
            Timber.e("Error getting selected currency $e")
            null
        }

    // Device id is the hex-encoded SHA-256 of a random UUID, prefixed with "android:"
    private fun generateDeviceId(): String {
        val digest = MessageDigest.getInstance("SHA-256")
        val uuid = UUID.randomUUID().toString()
        // Kotlin's toByteArray encodes the UUID text as UTF-8. SHA-256 always yields 32 bytes, so
        // the id is the prefix followed by 64 hex characters.
        digest.update(uuid.toByteArray())

        val hash = digest.digest().toHex()

        return "android:$hash"
    }

    private fun ByteArray.toHex(): String {
        // %02x pads each byte to two lowercase hex digits and treats it as unsigned, so 10 becomes
        // "0a" and -1 becomes "ff".
        return joinToString("") { "%02x".format(it) }
    }
}
