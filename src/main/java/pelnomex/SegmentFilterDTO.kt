package pelnomex

import com.google.gson.annotations.SerializedName

/**
 * Filters of one leg (segment) of the trip. A null field sets no filter for that leg.
 */
class SegmentFilterDTO(
    @SerializedName("airports_arrival") val airportsArrival: List<String>?,
    @SerializedName("airports_departure") val airportsDeparture: List<String>?,
    @SerializedName("arrival_date") val arrivalDate: List<String>?,
    @SerializedName("arrival_time") val arrivalTime: List<TimeRangeDTO>?,
    @SerializedName("departure_time") val departureTime: List<TimeRangeDTO>?,
    @SerializedName("trip_duration") val tripDuration: List<MinMaxDTO>?,
) {
    /**
     * Same notation as FiltersResponseDTO: null fields are left out, strings are quoted, e.g.
     * { airportsArrival: [ "LED" ], tripDuration: [ { min: 0, max: 300 } ] }.
     */
    override fun toString(): String {
        val fields = mutableListOf<String>()
        airportsArrival?.let { fields.add("airportsArrival: " + quoted(it)) }
        airportsDeparture?.let { fields.add("airportsDeparture: " + quoted(it)) }
        arrivalDate?.let { fields.add("arrivalDate: " + quoted(it)) }
        arrivalTime?.let { fields.add("arrivalTime: " + it.joinToString(", ", "[ ", " ]")) }
        departureTime?.let { fields.add("departureTime: " + it.joinToString(", ", "[ ", " ]")) }
        tripDuration?.let { fields.add("tripDuration: " + it.joinToString(", ", "[ ", " ]")) }
        return fields.joinToString(", ", "{ ", " }")
    }

    private fun quoted(list: List<String>) = list.joinToString(", ", "[ ", " ]") { "\"$it\"" }
}
