package api

import com.welvono.sdk.flights.services.response.GetTicketScheduleResponseBody
import com.welvono.sdk.internal.network.utils.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The direct-flight schedule of a ticket, asked of the tickets host of the search
 * ("https://tickets-api.<region>.flights-provider.example/blet/wl/query"). Lives on the composite
 * Retrofit: the body is the JSON text {"query": "..."} sent as it is.
 */
internal interface TicketCardApi {

    @POST
    @Headers("Content-Type: application/json")
    suspend fun getTicketSchedule(
        @Url url: String,
        @Body query: String,
    ): NetworkResponse<GetTicketScheduleResponseBody>
}
