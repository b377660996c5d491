/*
 * Declares saving, one-off loading and observing of the stored favorite flight list.
 */
package com.welvono.sdk.internal.core.prefs.flights

import com.welvono.sdk.internal.domain.flights.TicketsInfo
import kotlinx.coroutines.flow.StateFlow

internal interface FavoriteFlightsPreferences {
    fun saveFavoriteFlights(favoriteFlights: List<TicketsInfo>)
    fun loadFavoriteFlights(): List<TicketsInfo>
    fun observeFavoriteFlights(): StateFlow<List<TicketsInfo>>
}
