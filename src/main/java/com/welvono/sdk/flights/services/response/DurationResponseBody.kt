package com.welvono.sdk.flights.services.response

import m3.c_2

/**
 * min and max are Strings here, not Int as in TransferDurationResponseBody; buckets may be null.
 */
internal data class DurationResponseBody(
    @field:c_2("min") val min: String,
    @field:c_2("max") val max: String,
    @field:c_2("buckets") val buckets: Map<String, Double>?,
    @field:c_2("bucket_width") val bucketWidth: Int?,
)
