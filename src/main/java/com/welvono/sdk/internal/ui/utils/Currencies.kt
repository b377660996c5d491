package com.welvono.sdk.internal.ui.utils

import androidx.annotation.StringRes
import com.welvono.sdk.R
import com.welvono.sdk.internal.core.utils.InitialCurrencies

/** The string with the currency's name in the user's language. */
@StringRes
internal fun InitialCurrencies.getCurrencyNameRes(): Int = when (this) {
    InitialCurrencies.RUB -> R.string.ta_currency_RUB
    InitialCurrencies.USD -> R.string.ta_currency_USD
    InitialCurrencies.EUR -> R.string.ta_currency_EUR
}
