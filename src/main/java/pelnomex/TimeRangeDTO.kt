package pelnomex

import com.google.gson.annotations.SerializedName

/**
 * A time window of a segment filter; min and max are date-time strings.
 */
class TimeRangeDTO(
    @SerializedName("min") val min: String,
    @SerializedName("max") val max: String,
) {
    /**
     * Rendered inside segment lists with quoted values, e.g. { min: "2025-03-15T06:00:00", max: "2025-03-15T18:00:00" }.
     */
    override fun toString() = "{ min: \"$min\", max: \"$max\" }"
}
