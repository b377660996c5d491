package com.welvono.sdk.flights.ui.viewmodels

import com.welvono.sdk.flights.utils.BaggageOptions
import com.welvono.sdk.flights.utils.SearchResultsSorting

/**
 * The filters chosen on the results screen. Not a view model itself: one value of it lives in
 * BookingViewModel.filters, the filters screen edits a copy, and the results and ticket card send
 * it with their requests. An instance built with no arguments filters nothing.
 *
 * Leg 1 is the outbound flight, leg 2 the return. Time ranges are [min, max] offsets: departure
 * in minutes from midnight of the travel day, arrival in seconds from the earliest arrival of the
 * leg (see pelnomex.buildFilters). Durations are upper limits in minutes.
 */
internal data class PelnoMexViewModel(
    val maxTransfers: Int? = null,
    val maxTransferMinutes: Float? = null,
    val departureTimeRange: List<Float>? = null,
    val arrivalTimeRange: List<Float>? = null,
    val returnDepartureTimeRange: List<Float>? = null,
    val returnArrivalTimeRange: List<Float>? = null,
    /** Longest trip of leg 2 (the return). */
    val maxReturnTripMinutes: Float? = null,
    /** Longest trip of leg 1 (analytics reports it as leave_trip_duration). */
    val maxTripMinutes: Float? = null,
    val baggageOption: BaggageOptions? = null,
    val maxPrice: Double? = null,
    /** Departure airports of leg 1. */
    val stopOptions: List<String> = emptyList(),
    /** Arrival airports of leg 1. */
    val connectingStopOptions: List<String> = emptyList(),
    /** Departure airports of leg 2. */
    val returnStopOptions: List<String> = emptyList(),
    /** Arrival airports of leg 2. */
    val returnConnectingStopOptions: List<String> = emptyList(),
    /** Airports allowed for transfers. */
    val ticketClasses: List<String> = emptyList(),
    /** Only transfers that keep the airport. */
    val refundable: Boolean? = null,
    /** Only transfers outside the night. */
    val exchangeable: Boolean? = null,
    val airlineCodes: List<String> = emptyList(),
    val allianceCodes: List<String> = emptyList(),
    val agentCodes: List<String> = emptyList(),
    /** Carriers of one chosen schedule on the ticket card. */
    val carriers: List<String> = emptyList(),
    /** Order of the results list. */
    val sorting: SearchResultsSorting = SearchResultsSorting.BEST,
) {
    /** True when nothing is filtered. */
    val isDefault: Boolean
        get() = this == PelnoMexViewModel()

    fun maxTransfers(): Int? = maxTransfers
    fun maxTransferDuration(): Float? = maxTransferMinutes
    fun departureTimeRange(): List<Float>? = departureTimeRange
    fun arrivalTimeRange(): List<Float>? = arrivalTimeRange
    fun returnDepartureTimeRange(): List<Float>? = returnDepartureTimeRange
    fun returnArrivalTimeRange(): List<Float>? = returnArrivalTimeRange
    fun tripDuration(): Float? = maxTripMinutes
    fun returnTripDuration(): Float? = maxReturnTripMinutes
    fun baggage(): BaggageOptions? = baggageOption
    fun maxPrice(): Double? = maxPrice
    fun departureAirports(): List<String> = stopOptions
    fun arrivalAirports(): List<String> = connectingStopOptions
    fun returnDepartureAirports(): List<String> = returnStopOptions
    fun returnArrivalAirports(): List<String> = returnConnectingStopOptions
    fun transferAirports(): List<String> = ticketClasses
    fun transfersWithoutAirportChange(): Boolean? = refundable
    fun withoutNightTransfers(): Boolean? = exchangeable
    fun airlines(): List<String> = airlineCodes
    fun alliances(): List<String> = allianceCodes
    fun agents(): List<String> = agentCodes
    fun otherAirlines(): List<String> = carriers
}
