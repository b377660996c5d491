package com.welvono.sdk.flights.services.response

import com.welvono.sdk.internal.domain.flights.calendar.CalendarPriceDTO
import com.welvono.sdk.internal.domain.flights.calendar.CalendarPricesDTO
import com.welvono.sdk.internal.ui.utils.DateUtils

/**
 * Delegates to the nested data's mapper; the JVM name keeps this overload distinct for Java
 * callers.
 */
@JvmName("mapCalendarResponse")
internal fun DataResponseBody2.toDomain(): CalendarPricesDTO = data.toDomain()

@JvmName("mapCalendarBody")
internal fun DataResponseBody3.toDomain(): CalendarPricesDTO =
    prices.toDomain().toMutableList().apply {
        prices10?.toDomain()?.let(::addAll)
        prices2?.toDomain()?.let(::addAll)
        prices3?.toDomain()?.let(::addAll)
        prices4?.toDomain()?.let(::addAll)
        prices5?.toDomain()?.let(::addAll)
        prices6?.toDomain()?.let(::addAll)
        prices7?.toDomain()?.let(::addAll)
        prices8?.toDomain()?.let(::addAll)
        prices9?.toDomain()?.let(::addAll)
        prices11?.toDomain()?.let(::addAll)
        prices12?.toDomain()?.let(::addAll)
    }.let(::CalendarPricesDTO)

fun CalendarPriceResponseBody.toDomain(): CalendarPriceDTO = CalendarPriceDTO(
    departureAt = DateUtils.parseIsoDateTime(departureAt),
    value = value,
    currency = currency,
)

/**
 * Keeps input order; an empty list maps to an empty list.
 */
fun List<CalendarPriceResponseBody>.toDomain(): List<CalendarPriceDTO> = map(transform = CalendarPriceResponseBody::toDomain)
