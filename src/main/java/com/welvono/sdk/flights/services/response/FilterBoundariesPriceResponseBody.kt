package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName

/**
 * Response can be deserialized from simple java models classes with gson
 * libs
 * */
data class FilterBoundariesPriceResponseBody(
    @SerializedName(value = "min")
    val min: Double,
    @SerializedName(value = "max")
    val max: Double,
) {
    /**
     * If "max" is missing, Gson leaves the primitive default, so this reads 0.0.
     */
    fun getMaxValue(): Double {
        return max
    }

    fun getMinValue(): Double {
        return min
    }
}
