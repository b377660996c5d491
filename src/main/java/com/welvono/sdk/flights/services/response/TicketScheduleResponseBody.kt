/*
 * Gson model for one schedule option of a ticket: its datetime, price difference, signature, and
 * flags for availability and current selection.
 */
package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName

data class TicketScheduleResponseBody(
    @SerializedName("datetime")
    val datetime: String,
    @SerializedName("priceDiff")
    val priceDiff: PriceDiffResponseBody,
    @SerializedName("signature")
    val signature: String,
    @SerializedName("isAvailable")
    val isAvailable: Boolean,
    @SerializedName("isCurrent")
    val isCurrent: Boolean,
)
