package com.welvono.sdk.flights.services.response

import m3.c_2

/**
 * The data field is non-null, unlike most response fields; its toDTO extension unwraps this
 * envelope.
 */
class DataResponseBody(
    @c_2("data") val data: ReturnChartDataResponseBody,
)
