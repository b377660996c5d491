/*
 * Carries the filter limits that a flight search response reports: agent, airline and alliance
 * names, per-airport data, baggage, price range, departure and arrival times, transfer counts,
 * durations and airports, and two transfer flags. Every field is nullable, so any key may be
 * missing from the JSON, and Gson then leaves that field null. The getters return the stored
 * fields directly, with no defaults, so callers must handle null themselves.
 */
package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName

/**
 * Response can be deserialized from simple java models classes with gson
 * libs
 * */
internal data class FilterBoundariesResponseBody(
    @SerializedName(value = "agents")
    val agents: Map<String, String>?,
    @SerializedName(value = "airlines")
    val airlines: Map<String, String>?,
    @SerializedName(value = "alliances")
    val alliances: Map<String, String>?,
    @SerializedName(value = "airports")
    val airports: Map<String, FilterBoundariesAirportsResponseBody>?,
    @SerializedName(value = "baggage")
    val baggage: FilterBoundariesBaggageResponseBody?,
    @SerializedName(value = "price")
    val price: FilterBoundariesPriceResponseBody?,
    @SerializedName(value = "departure_arrival_time")
    val departureArrivalTime: Map<String, DepartureArrivalTimeResponseBody>?,
    @SerializedName(value = "transfers_count")
    val transfersCount: Map<String, Double>?,
    @SerializedName(value = "transfers_duration")
    val transfersDuration: TransferDurationResponseBody?,
    @SerializedName(value = "transfers_airports")
    val transfersAirports: Map<String, Double>?,
    @SerializedName(value = "has_transfers_with_airport_change")
    val hasTransfersWithAirportChange: Boolean?,
    @SerializedName(value = "has_night_transfers")
    val hasNightTransfers: Boolean?
) {
    fun getAgentNames(): Map<String, String>? {
        return agents
    }

    fun getAirlineNames(): Map<String, String>? {
        return airlines
    }

    fun getAirportMap(): Map<String, FilterBoundariesAirportsResponseBody>? {
        return airports
    }

    fun getAllianceNames(): Map<String, String>? {
        return alliances
    }

    fun getBaggageInfo(): FilterBoundariesBaggageResponseBody? {
        return baggage
    }

    fun getDepartureArrivalMap(): Map<String, DepartureArrivalTimeResponseBody>? {
        return departureArrivalTime
    }

    /**
     * Null means the key was absent, which is not the same as false.
     */
    fun getNightTransfersFlag(): Boolean? {
        return hasNightTransfers
    }

    fun getAirportChangeFlag(): Boolean? {
        return hasTransfersWithAirportChange
    }

    fun getPriceBoundaries(): FilterBoundariesPriceResponseBody? {
        return price
    }

    /**
     * Values are Doubles keyed by string. The meaning of each key and number comes from the
     * response, not from this class.
     */
    fun getTransferAirportsMap(): Map<String, Double>? {
        return transfersAirports
    }

    /**
     * Counts arrive as Doubles, so callers wanting whole numbers must convert them.
     */
    fun getTransfersCountMap(): Map<String, Double>? {
        return transfersCount
    }

    fun getTransfersDurationInfo(): TransferDurationResponseBody? {
        return transfersDuration
    }
}
