package api

import com.welvono.sdk.flights.services.response.AirportResponseBody
import com.welvono.sdk.internal.network.utils.NetworkResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Looks places (airports, cities, countries) up by their IATA code. Lives on the main Gson
 * Retrofit. The answer is a JSON array of places; entries the app cannot use are dropped by the
 * mapper, and the wanted type is picked by the caller.
 */
internal interface SearchAirportsApi {

    /** Every place whose code is [code]: the city of that code and the airport of that code. */
    @GET("places/lookup")
    suspend fun lookup(
        @Query("code") code: String,
        @Query("locale") locale: String,
    ): NetworkResponse<List<AirportResponseBody>>

    /** The city whose code is [cityCode] followed by the airports of that city. */
    @GET("places/city")
    suspend fun cityAirports(
        @Query("code") cityCode: String,
        @Query("locale") locale: String,
    ): NetworkResponse<List<AirportResponseBody>>
}
