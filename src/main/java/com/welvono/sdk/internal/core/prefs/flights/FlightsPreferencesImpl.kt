/*
 * Persists the last flight search in its own SharedPreferences file, storing locations, dates and
 * airport lists as Gson JSON and the flag and timestamp as primitives. Getters read the file on
 * every access. Only the refresh flag is mirrored in a StateFlow, which is seeded at construction
 * and updated by setUpdateSearchResults. Reads of single objects catch parse errors and return
 * null, while reads of airport lists let those errors propagate.
 */
package com.welvono.sdk.internal.core.prefs.flights

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welvono.sdk.internal.domain.common.calendar.SelectedDates
import com.welvono.sdk.internal.domain.flights.AirportDTO
import com.welvono.sdk.internal.domain.flights.LocationInfo
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

internal class FlightsPreferencesImpl(
    private val preferences: SharedPreferences,
    private val gson: Gson
) : FlightsPreferences {

    /**
     * These are the stored key names, including the double underscores in the airport keys.
     * Changing any of them orphans values already saved on devices.
     */
    private companion object {
        private const val LAST_SEARCHED_DEPARTURE_KEY = "last_searched_departure"
        private const val LAST_SEARCHED_ARRIVAL_KEY = "last_searched_arrival"
        private const val LAST_SEARCHED_FLIGHT_DATES_KEY = "last_searched_flight_dates"
        private const val LAST_SEARCHED_DEPART_AIRPORTS_KEY = "last_searched_depart__airports"
        private const val LAST_SEARCHED_ARRIVE_AIRPORTS_KEY = "last_searched_arrive__airports"
        private const val UPDATE_SEARCH_RESULTS_KEY = "update_search_results_key"
        private const val RESULTS_OUTDATED_TRIGGER_TIME_KEY = "results_outdated_trigger_time_key"
    }

    /**
     * The getter it calls reads preferences directly, and preferences is assigned before this
     * initializer runs, so the flow starts at the saved flag or false.
     */
    private val mutableUpdateSearchResults: MutableStateFlow<Boolean> = MutableStateFlow(isUpdateSearchResults)

    override val updateSearchResults: StateFlow<Boolean> = mutableUpdateSearchResults.asStateFlow()

    override val lastSearchedDeparture: LocationInfo?
        get() {
            // A missing key passes null to Gson, which returns null with no exception. Only
            // malformed JSON reaches the catch.
            try {
                return gson.fromJson(
                    preferences.getString(LAST_SEARCHED_DEPARTURE_KEY, null), LocationInfo::class.java
                )
            } catch (e: Exception) {
                Timber.e("Error getting last searched departure from prefs $e")
                return null
            }
        }

    override val lastSearchedArrival: LocationInfo?
        get() {
            try {
                return gson.fromJson(
                    preferences.getString(LAST_SEARCHED_ARRIVAL_KEY, null), LocationInfo::class.java
                )
            } catch (e: Exception) {
                Timber.e("Error getting last searched arrival from prefs $e")
                return null
            }
        }

    override val lastSearchedFlightDates: SelectedDates.FlightDates?
        get() {
            try {
                return gson.fromJson(
                    preferences.getString(LAST_SEARCHED_FLIGHT_DATES_KEY, null),
                    SelectedDates.FlightDates::class.java
                )
            } catch (e: Exception) {
                Timber.e("Error getting last searched flight dates prefs $e")
                return null
            }
        }

    override val lastSearchedDepartAirports: List<AirportDTO>
        get() {
            // An absent key gives an empty list. Malformed JSON is not caught and throws to the
            // caller.
            val jsonLastSearchedDepartAirports = preferences.getString(LAST_SEARCHED_DEPART_AIRPORTS_KEY, null)
                ?: return emptyList()

            // The anonymous TypeToken subclass keeps List<AirportDTO> at runtime, so Gson creates
            // AirportDTO elements rather than maps.
            val lastSearchedDepartAirportsType = object : TypeToken<List<AirportDTO>>() {}.type
            return gson.fromJson(jsonLastSearchedDepartAirports, lastSearchedDepartAirportsType)
        }

    override val lastSearchedArriveAirports: List<AirportDTO>
        get() {
            val jsonLastSearchedArriveAirports = preferences.getString(LAST_SEARCHED_ARRIVE_AIRPORTS_KEY, null) ?: return emptyList()

            val lastSearchedArriveAirportsType = object : TypeToken<List<AirportDTO>>() {}.type
            return gson.fromJson(jsonLastSearchedArriveAirports, lastSearchedArriveAirportsType)
        }

    override val isUpdateSearchResults get() =
        preferences.getBoolean(UPDATE_SEARCH_RESULTS_KEY, false)

    /**
     * The default Long.MAX_VALUE is larger than any real timestamp, so an unset trigger compares
     * as later than any current time.
     */
    override val resultsOutdatedTriggerTime: Long get() =
        preferences.getLong(RESULTS_OUTDATED_TRIGGER_TIME_KEY, Long.MAX_VALUE)

    override fun setLastSearchedDeparture(locationInfo: LocationInfo?) {
        preferences.edit()
            .putString(
                LAST_SEARCHED_DEPARTURE_KEY,
                if (locationInfo == null) null else gson.toJson(locationInfo)
            )
            .apply()
    }

    override fun setLastSearchedArrival(locationInfo: LocationInfo?) {
        preferences.edit()
            .putString(
                LAST_SEARCHED_ARRIVAL_KEY,
                if (locationInfo == null) null else gson.toJson(locationInfo)
            )
            .apply()
    }

    override fun setLastSearchedFlightDates(flightDates: SelectedDates.FlightDates?) {
        preferences.edit()
            .putString(
                LAST_SEARCHED_FLIGHT_DATES_KEY,
                if (flightDates == null) null else gson.toJson(flightDates)
            )
            .apply()
    }

    /**
     * An empty list is stored as "[]", so reading it back gives an empty list, just as an absent
     * key does.
     */
    override fun setLastSearchedDepartAirports(airports: List<AirportDTO>) {
        preferences.edit()
            .putString(LAST_SEARCHED_DEPART_AIRPORTS_KEY, gson.toJson(airports))
            .apply()
    }

    override fun setLastSearchedArriveAirports(airports: List<AirportDTO>) {
        preferences.edit()
            .putString(LAST_SEARCHED_ARRIVE_AIRPORTS_KEY, gson.toJson(airports))
            .apply()
    }

    override fun setUpdateSearchResults(value: Boolean) {
        preferences.edit()
            .putBoolean(UPDATE_SEARCH_RESULTS_KEY, value)
            .apply()
        // Updating the flow after apply() means collectors see the flag only after the in-memory
        // preferences hold it.
        mutableUpdateSearchResults.value = value
    }

    /**
     * Unlike the refresh flag, this timestamp has no flow, so readers must poll
     * resultsOutdatedTriggerTime.
     */
    override fun setResultsOutdatedTriggerTime(timeStamp: Long) {
        preferences.edit()
            .putLong(RESULTS_OUTDATED_TRIGGER_TIME_KEY, timeStamp)
            .apply()
    }

    /**
     * Only the locations and airport lists are removed. The flight dates, refresh flag and trigger
     * time remain, and the flow is left untouched.
     */
    override fun clear() {
        preferences.edit()
            .remove(LAST_SEARCHED_DEPARTURE_KEY)
            .remove(LAST_SEARCHED_ARRIVAL_KEY)
            .remove(LAST_SEARCHED_DEPART_AIRPORTS_KEY)
            .remove(LAST_SEARCHED_ARRIVE_AIRPORTS_KEY)
            .apply()
    }
}
