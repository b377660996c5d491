package api

import com.welvono.sdk.flights.services.response.BuyTicketLinkResponseBody
import com.welvono.sdk.internal.network.utils.NetworkResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/**
 * The booking redirect for one proposal of a ticket. Lives on the main Gson Retrofit. The answer
 * gives the seller's URL, the HTTP method to open it with, its parameters and when it expires.
 */
internal interface BuyTicketApi {

    @GET("search/buy")
    suspend fun getBuyLink(
        @Query("agent") agentName: String,
        @Query("proposal_id") proposalId: String,
        @Query("locale") locale: String?,
        @Query("currency") currency: String?,
        @Header("X-Device-Id") deviceId: String,
        @Header("X-App-Id") appId: String,
    ): NetworkResponse<BuyTicketLinkResponseBody>
}
