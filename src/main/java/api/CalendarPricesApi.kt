package api

import com.welvono.sdk.flights.services.response.DataResponse
import com.welvono.sdk.flights.services.response.DataResponseBody
import com.welvono.sdk.flights.services.response.DataResponseBody2
import com.welvono.sdk.internal.network.utils.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Prices per day for the calendar and the price chart. Lives on the composite Retrofit: each body
 * is the JSON text {"query": "..."} sent as it is, holding one or more aliased queries
 * (query0, query1, ...); the answer is {"data": {"query0": [...], ...}}.
 */
internal interface CalendarPricesApi {

    /** One-way prices, one list per alias. */
    @POST("prices/calendar")
    @Headers("Content-Type: application/json")
    suspend fun getCalendarPrices(@Body query: String): NetworkResponse<DataResponseBody2>

    /** Round-trip prices for the price chart (one page of a departure/return grid). */
    @POST("prices/return-chart")
    @Headers("Content-Type: application/json")
    suspend fun getReturnChartPrices(@Body query: String): NetworkResponse<DataResponseBody>

    /** Round-trip prices for the return calendar. */
    @POST("prices/return-calendar")
    @Headers("Content-Type: application/json")
    suspend fun getReturnCalendarPrices(@Body query: String): NetworkResponse<DataResponse>
}
