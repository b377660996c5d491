/*
 * A Retrofit endpoint that fetches the country list for the locale placed in the path. It asks
 * caches to revalidate with no-cache and is tagged with a BaseUrl annotation.
 */
package app.countries

import com.welvono.sdk.internal.domain.info.CountryDTO
import app.network.BaseUrl
import com.welvono.sdk.internal.network.utils.NetworkResponse
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

internal interface CountriesApi {

    @GET("/data/{locale}/countries.json")
    @Headers("Cache-Control: no-cache")
    @BaseUrl("https://api.flightdata.example/")
    suspend fun getCountries(@Path("locale") locale: String): NetworkResponse<List<CountryDTO>>
}
