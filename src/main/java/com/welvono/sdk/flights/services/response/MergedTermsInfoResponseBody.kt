/*
 * Groups one fare's terms for seat selection, refunds, changes, baggage and handbags, each parsed
 * by Gson from its own JSON key into a TermsInfoResponseBody.
 */
package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a term the response leaves out reads as null and each one must be
 * checked before use.
 */
internal data class MergedTermsInfoResponseBody(
    @SerializedName("seat_at_registration")
    val seatAtRegistration: TermsInfoResponseBody?,

    @SerializedName("seat_at_purchase")
    val seatAtPurchase: TermsInfoResponseBody?,

    @SerializedName("return_before_flight")
    val returnBeforeFlight: TermsInfoResponseBody?,

    @SerializedName("return_after_flight")
    val returnAfterFlight: TermsInfoResponseBody?,

    @SerializedName("change_before_flight")
    val changeBeforeFlight: TermsInfoResponseBody?,

    @SerializedName("change_after_flight")
    val changeAfterFlight: TermsInfoResponseBody?,

    @SerializedName("baggage")
    val baggage: TermsInfoResponseBody?,

    @SerializedName("handbags")
    val handbags: TermsInfoResponseBody?,
)
