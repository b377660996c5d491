/*
 * Filters a supplied currency list down to a fixed set of ISO codes, caches that filtered list in
 * CommonPreferences, and chooses a selected currency when none is stored or the stored one was not
 * picked by the user. The choice follows the currency of the device's first configured locale. If
 * that currency is not in the filtered list, the USD default from InitialCurrencies is stored and
 * flagged as auto-selected. ensureDefaultCurrency covers only the case where nothing is selected,
 * and it leaves the cache untouched.
 */
package com.welvono.sdk.internal.core.utils

import android.content.Context
import com.welvono.sdk.internal.core.prefs.common.CommonPreferences
import com.welvono.sdk.internal.domain.info.CurrencyDTO
import java.util.Currency
import java.util.Locale

internal class CurrencySelector(
    private val context: Context,
    private val preferences: CommonPreferences,
) {

    private companion object {

        /**
         * Matching uses exact string equality, so a code that differs only in case, such as "usd",
         * is dropped by the filter below.
         */
        val supportedCurrencyCodes: Set<String> = setOf(
            "USD",
            "EUR",
            "AED",
            "ALL",
            "AMD",
            "ARS",
            "AUD",
            "AZN",
            "BAM",
            "BDT",
            "BGN",
            "BHD",
            "BRL",
            "BYN",
            "CAD",
            "CHF",
            "CLP",
            "CNY",
            "COP",
            "CZK",
            "DKK",
            "DZD",
            "EGP",
            "GBP",
            "GEL",
            "GHS",
            "HKD",
            "HRK",
            "HTG",
            "HUF",
            "IDR",
            "ILS",
            "INR",
            "IQD",
            "IRR",
            "ISK",
            "JOD",
            "JPY",
            "KES",
            "KGS",
            "KRW",
            "KWD",
            "KZT",
            "LKR",
            "LYD",
            "MDL",
            "MNT",
            "MUR",
            "MXN",
            "MYR",
            "MZN",
            "NGN",
            "NOK",
            "NPR",
            "NZD",
            "OMR",
            "PEN",
            "PHP",
            "PKR",
            "PLN",
            "QAR",
            "RON",
            "RSD",
            "RUB",
            "SAR",
            "SEK",
            "SGD",
            "THB",
            "TJS",
            "TND",
            "TRY",
            "TWD",
            "UAH",
            "UZS",
            "VEF",
            "VND",
            "XOF",
            "ZAR",
            "ZMW"
        )

    }

    fun applyAvailableCurrencies(currencies: List<CurrencyDTO>) {

        // The filter keeps the input order. An empty or fully unsupported input caches an empty
        // list, and the selection then falls back to the USD default.
        val supportedCurrencies = currencies.filter { it.code in supportedCurrencyCodes }

        preferences.setCachedCurrencies(supportedCurrencies)

        // A currency the user chose is kept even if the new list no longer contains it. Only a
        // missing or automatic selection is recomputed.
        if (preferences.selectedCurrency == null || !preferences.isCurrencySelectedByUser) {

            val locales = context.resources.configuration.locales
            val defaultLocale = locales.get(0)

            // Locales without a region have no currency; fall back to USD
            val defaultCurrency = try {
                Currency.getInstance(defaultLocale).currencyCode
            } catch (e: Exception) {
                Currency.getInstance(Locale("en", "US")).currencyCode
            }

            val selectedCurrency = supportedCurrencies.find {
                it.code == defaultCurrency
            }

            // Example: a de_DE locale yields "EUR". If the filtered list holds EUR, that entry is
            // stored with its supplied name and format. If not, USD is stored. The found-entry
            // branch leaves the auto-selected flag as it was.
            if (selectedCurrency == null) {

                preferences.setCurrencyAutoSelected(true)
                preferences.setSelectedCurrency(InitialCurrencies.createDefaultCurrency(context))

            } else {

                preferences.setSelectedCurrency(selectedCurrency)

            }

        }

    }

    /**
     * Does nothing when any currency, user-chosen or automatic, is already stored.
     */
    fun ensureDefaultCurrency() {

        if (preferences.selectedCurrency == null) {

            preferences.setCurrencyAutoSelected(true)
            preferences.setSelectedCurrency(InitialCurrencies.createDefaultCurrency(context))

        }

    }

}
