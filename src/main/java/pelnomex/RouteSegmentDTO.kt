/*
 * Gson-mapped route segment: date, origin and destination strings, each flagged whether it is an
 * airport.
 */
package pelnomex

import com.google.gson.annotations.SerializedName

class RouteSegmentDTO(
    @SerializedName("date") val date: String,
    @SerializedName("destination") val destination: String,
    @SerializedName("origin") val origin: String,
    @SerializedName("is_destination_airport") val isDestinationAirport: Boolean,
    @SerializedName("is_origin_airport") val isOriginAirport: Boolean,
)
