/*
 * Opens the card of a Berlin to Madrid ticket whose transfer is tagged with an airport change,
 * then checks that the views beside two of its notes open their sheets with the expected texts.
 * The test finds the ticket through the view-model items, scrolls the results list to the same
 * index and taps that row. It then searches the card's view tree for the note texts and taps the
 * view next to each. The airport change note leads to the big info sheet; after popping back, the
 * night transfer note leads to the small one.
 */
package com.welvono.sdk.flights

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.items.FlightTicketItem
import com.welvono.sdk.R
import com.welvono.sdk.TestServer
import com.welvono.sdk.waitUntil
import com.welvono.sdk.TravelSdkActivity
import com.welvono.sdk.config.SdkConfig
import com.welvono.sdk.config.TravelSdk
import com.welvono.sdk.flights.ui.fragments.BigInfoFragment
import com.welvono.sdk.flights.ui.fragments.SearchResultsDirections
import com.welvono.sdk.flights.ui.fragments.SearchResultsFragment
import com.welvono.sdk.flights.ui.fragments.SmallInfoFragment
import com.welvono.sdk.internal.domain.common.calendar.SelectedDates
import com.welvono.sdk.internal.domain.flights.LocationInfo
import com.welvono.sdk.internal.domain.flights.TicketsInfo
import com.welvono.sdk.internal.domain.flights.Type
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** A ticket's transfer notes on its card open the sheet of their kind: Berlin-Madrid changes London airports overnight. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TicketNotesTest {
    private fun settle(condition: () -> Boolean) = waitUntil(20_000, condition)

    @Test
    fun theAirportChangeAndNightTransferNotesOpenTheBigAndSmallInfoSheets() {
        TestServer.use()
        val app = RuntimeEnvironment.getApplication()
        TravelSdk.init(app, SdkConfig(marker = "m", apiKey = "k"))
        TravelSdk.showScreen(app, TravelSdk.Screen.FLIGHTS)
        val activity = Robolectric.buildActivity(TravelSdkActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        val nav = host.navController
        fun city(iata: String, name: String) = LocationInfo(Type.CITY, iata, name, iata, name, "", "0:0", null, null)
        // No return date, so this is a one-way search.
        val dates = SelectedDates.FlightDates(LocalDate.now().plusDays(10), null)
        nav.navigate(SearchResultsDirections.toSearchResultsFragment(TicketsInfo(city("BER", "Berlin"), city("MAD", "Madrid"), dates)))
        // lastOrNull keeps the check from throwing while the host has no child yet.
        settle { host.childFragmentManager.fragments.lastOrNull() is SearchResultsFragment }
        val results = host.childFragmentManager.fragments.last() as SearchResultsFragment
        val airportChange = activity.getString(R.string.ta_search_results_airport_change)
        // Index into the view-model items, or -1 when no ticket has a transfer tagged with the
        // airport change text; it is reused as the adapter position, so items and rows must line
        // up one to one.
        fun notedTicket() = results.viewModel.state.value.items.indexOfFirst { it is FlightTicketItem && it.depart.transfers.any { t -> airportChange in t.tag } }
        // Picked once every seller has answered, so that later answers move no row under the tap.
        settle { !results.viewModel.state.value.isLoading && notedTicket() >= 0 }
        val position = notedTicket()
        val list = activity.findViewById<RecyclerView>(R.id.list)!!
        list.scrollToPosition(position)
        // The holder only exists once the scrolled row is bound.
        settle { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // The info icon beside a note's text on the card (not on the hidden copy kept for screenshots).
        fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        // A note's text is its string formatted with "London", and the icon is taken as the second
        // child of that text's parent.
        fun iconOf(note: Int): View? = activity.findViewById<RecyclerView>(R.id.container)?.let { all(it) }
            ?.firstOrNull { it is TextView && it.isShown && it.text.toString() == activity.getString(note, "London") }
            ?.let { (it.parent as ViewGroup).getChildAt(1) }
        // The card's content can arrive after the destination change, so the icon is awaited as
        // well.
        settle { nav.currentDestination?.id == R.id.ticketCardFragment && iconOf(R.string.ta_airport_change) != null }

        iconOf(R.string.ta_airport_change)!!.performClick()
        settle { nav.currentDestination?.id == R.id.bigInfoFragment && host.childFragmentManager.fragments.last() is BigInfoFragment }
        val big = host.childFragmentManager.fragments.last().requireView()
        assertEquals("Airport change", big.findViewById<TextView>(R.id.title)!!.text.toString())
        assertEquals("The next flight leaves from another airport.", big.findViewById<TextView>(R.id.text)!!.text.toString())

        // Back to the card, whose notes are looked up again for the second tap.
        nav.popBackStack()
        settle { nav.currentDestination?.id == R.id.ticketCardFragment }
        iconOf(R.string.ta_night_transfer)!!.performClick()
        settle { nav.currentDestination?.id == R.id.smallInfoFragment && host.childFragmentManager.fragments.last() is SmallInfoFragment }
        val small = host.childFragmentManager.fragments.last().requireView()
        assertEquals("Night transfer", small.findViewById<TextView>(R.id.title)!!.text.toString())
        // The small sheet shows its body in a subtitle view, not in a text view as the big one
        // does.
        assertEquals("This transfer takes place at night.", small.findViewById<TextView>(R.id.subtitle)!!.text.toString())
    }
}
