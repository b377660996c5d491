/*
 * Loads currencies asynchronously, returning any failure wrapped in a Result.
 */
package app.currency

import com.welvono.sdk.internal.domain.info.CurrencyDTO

interface CurrencyService {
    suspend fun getCurrencies(): Result<List<CurrencyDTO>>
}
