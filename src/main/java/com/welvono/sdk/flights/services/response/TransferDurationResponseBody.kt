/*
 * Gson-decoded transfer-duration range with integer min and max and optional buckets.
 */
package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName

/**
 * Unlike DurationResponseBody, min and max here are Int rather than String.
 */
internal data class TransferDurationResponseBody(
    @field:SerializedName("min") val min: Int,
    @field:SerializedName("max") val max: Int,
    @field:SerializedName("buckets") val buckets: Map<String, Double>?,
    @field:SerializedName("bucket_width") val bucketWidth: Int?,
)
