package api

import com.welvono.sdk.flights.services.response.AirportResponseBody
import com.welvono.sdk.internal.network.utils.NetworkResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The places the airport picker lists: matches for what the user types, and the places near the
 * user when nothing is typed yet. Lives on the main Gson Retrofit; both answer a JSON array.
 */
internal interface SearchResultsApi {

    /** Places whose code, name, city or country name starts with [term], best matches first. */
    @GET("places/autocomplete")
    suspend fun autocomplete(
        @Query("term") term: String,
        @Query("locale") locale: String,
    ): NetworkResponse<List<AirportResponseBody>>

    /** Places near the caller (the server places the caller by its address). */
    @GET("places/nearby")
    suspend fun nearby(
        @Query("locale") locale: String,
    ): NetworkResponse<List<AirportResponseBody>>
}
