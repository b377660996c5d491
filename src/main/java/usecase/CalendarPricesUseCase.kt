package usecase

import com.welvono.sdk.internal.domain.flights.calendar.CalendarPricesDTO
import com.welvono.sdk.internal.domain.flights.calendar.ReturnCalendarPricesDTO
import com.welvono.sdk.internal.domain.flights.calendar.ReturnChartPricesDTO

/**
 * Prices per day for the calendar and the price chart (CalendarPricesUseCaseImpl). Each [query]
 * is the JSON text {"query": "..."} holding aliased queries.
 */
internal interface CalendarPricesUseCase {

    suspend fun getCalendarPrices(query: String): Result<CalendarPricesDTO>

    suspend fun getReturnChartPrices(query: String): Result<ReturnChartPricesDTO>

    suspend fun getReturnCalendarPrices(query: String): Result<ReturnCalendarPricesDTO>
}
