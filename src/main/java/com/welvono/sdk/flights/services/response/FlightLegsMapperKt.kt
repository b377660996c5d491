/*
 * Builds a FlightLegsDTO holding only the value from getOriginCode; the list form maps each
 * element in order.
 */
package com.welvono.sdk.flights.services.response

import com.welvono.sdk.internal.domain.flights.calendar.FlightLegsDTO

internal fun FlightLegsResponseBody.toFlightLegsDto(): FlightLegsDTO = FlightLegsDTO(
    origin = getOriginCode()
)

internal fun List<FlightLegsResponseBody>.toFlightLegsDtoList(): List<FlightLegsDTO> = map {
  it.toFlightLegsDto()
}
