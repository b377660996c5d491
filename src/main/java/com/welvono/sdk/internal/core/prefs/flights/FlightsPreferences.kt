/*
 * Declares the store for the last flight search: departure, arrival, dates and the airports on
 * each side. It also holds a flag and a timestamp tied to refreshing search results. Only the
 * refresh flag can also be observed, through updateSearchResults.
 */
package com.welvono.sdk.internal.core.prefs.flights

import com.welvono.sdk.internal.domain.common.calendar.SelectedDates
import com.welvono.sdk.internal.domain.flights.AirportDTO
import com.welvono.sdk.internal.domain.flights.LocationInfo
import kotlinx.coroutines.flow.StateFlow

internal interface FlightsPreferences {
    fun setLastSearchedDeparture(locationInfo: LocationInfo?)
    fun setLastSearchedArrival(locationInfo: LocationInfo?)
    fun setLastSearchedFlightDates(flightDates: SelectedDates.FlightDates?)
    fun setLastSearchedDepartAirports(airports: List<AirportDTO>)
    fun setLastSearchedArriveAirports(airports: List<AirportDTO>)
    fun setUpdateSearchResults(value: Boolean)
    fun setResultsOutdatedTriggerTime(timeStamp: Long)
    fun clear()

    val lastSearchedDeparture: LocationInfo?
    val lastSearchedArrival: LocationInfo?
    val lastSearchedFlightDates: SelectedDates.FlightDates?
    val lastSearchedDepartAirports: List<AirportDTO>
    val lastSearchedArriveAirports: List<AirportDTO>
    /**
     * Reads as Long.MAX_VALUE when never set.
     */
    val resultsOutdatedTriggerTime: Long
    val isUpdateSearchResults: Boolean
    val updateSearchResults: StateFlow<Boolean>
}
