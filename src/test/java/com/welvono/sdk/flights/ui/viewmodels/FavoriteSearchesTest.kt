/*
 * Robolectric test of saved flight searches, run against TestServer with favourites enabled. It
 * builds the results and favourites view models through the injected factories of their fragments,
 * without showing either screen. It sends intentions through each model's channel and idles the
 * main looper before reading state. It then checks how a search is starred, saved, found starred
 * again and removed from either screen. Each step's assertion depends on the saved list left by
 * the steps before it, so their order matters.
 */
package com.welvono.sdk.flights.ui.viewmodels

import android.os.Looper
import app.ui.items.FlightItem
import com.welvono.sdk.TestServer
import com.welvono.sdk.config.SdkConfig
import com.welvono.sdk.config.TravelSdk
import com.welvono.sdk.flights.di.FlightsComponent
import com.welvono.sdk.flights.ui.fragments.FlightsFavoritesFragment
import com.welvono.sdk.flights.ui.fragments.SearchResultsFragment
import com.welvono.sdk.flights.ui.viewmodels.FlightSearchViewModel.Intention
import com.welvono.sdk.internal.domain.common.calendar.SelectedDates
import com.welvono.sdk.internal.domain.flights.LocationInfo
import com.welvono.sdk.internal.domain.flights.TicketsInfo
import com.welvono.sdk.internal.domain.flights.Type
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Saved searches: the results star saves a search once, without the ticket link it was opened
 * from, a later search of the same trip starts starred, and both the star and the favourites list
 * remove it again.
 */
@RunWith(RobolectricTestRunner::class)
class FavoriteSearchesTest {

    @Test
    fun aSearchIsSavedOnceAndRemovedFromEitherScreen() {
        TestServer.use()
        TravelSdk.init(RuntimeEnvironment.getApplication(), SdkConfig(marker = "m", apiKey = "k", flightsFavoritesEnabled = true))
        // Each view model comes from its fragment's injected factory. The fragments are created
        // only to receive injection.
        val results = SearchResultsFragment().also { FlightsComponent.get().inject(it) }.vmFactory.create(FlightSearchViewModel::class.java)
        val favorites = FlightsFavoritesFragment().also { FlightsComponent.get().inject(it) }.vmFactory.create(TicketsViewModel::class.java)
        fun idle() = shadowOf(Looper.getMainLooper()).idle()
        // Queues all the given intentions, then idles the main looper once, so state is read after
        // every one has been handled.
        fun send(vararg intents: Intention) = intents.forEach { results.intentions.trySend(it) }.also { idle() }
        // Starring takes two intentions: ToggleFavorite followed by UpdateFavorite.
        fun star() = send(Intention.ToggleFavorite, Intention.UpdateFavorite)
        fun city(code: String) = LocationInfo(Type.CITY, code, code, code, code, null, "0:0", null, null)
        // A route no other test saves.
        val trip = TicketsInfo(city("HAM"), city("VIE"), SelectedDates.FlightDates(LocalDate.now().plusDays(33)))
        // Only searches to VIE are kept, so favourites saved by other tests do not change the
        // counts.
        fun saved() = favorites.state.value.items.filterIsInstance<FlightItem>().map { it.ticketsInfo }.filter { it.to?.iata == "VIE" }

        // The search carries fromLink and signature "T9", yet the saved entry must equal trip
        // without them. Saving therefore stores the trip stripped of those link fields.
        send(Intention.Search(trip.copy(fromLink = true, signature = "T9"), fromInfo = true))
        assertFalse(results.state.value.isFavorite)
        star()
        assertEquals(listOf(trip), saved())

        // A later search with another signature is still starred, so matching ignores the link
        // fields too.
        send(Intention.Search(trip.copy(fromLink = true, signature = "T10"), fromInfo = true))
        assertTrue(results.state.value.isFavorite)
        // UpdateFavorite alone on a starred search must not add a second entry.
        send(Intention.UpdateFavorite)
        assertEquals(listOf(trip), saved())
        star()
        assertEquals(emptyList<TicketsInfo>(), saved())

        // The search is saved again so it can be removed from the favourites screen instead.
        star()
        favorites.intentions.trySend(TicketsViewModel.TicketsAction.TicketSelected(saved().single()))
        idle()
        assertEquals(emptyList<TicketsInfo>(), saved())
        // After removal from the list, a new search of the trip starts unstarred.
        send(Intention.Search(trip, fromInfo = true))
        assertFalse(results.state.value.isFavorite)
    }
}
