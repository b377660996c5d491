package com.welvono.sdk.flights.ui.viewmodels

import com.welvono.sdk.internal.di.ComponentHolder
import com.welvono.sdk.internal.domain.info.CurrencyDTO

/**
 * The currency prices are shown in: the one selected in the SDK's common preferences, read anew on
 * every call so a change of currency shows at once. Null before the SDK is set up or while no
 * currency is selected.
 */
internal object CurrencyProvider {

    fun currency(): CurrencyDTO? = runCatching {
        ComponentHolder.holder.commonPreferences().selectedCurrency
    }.getOrNull()

    fun getCurrency(): CurrencyDTO? = currency()

    fun currentCurrency(): CurrencyDTO? = currency()

    fun get(): CurrencyDTO? = currency()
}
