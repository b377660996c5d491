/*
 * Gson model for a ticket segment: integer flight references plus its transfers, both optional.
 */
package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName

data class TicketSegmentsResponseBody(
    @SerializedName("flights")
    val flights: List<Int>?,
    @SerializedName("transfers")
    val transfers: List<TicketSegmentTransferResponseBody>?,
)
