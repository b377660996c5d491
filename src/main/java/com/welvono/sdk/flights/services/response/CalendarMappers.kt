/*
 * Maps calendar price responses into CalendarPricesDTO: each price body becomes a
 * CalendarPriceDTO, the list overload maps element by element, and the multi-query body joins
 * every present query result into one list.
 */
package com.welvono.sdk.flights.services.response

import com.welvono.sdk.internal.domain.flights.calendar.CalendarPriceDTO
import com.welvono.sdk.internal.domain.flights.calendar.CalendarPricesDTO
import com.welvono.sdk.internal.ui.utils.DateUtils

@JvmName("mapCalendarResponse")
internal fun DataResponseBody2.toDomain(): CalendarPricesDTO = data.toDomain()

/**
 * Results keep this order: query0, query10, then query1 to query9, then query11; null queries are
 * skipped, while query0 is read without a safe call.
 */
@JvmName("mapCalendarBody")
internal fun DataResponseBody3.toDomain(): CalendarPricesDTO =
    query0.toDomain().toMutableList().apply {
        query10?.toDomain()?.let(::addAll)
        query1?.toDomain()?.let(::addAll)
        query2?.toDomain()?.let(::addAll)
        query3?.toDomain()?.let(::addAll)
        query4?.toDomain()?.let(::addAll)
        query5?.toDomain()?.let(::addAll)
        query6?.toDomain()?.let(::addAll)
        query7?.toDomain()?.let(::addAll)
        query8?.toDomain()?.let(::addAll)
        query9?.toDomain()?.let(::addAll)
        query11?.toDomain()?.let(::addAll)
    }.let(::CalendarPricesDTO)

/**
 * Only departureAt is converted, through DateUtils.parseIsoDateTime; value and currency pass
 * through unchanged.
 */
internal fun CalendarPriceResponseBody.toDomain(): CalendarPriceDTO = CalendarPriceDTO(
    departureAt = DateUtils.parseIsoDateTime(departureAt),
    value = value,
    currency = currency,
)

internal fun List<CalendarPriceResponseBody>.toDomain(): List<CalendarPriceDTO> = map(transform = CalendarPriceResponseBody::toDomain)
