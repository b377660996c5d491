/*
 * Holds the Gson-mapped filter payload, whose snake_case keys match FiltersRequestDTO one for one.
 * toString lists only the non-null fields, writes each one followed by ", ", and trims the final
 * separator before closing the brace.
 */
package pelnomex

import com.google.gson.annotations.SerializedName

data class FiltersResponseDTO(
    @SerializedName("transfers_count") val transfersCount: List<Int>?,
    @SerializedName("transfers_duration") val transfersDuration: List<MinMaxDTO>?,
    @SerializedName("transfers_without_airport_change") val transfersWithoutAirportChange: Boolean?,
    @SerializedName("without_night_transfers") val withoutNightTransfers: Boolean?,
    @SerializedName("segments") val segments: Map<String, SegmentFilterDTO>?,
    @SerializedName("baggage") val baggage: List<String>?,
    @SerializedName("price") val price: List<MinMaxDTO>?,
    @SerializedName("agents") val agents: List<Int>?,
    @SerializedName("airlines") val airlines: List<String>?,
    @SerializedName("alliances") val alliances: List<Int>?,
    @SerializedName("transfers_airports") val transfersAirports: List<String>?,
) {
    override fun toString(): String {
        val sb = StringBuilder().append("{  ")
        if (transfersCount != null) {
            sb.append("transfersCount: [ ")
            transfersCount.forEach { sb.append("$it, ") }
            // Removes the trailing ", " after the last count. For an empty list it removes only
            // the space, giving "transfersCount: [ ], ".
            sb.replace(sb.length - (if (transfersCount.isEmpty()) 1 else 2), sb.length, "").append(" ], ")
        }
        if (transfersDuration != null) {
            // durationsToString already begins with ": [", so only the field name is appended
            // here.
            sb.append("transfersDuration").append(durationsToString(transfersDuration)).append(", ")
        }
        if (transfersWithoutAirportChange != null) {
            sb.append("transfersWithoutAirportChange: $transfersWithoutAirportChange, ")
        }
        if (withoutNightTransfers != null) {
            sb.append("withoutNightTransfers: $withoutNightTransfers, ")
        }
        if (segments != null) {
            sb.append(segmentsToString(segments)).append(", ")
        }
        if (baggage != null) {
            // The replace arguments are evaluated after the chained appends, so sb.length already
            // includes the quoted items.
            sb.append("baggage: [ ")
                .append(baggage.map { "\"$it\"" }.fold("", { acc, s -> "$acc$s, " }))
                .replace(sb.length - (if (baggage.isEmpty()) 1 else 2), sb.length, "").append(" ], ")
        }
        if (price != null) {
            sb.append("price").append(durationsToString(price)).append(", ")
        }
        if (agents != null) {
            sb.append("agents: [ ")
            agents.forEach { sb.append("$it, ") }
            // Removes the ", " that follows the last agent id.
            sb.replace(sb.length - 2, sb.length, "").append(" ], ")
        }
        if (airlines != null) {
            sb.append("airlines: [ ")
                .append(airlines.map { "\"$it\"" }.fold("", { acc, s -> "$acc$s, " }))
                .replace(sb.length - 2, sb.length, "").append(" ], ")
        }
        if (alliances != null) {
            sb.append("alliances: [ ")
            alliances.forEach { sb.append("$it, ") }
            sb.replace(sb.length - 2, sb.length, "").append(" ], ")
        }
        if (transfersAirports != null) {
            sb.append("transfersAirports: [ ")
                .append(transfersAirports.map { "\"$it\"" }.fold("", { acc, s -> "$acc$s, " }))
                .replace(sb.length - 2, sb.length, "").append(" ], ")
        }
        // Drops the last field's ", ". With every field null, "{  " loses its two spaces and the
        // result is "{ }".
        return sb.replace(sb.length - 2, sb.length, "").append(" }").toString()
    }
}
