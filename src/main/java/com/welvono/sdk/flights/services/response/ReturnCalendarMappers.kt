/*
 * Maps the Gson return-calendar reply into the internal DTO, turning each price entry's value,
 * currency and segments into a ReturnCalendarPriceDTO.
 */
package com.welvono.sdk.flights.services.response

import com.welvono.sdk.internal.domain.flights.calendar.ReturnCalendarPriceDTO
import com.welvono.sdk.internal.domain.flights.calendar.ReturnCalendarPricesDTO

internal fun DataResponse.toReturnCalendarPricesDTO(): ReturnCalendarPricesDTO = data.toReturnCalendarPricesDTO()

/**
 * Only query0 is read, so three query0 entries give three prices in the same order.
 */
internal fun ReturnDataResponseBody.toReturnCalendarPricesDTO(): ReturnCalendarPricesDTO {
    val prices = mutableListOf<ReturnCalendarPriceDTO>()
    prices.addAll(query0.toReturnCalendarPriceDTOList())
    return ReturnCalendarPricesDTO(
        prices = prices
    )
}

internal fun ReturnCalendarPriceResponseBody.toReturnCalendarPriceDTO() = ReturnCalendarPriceDTO(
    value = value,
    currency = currency,
    segments = segments.toSegmentsDTOList()
)

/**
 * Keeps the list's order and size, and an empty list maps to an empty list.
 */
internal fun List<ReturnCalendarPriceResponseBody>.toReturnCalendarPriceDTOList(): List<ReturnCalendarPriceDTO> =
    map { it.toReturnCalendarPriceDTO() }
