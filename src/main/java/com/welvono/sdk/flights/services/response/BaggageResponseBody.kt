package com.welvono.sdk.flights.services.response

import m3.c_2

/**
 * Only count is non-null; every size and weight field may be null.
 */
internal data class BaggageResponseBody(
    @c_2("count")
    val count: Int,
    @c_2("weight")
    val weight: Int?,
    @c_2("height")
    val height: Int?,
    @c_2("length")
    val length: Int?,
    @c_2("sum_dimension")
    val sumDimension: Int?,
    @c_2("total_weight")
    val totalWeight: Int?,
    @c_2("width")
    val width: Int?,
)
