package pelnomex

import m3.c_2

/**
 * One route leg; the two flags mark whether origin and destination are airports.
 */
class RouteSegmentDTO(
    @c_2("date") val date: String,
    @c_2("destination") val destination: String,
    @c_2("origin") val origin: String,
    @c_2("is_destination_airport") val isDestinationAirport: Boolean,
    @c_2("is_origin_airport") val isOriginAirport: Boolean,
)
