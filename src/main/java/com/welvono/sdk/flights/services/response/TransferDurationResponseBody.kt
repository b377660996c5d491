package com.welvono.sdk.flights.services.response

import m3.c_2

/**
 * min and max are Int here, unlike DurationResponseBody; buckets and bucketWidth may be null.
 */
internal data class TransferDurationResponseBody(
    @field:c_2("min") val min: Int,
    @field:c_2("max") val max: Int,
    @field:c_2("buckets") val buckets: Map<String, Double>?,
    @field:c_2("bucket_width") val bucketWidth: Int?,
)
