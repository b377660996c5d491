/*
 * Keeps the favorite flights as one JSON array under a single key. The list is mirrored in a
 * StateFlow that is seeded from disk at construction and replaced on each save.
 */
package com.welvono.sdk.internal.core.prefs.flights

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welvono.sdk.internal.domain.flights.TicketsInfo
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.MutableStateFlow

internal class FavoriteFlightsPreferencesImpl(
    private val preferences: SharedPreferences,
    private val gson: Gson
) : FavoriteFlightsPreferences {

    private companion object {
        private const val FAVORITE_FLIGHTS_KEY = "favorite_flights"
    }

    /**
     * Changes written to the file by anything other than saveFavoriteFlights do not reach this
     * flow.
     */
    private val mutableFavoriteFlights: MutableStateFlow<List<TicketsInfo>> = MutableStateFlow(loadFavoriteFlights())

    override fun saveFavoriteFlights(favoriteFlights: List<TicketsInfo>) {
        preferences.edit()
            .putString(FAVORITE_FLIGHTS_KEY, gson.toJson(favoriteFlights))
            .apply()
        mutableFavoriteFlights.value = favoriteFlights
    }

    override fun loadFavoriteFlights(): List<TicketsInfo> {
        // A missing key returns an empty list. TypeToken preserves the TicketsInfo element type
        // for Gson.
        val jsonFavoriteFlights = preferences.getString(FAVORITE_FLIGHTS_KEY, null) ?: return emptyList()

        val listFavoriteFlightsType = object : TypeToken<List<TicketsInfo>>() {}.type
        return gson.fromJson(jsonFavoriteFlights, listFavoriteFlightsType)
    }

    override fun observeFavoriteFlights(): StateFlow<List<TicketsInfo>> = mutableFavoriteFlights.asStateFlow()
}
