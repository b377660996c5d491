/*
 * Wraps the JSON "data" key so Gson can parse its contents into a DataResponseBody3.
 */
package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName

internal class DataResponseBody2(
    @SerializedName("data")
    val data: DataResponseBody3,
)
