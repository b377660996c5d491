/*
 * Defines three built-in currencies, each with a code, a sign and a format template using {value}
 * and {sign} placeholders. Only USD feeds createDefaultCurrency, which adds a localized name from
 * string resources, marks the currency popular and sets no abbreviation.
 */
package com.welvono.sdk.internal.core.utils

import android.content.Context
import com.welvono.sdk.R as AppResources
import com.welvono.sdk.internal.domain.info.CurrencyDTO

internal enum class InitialCurrencies(
    val code: String,
    val sign: String,
    val format: String,
) {
    RUB(
        code = "RUB",
        sign = "\u20BD",
        format = "{value} {sign}",
    ),

    USD(
        code = "USD",
        sign = "$",
        format = "{value} {sign}",
    ),

    EUR(
        code = "EUR",
        sign = "\u20AC",
        format = "{value} {sign}",
    );

    companion object {

        fun createDefaultCurrency(context: Context) = CurrencyDTO(
            code = USD.code,
            name = context.getString(AppResources.string.ta_currency_USD),
            sign = USD.sign,
            format = USD.format,
            popular = true,
            abbreviation = null,
        )

    }

}
