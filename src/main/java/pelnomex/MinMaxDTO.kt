/*
 * Integer min/max pair for Gson, with a compact toString format.
 */
package pelnomex

import com.google.gson.annotations.SerializedName

class MinMaxDTO(
    @SerializedName("min") val min: Int,
    @SerializedName("max") val max: Int,
) {
    override fun toString() = "{ min: $min, max: $max }"
}
