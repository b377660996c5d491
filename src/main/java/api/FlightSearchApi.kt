package api

import com.google.gson.JsonObject
import com.welvono.sdk.flights.services.response.SearchResponseBody
import com.welvono.sdk.internal.network.utils.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Starts a flight search. Lives on the main Gson Retrofit. The body is the search request as the
 * use case serialises it; the answer names the results host, the search id and the places.
 */
internal interface FlightSearchApi {

    @POST("search/start")
    suspend fun startSearch(
        @Header("X-Device-Id") deviceId: String,
        @Header("X-App-Id") appId: String,
        @Body request: JsonObject,
    ): NetworkResponse<SearchResponseBody>
}
