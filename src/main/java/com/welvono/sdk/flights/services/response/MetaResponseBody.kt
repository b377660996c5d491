/*
 * Ticket counts for a search result, filtered, total and direct, each nullable so a key missing
 * from the JSON reads as null.
 */
package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName

internal data class MetaResponseBody(
    @SerializedName("filtered_tickets_count")
    val filteredTicketsCount: Int?,
    @SerializedName("total_tickets_count")
    val totalTicketsCount: Int?,
    @SerializedName("direct_tickets_count")
    val directTicketsCount: Int?,
)
