package api

import com.welvono.sdk.internal.network.utils.NetworkResponse
import models.CurrencyResponseBody
import retrofit2.http.GET
import retrofit2.http.Query

/** The currencies endpoints of the travel API, as the SDK's Retrofit creates them. */
interface CurrenciesApi {

    /** Every supported currency, its name in [locale] (the device language when null). */
    @GET("currencies")
    suspend fun getCurrencies(@Query("locale") locale: String?): NetworkResponse<List<CurrencyResponseBody>>
}
