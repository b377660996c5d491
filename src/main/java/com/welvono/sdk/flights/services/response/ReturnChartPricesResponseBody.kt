/*
 * Turns a return-chart response into ReturnChartPricesDTO: the data wrapper unwraps to query0,
 * that list is mapped with pmap on Dispatchers.Default, and each entry's date strings become
 * LocalDate values.
 */
package com.welvono.sdk.flights.services.response

import com.welvono.sdk.internal.domain.flights.calendar.ReturnChartPriceDTO
import com.welvono.sdk.internal.domain.flights.calendar.ReturnChartPricesDTO
import com.welvono.sdk.internal.utils.pmap
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DataResponseBody.toDTO(): ReturnChartPricesDTO = data.toDTO()

internal suspend fun ReturnChartDataResponseBody.toDTO() = ReturnChartPricesDTO(
    prices = query0.toDTO()
)

internal suspend fun List<ReturnChartPriceResponseBody>.toDTO() = withContext(Dispatchers.Default) {
    pmap { it.toDTO() }
}

/**
 * Both strings must be ISO date-times; the time part is dropped, a date-only string throws
 * DateTimeParseException, and fewer than two segments throws IndexOutOfBoundsException.
 */
internal fun ReturnChartPriceResponseBody.toDTO() = with(DateTimeFormatter.ISO_DATE_TIME) {
    ReturnChartPriceDTO(
        departureAt = LocalDate.parse(departureAt, this),
        value = value,
        // The return date is taken from the second segment
        segmentsDepartureAt = LocalDate.parse(segments[1].departureAt, this)
    )
}
