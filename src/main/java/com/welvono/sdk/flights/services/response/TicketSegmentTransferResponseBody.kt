/*
 * Gson model for a transfer between flights: night and baggage-recheck flags, visa rules and
 * string tags, all optional.
 */
package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName

data class TicketSegmentTransferResponseBody(
    @SerializedName("night_transfer")
    val nightTransfer: Boolean?,
    @SerializedName("recheck_baggage")
    val recheckBaggage: Boolean?,
    @SerializedName("visa_rules")
    val visaRules: VisaRulesResponseBody?,
    @SerializedName("tags")
    val tags: List<String>?,
)
