/*
 * Converts parsed segment bodies into SegmentsDTO values, parsing the departure text with
 * DateUtils and passing the legs to toFlightLegsDtoList.
 */
package com.welvono.sdk.flights.services.response

import com.welvono.sdk.internal.domain.flights.calendar.SegmentsDTO
import com.welvono.sdk.internal.ui.utils.DateUtils

internal fun SegmentsResponseBody.toSegmentsDTO() = SegmentsDTO(
    departureAt = DateUtils.parseIsoDateTime(departureAt),
    flightLegs = flightLegs.toFlightLegsDtoList(),
)

/**
 * Keeps the input order, and an empty list maps to an empty list.
 */
internal fun List<SegmentsResponseBody>.toSegmentsDTOList(): List<SegmentsDTO> =
    map { it.toSegmentsDTO() }
