/*
 * Keeps the favorite tickets list in FavoriteFlightsPreferences and exposes it as a StateFlow.
 * Each change loads the whole stored list, edits a mutable copy and saves it back.
 */
package app.flights.tickets

import com.welvono.sdk.internal.core.prefs.flights.FavoriteFlightsPreferences
import com.welvono.sdk.internal.domain.flights.TicketsInfo
import kotlinx.coroutines.flow.StateFlow

internal class TicketsInfoRepository(
    private val prefs: FavoriteFlightsPreferences,
) {

    /**
     * This is a getter, so each read calls observeFavoriteFlights again.
     */
    val tickets: StateFlow<List<TicketsInfo>>
        get() = prefs.observeFavoriteFlights()

    /**
     * New tickets are inserted at index 0, so the newest favorite comes first; duplicates are not
     * checked.
     */
    fun addTicket(info: TicketsInfo) {
        prefs
            .loadFavoriteFlights()
            .toMutableList()
            .apply { add(0, info) }
            .also { prefs.saveFavoriteFlights(it) }
    }

    /**
     * remove drops only the first element equal to info; with no match the unchanged list is still
     * saved.
     */
    fun removeTicket(info: TicketsInfo) {
        prefs
            .loadFavoriteFlights()
            .toMutableList()
            .apply { remove(info) }
            .also { prefs.saveFavoriteFlights(it) }
    }
}
