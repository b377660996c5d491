/*
 * Gson-decoded duration range given as min and max strings with optional buckets.
 */
package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName

/**
 * The bucket fields are nullable, while min and max are declared non-null.
 */
internal data class DurationResponseBody(
    @field:SerializedName("min") val min: String,
    @field:SerializedName("max") val max: String,
    @field:SerializedName("buckets") val buckets: Map<String, Double>?,
    @field:SerializedName("bucket_width") val bucketWidth: Int?,
)
