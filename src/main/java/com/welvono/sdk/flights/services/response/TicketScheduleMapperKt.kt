/*
 * Turns the ticket schedule response into domain DTOs by walking it top-down: response to data,
 * data to its optional search, search to its ticket, and ticket to its optional direct flights
 * schedule of departure and return lists. A null at any optional level stops the walk there and
 * leaves a null field in the DTO. Scalars such as signature, groupCarriers, datetime and price
 * values pass through unchanged.
 */
package com.welvono.sdk.flights.services.response

import com.welvono.sdk.internal.domain.flights.DirectFlightsScheduleDTO
import com.welvono.sdk.internal.domain.flights.PriceDiffDTO
import com.welvono.sdk.internal.domain.flights.SearchResponseDTO
import com.welvono.sdk.internal.domain.flights.TicketResponseDTO
import com.welvono.sdk.internal.domain.flights.TicketScheduleDTO
import com.welvono.sdk.internal.domain.flights.TicketScheduleDataDTO
import com.welvono.sdk.internal.domain.flights.TicketScheduleResponseDTO

internal fun GetTicketScheduleResponseBody.toTicketScheduleResponseDTO(): TicketScheduleResponseDTO =
    TicketScheduleResponseDTO(
        data = data.toTicketScheduleDataDTO(),
    )

internal fun TicketScheduleDataResponseBody.toTicketScheduleDataDTO(): TicketScheduleDataDTO =
    TicketScheduleDataDTO(
        search = search?.toSearchResponseDTO(),
    )

internal fun SearchResponseBody2.toSearchResponseDTO(): SearchResponseDTO =
    SearchResponseDTO(ticket = ticket.toTicketResponseDTO())

internal fun TicketResponseBody.toTicketResponseDTO(): TicketResponseDTO =
    TicketResponseDTO(
        directFlightsSchedule = directFlightsSchedule?.toDirectFlightsScheduleDTO(),
        signature = signature,
        groupCarriers = groupCarriers,
    )

/**
 * departures is always mapped, while a null returns stays null; an empty returns list maps to an
 * empty list.
 */
internal fun DirectFlightsScheduleResponseBody.toDirectFlightsScheduleDTO(): DirectFlightsScheduleDTO =
    DirectFlightsScheduleDTO(
        departures = departures.toTicketScheduleDTOList(),
        returns = returns?.toTicketScheduleDTOList()
    )

/**
 * Arguments are positional, so their order must match the TicketScheduleDTO constructor.
 */
internal fun TicketScheduleResponseBody.toTicketScheduleDTO(): TicketScheduleDTO =
    TicketScheduleDTO(
        datetime,
        priceDiff.toPriceDiffDTO(),
        signature,
        isAvailable,
        isCurrent
    )

internal fun PriceDiffResponseBody.toPriceDiffDTO(): PriceDiffDTO =
    PriceDiffDTO(
        currencyCode = this.currencyCode,
        value = this.value,
    )

// Mapper for list
internal fun List<TicketScheduleResponseBody>.toTicketScheduleDTOList(): List<TicketScheduleDTO> =
    this.map { it.toTicketScheduleDTO() }
