/*
 * Exercises the flight results part of the SDK against the stub server: the results list, the
 * ticket card with its buy, seller, baggage, date-strip and share actions, the price chart,
 * favourites and search expiry. Every test first calls openResults. It starts the SDK, launches
 * TravelSdkActivity, navigates to a round-trip search and waits for tickets, and it fills activity
 * and nav, which the other helpers need. openTicketCard builds on it, settle polls a condition for
 * up to 20 seconds, and fragment() returns whatever sits on top of the navigation host, dialogs
 * included.
 */
package com.welvono.sdk.flights

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.items.FlightTicketItem
import app.ui.items.FlightsDividerItem
import app.ui.items.ModalCardItem
import app.ui.items.PriceFlightItem
import app.ui.items.ShowMoreItem
import com.welvono.sdk.R
import com.welvono.sdk.TestServer
import com.welvono.sdk.waitUntil
import com.welvono.sdk.TravelSdkActivity
import com.welvono.sdk.config.SdkConfig
import com.welvono.sdk.config.TravelSdk
import com.welvono.sdk.flights.ui.builders.PriceChartBuilder
import com.welvono.sdk.flights.ui.builders.SearchResultsItemBuilder
import com.welvono.sdk.flights.ui.fragments.FlightsFavoritesFragment
import com.welvono.sdk.flights.ui.fragments.SearchResultsDirections
import com.welvono.sdk.flights.ui.fragments.SearchResultsFragment
import com.welvono.sdk.flights.ui.fragments.TicketCardFragment
import com.welvono.sdk.flights.ui.items.PriceChartItem
import com.welvono.sdk.flights.ui.viewmodels.TicketCardViewModel
import com.welvono.sdk.internal.di.ComponentHolder
import com.welvono.sdk.internal.domain.common.calendar.SelectedDates
import com.welvono.sdk.internal.domain.flights.LocationInfo
import com.welvono.sdk.internal.domain.flights.TicketsInfo
import com.welvono.sdk.internal.domain.flights.Type
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import java.time.DayOfWeek
import java.time.Duration
import java.time.LocalDate
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The results part of FLIGHTS against the stub server: results, ticket card, buy, sellers, price chart, share. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ResultsScreensTest {
    /**
     * Set by openResults; reading it before that throws.
     */
    private lateinit var activity: TravelSdkActivity
    private lateinit var nav: NavController

    private fun city(iata: String, name: String) = LocationInfo(Type.CITY, iata, name, iata, name, "Germany", "0:0", null, null)

    private fun settle(timeoutMs: Long = 20_000, condition: () -> Boolean) = waitUntil(timeoutMs, condition)

    /**
     * The last child of the host's fragment manager is the top destination, so sheets opened
     * through navigation also show up here as DialogFragments.
     */
    private fun fragment() = (activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment)
        .childFragmentManager.fragments.last()

    private fun openResults(from: LocationInfo = city("BER", "Berlin"), to: LocationInfo = city("FRA", "Frankfurt")): SearchResultsFragment {
        TestServer.use()
        val app = RuntimeEnvironment.getApplication()
        TravelSdk.init(app, SdkConfig(marker = "m", apiKey = "k", flightsFavoritesEnabled = true))
        TravelSdk.showScreen(app, TravelSdk.Screen.FLIGHTS)
        activity = Robolectric.buildActivity(TravelSdkActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        nav = (activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).navController
        // The return date is four days after departure, so the price chart has a return chart to
        // fill.
        val dates = SelectedDates.FlightDates(LocalDate.now().plusDays(10), LocalDate.now().plusDays(14))
        nav.navigate(SearchResultsDirections.toSearchResultsFragment(TicketsInfo(from, to, dates)))
        // The cast below waits until the results fragment is actually on top.
        settle { fragment() is SearchResultsFragment }
        val results = fragment() as SearchResultsFragment
        // Both conditions must hold, loading done and at least one ticket row, so tests see a
        // finished list.
        settle { !results.viewModel.state.value.isLoading && results.viewModel.state.value.items.any { it is FlightTicketItem } }
        return results
    }

    /** Opens a ticket's card, or with [direct] the direct-flights row's card (its date strip instead of a price button). */
    private fun openTicketCard(direct: Boolean = false) {
        val results = openResults()
        val list = activity.findViewById<RecyclerView>(R.id.list)!!
        settle { list.childCount > 0 }
        // Only rows now laid out are searched; getOrNull turns a row with no adapter position (-1)
        // into null, which matches neither item type.
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { results.viewModel.state.value.items.getOrNull(list.getChildAdapterPosition(it)).let { if (direct) it is PriceFlightItem else it is FlightTicketItem } }
        row.performClick()
        // The card counts as open only once its price button, or for the direct row its date
        // strip, is shown.
        settle { nav.currentDestination?.id == R.id.ticketCardFragment && activity.findViewById<View>(if (direct) R.id.timesList else R.id.bottomView)?.isShown == true }
    }

    @Test
    fun resultsListTheTicketsOfTheRoute() {
        val results = openResults()
        val items = results.viewModel.state.value.items.filterIsInstance<FlightTicketItem>()
        assertTrue(items.isNotEmpty())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progress)!!.visibility)
        settle { activity.findViewById<RecyclerView>(R.id.list)!!.childCount > 0 }
        // The title inside the app bar joins the two city names from openResults.
        assertEquals("Berlin — Frankfurt", activity.findViewById<View>(R.id.appBar)!!.findViewById<TextView>(R.id.title)!!.text.toString())
    }

    @Test
    fun aTicketOpensItsCardWhosePriceButtonOpensTheSellersPage() {
        openTicketCard()
        val price = activity.findViewById<TextView>(R.id.bottomView)!!
        // The text is passed as the failure message, so a wrong label shows up in the report.
        assertTrue(price.text.toString(), price.text.startsWith("Buy for "))
        price.performClick()
        settle { nav.currentDestination?.id == R.id.buyTicketFragment && activity.findViewById<WebView>(R.id.webView) != null }
        val web = activity.findViewById<WebView>(R.id.webView)!!
        // The web view exists before it loads anything, so the URL is awaited separately.
        settle { shadowOf(web).lastLoadedUrl != null }
        assertTrue(shadowOf(web).lastLoadedUrl, shadowOf(web).lastLoadedUrl.startsWith("http"))
    }

    @Test
    fun anotherDayOnTheDirectFlightsDateStripShowsThatDaysTicket() {
        openTicketCard(direct = true)
        // A strip day shows this label in place of its price when it is the day on the card.
        val selected = activity.getString(R.string.ta_ticket_card_selected)
        fun days() = activity.findViewById<RecyclerView>(R.id.timesList)!!.let { strip -> (0 until strip.childCount).map { strip.getChildAt(it) } }
        fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()
        // Any day other than the current one.
        val day = days().first { it.text(R.id.price) != selected }
        val date = day.text(R.id.date)
        day.performClick()
        settle { activity.findViewById<TextView>(R.id.departureDate)?.text?.toString() == date }
        // The tapped day now carries the selected label instead of a price.
        assertTrue(days().any { it.text(R.id.date) == date && it.text(R.id.price) == selected })
    }

    @Test
    fun theBaggageChoiceOnTheCardIsKeptForTheNextRebuild() {
        openTicketCard()
        val card = fragment() as TicketCardFragment
        // What the card's baggage switch sends when it is turned on.
        card.viewModel.intentions.trySend(TicketCardViewModel.Intention.SetLuggage(true))
        // If the intention is not handled, the flag stays false and settle fails on timeout.
        settle { card.viewModel.state.value.isLuggageChecked }
    }

    @Test
    fun theSellerNameOnTheCardOpensTheSellersSheet() {
        openTicketCard()
        activity.findViewById<View>(R.id.agentName)!!.performClick()
        settle { nav.currentDestination?.id == R.id.sellersFragment }
        // The destination changes before the sheet fragment is added, so each is awaited on its
        // own.
        settle { fragment() is DialogFragment }
        val sheet = fragment() as DialogFragment
        // A sheet without an adapter yet counts as zero sellers.
        settle { (sheet.requireView().findViewById<RecyclerView>(R.id.list)!!.adapter?.itemCount ?: 0) > 0 }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun thePriceChartLoadsDayPricesAndSearchReturnsToTheResults() {
        openResults()
        // The view with the id profile_button opens the price chart sheet.
        activity.findViewById<View>(R.id.profile_button)!!.performClick()
        settle { nav.currentDestination?.id == R.id.priceChartDialogFragment }
        settle { fragment() is DialogFragment }
        val sheet = fragment() as DialogFragment
        val chart = sheet.requireView().findViewById<RecyclerView>(R.id.departure_price_chart)!!
        settle { (chart.adapter?.itemCount ?: 0) > 0 && sheet.requireView().findViewById<View>(R.id.searchButton)!!.isEnabled }
        val back = sheet.requireView().findViewById<RecyclerView>(R.id.return_price_chart)!!
        // getGlobalVisibleRect is true only when part of the view is on screen, and both charts
        // must also have bound bars.
        settle { listOf(chart, back).all { it.childCount > 0 && it.getGlobalVisibleRect(Rect()) } }
        // Under the US default, whose week starts on Sunday, the plain bars name Saturday and Sunday alone.
        val bars = (0 until chart.childCount).map { chart.getChildAt(it) }
            .map { (chart.adapter as AsyncListDifferDelegationAdapter<*>).items[chart.getChildAdapterPosition(it)] as PriceChartItem to it }
            .filter { it.first.state == PriceChartItem.State.NORMAL }
        // The date is the failure message; for each NORMAL bar the day name shows exactly when the
        // date is a Saturday or Sunday.
        bars.forEach { (bar, view) -> assertEquals(bar.date.toString(), bar.date.dayOfWeek in setOf(DayOfWeek.SATURDAY, DayOfWeek.SUNDAY), view.findViewById<View>(R.id.dayName)!!.isVisible) }
        sheet.requireView().findViewById<View>(R.id.searchButton)!!.performClick()
        settle { nav.currentDestination?.id == R.id.searchResultsFragment }
        // Each bar of the chart, the blank ones before today included, stands for a day of its own.
        val days = PriceChartBuilder(activity).buildPriceChartItems(emptyMap(), LocalDate.now()).map { it.date }
        // A duplicated date would make the set smaller than the list, for example 31 bars holding
        // 30 dates.
        assertEquals(days.size, days.toSet().size)
    }

    @Test
    fun theDirectFlightsBlockHasItsHeaderAndAShowMoreFooterThatOpensThePriceChart() {
        // This route, unlike the default one, is awaited until its items include the show-more
        // footer.
        val results = openResults(city("LON", "London"), city("IST", "Istanbul"))
        settle { results.viewModel.state.value.items.any { it is ShowMoreItem } }
        val items = results.viewModel.state.value.items
        assertTrue(items.first() is ModalCardItem)
        val list = activity.findViewById<RecyclerView>(R.id.list)!!
        // The first row must be on screen before the list is scrolled to the footer.
        settle { list.findViewHolderForAdapterPosition(0)?.itemView?.isShown == true }
        val footer = items.indexOfFirst { it is ShowMoreItem }
        list.scrollToPosition(footer)
        settle { list.findViewHolderForAdapterPosition(footer)?.itemView?.isShown == true }
        // The click goes to the footer's button, not to its row.
        list.findViewHolderForAdapterPosition(footer)!!.itemView.findViewById<View>(R.id.showMoreButton)!!.performClick()
        settle { nav.currentDestination?.id == R.id.priceChartDialogFragment }
        // Direct flights without a schedule give no rows: the block keeps its header and closes with a divider.
        val empty = SearchResultsItemBuilder(activity, ComponentHolder.holder.commonPreferences(), MutableStateFlow("en"))
            .createResultItems(emptyList(), isLimitReached = false)
        // Only the item classes are compared, not their content.
        assertEquals(listOf(ModalCardItem::class, FlightsDividerItem::class), empty.map { it::class })
    }

    @Test
    fun shareOnTheCardOpensTheShareSheetWithTheTicketImage() {
        openTicketCard()
        settle { activity.findViewById<View>(R.id.share)?.isShown == true }
        activity.findViewById<View>(R.id.share)!!.performClick()
        settle { nav.currentDestination?.id == R.id.shareDialog }
        settle { fragment() is DialogFragment }
        val image = (fragment() as DialogFragment).requireView().findViewById<android.widget.ImageView>(R.id.image)!!
        // A non-null drawable means the ticket image was set on the sheet.
        assertTrue(image.drawable != null)
    }

    @Test
    fun aSavedSearchIsListedInTheFavouritesAndHandedBackWhenTapped() {
        val results = openResults()
        activity.findViewById<View>(R.id.favorite_button)!!.performClick()
        settle { results.viewModel.state.value.isFavorite }
        var handedBack: TicketsInfo? = null
        // Registered before the favourites list exists so its result under this key cannot be
        // missed; the route arrives under "ticketsInfo".
        activity.supportFragmentManager.setFragmentResultListener("flights_search_fav", activity) { _, bundle ->
            handedBack = bundle.getParcelable("ticketsInfo")
        }
        // Added straight onto the content view, outside navigation; commitNow makes its view exist
        // before the list is looked up.
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, FlightsFavoritesFragment.newInstance()).commitNow()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        settle { list.childCount > 0 }
        list.getChildAt(0).performClick()
        settle { handedBack != null }
        // The saved search's destination, FRA from openResults.
        assertEquals("FRA", handedBack!!.to?.iata)
    }

    @Test
    fun anExpiredSearchAsksToSearchAgainAndDoesSo() {
        val results = openResults()
        // Kept to tell the new search apart from the expired one.
        val firstSearch = results.viewModel.state.value.searchId
        // Moves the main looper's clock forward 16 minutes, running every task due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(16))
        settle { results.viewModel.state.value.isSearchExpired }
        // The prompt is a child of the results fragment, not a navigation destination.
        settle { results.childFragmentManager.fragments.any { it is DialogFragment } }
        val dialog = results.childFragmentManager.fragments.first { it is DialogFragment }
        val searchAgain = dialog.requireView().findViewById<Button>(R.id.positive_button)!!
        // The text colour against the button tint must exceed a 4.5 contrast ratio.
        assertTrue(ColorUtils.calculateContrast(searchAgain.currentTextColor, searchAgain.backgroundTintList!!.defaultColor) > 4.5)
        searchAgain.performClick()
        // A new, non-empty search id shows that a fresh search was started.
        settle { results.viewModel.state.value.searchId.let { it.isNotEmpty() && it != firstSearch } }
        // The expired flag is cleared and the list is filled again.
        settle { !results.viewModel.state.value.isSearchExpired && results.viewModel.state.value.items.any { it is FlightTicketItem } }
    }
}
