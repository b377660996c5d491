/*
 * Saves one Berlin to Munich search straight into the favourite-flights preferences, then opens
 * the info screen with favourites turned on. It taps through to check that the results destination
 * receives that same TicketsInfo and the fromInfo flag.
 */
package com.welvono.sdk.feature.info

import com.welvono.sdk.R
import com.welvono.sdk.config.EnabledInfoItems
import com.welvono.sdk.config.SdkConfig
import com.welvono.sdk.internal.di.ComponentHolder
import com.welvono.sdk.internal.domain.common.calendar.SelectedDates
import com.welvono.sdk.internal.domain.flights.LocationInfo
import com.welvono.sdk.internal.domain.flights.TicketsInfo
import com.welvono.sdk.internal.domain.flights.Type
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The favourites screen of the info graph: a saved search opens its flight results there. */
@RunWith(RobolectricTestRunner::class)
class FavoritesTest {

    /**
     * Puts the code into two fields and the city into two fields, with a fixed country and
     * coordinates and null for the last two.
     */
    private fun airport(code: String, city: String) = LocationInfo(Type.AIRPORT, code, city, code, city, "Germany", "0,0", null, null)

    @Test
    fun aSavedSearchOpensItsResultsInTheInfoGraph() {
        val screen = InfoScreen(
            SdkConfig(marker = "m", apiKey = "k", flightsFavoritesEnabled = true, enabledInfoItems = setOf(EnabledInfoItems.FAVORITES))
        )
        // A departure 20 days ahead keeps the saved date in the future whenever the test runs.
        val search = TicketsInfo(airport("BER", "Berlin"), airport("MUC", "Munich"), SelectedDates.FlightDates(LocalDate.now().plusDays(20)))
        ComponentHolder.holder.favoriteFlightsPreferences().saveFavoriteFlights(listOf(search))

        screen.tap("Favorites")
        assertEquals(R.id.favoritesFragment, screen.navController.currentDestination?.id)
        // The row title joins the two cities with an em dash.
        screen.tap("Berlin — Munich")

        val results = screen.navController.currentBackStackEntry!!
        assertEquals(R.id.searchResultsFragment, results.destination.id)
        assertEquals(search, results.arguments!!.getParcelable<TicketsInfo>("ticketsInfo"))
        assertEquals(true, results.arguments!!.getBoolean("fromInfo"))
    }
}
