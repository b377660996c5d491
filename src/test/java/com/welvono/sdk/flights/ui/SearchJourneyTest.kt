/*
 * Robolectric tests for the flights search form and the calendar price colours. The journey test
 * starts the SDK activity against TestServer. It chooses a destination from the airport sheet,
 * swaps the places and picks two calendar days. It then presses Search and reads the TicketsInfo
 * passed to the results destination. The calendar test builds price items for five days directly
 * and checks which items get the success colour. The sheet, clickables and settle helpers find
 * open dialogs, lay out and collect clickable views, and wait up to 15 seconds.
 */
package com.welvono.sdk.flights.ui

import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.welvono.sdk.R
import com.welvono.sdk.TestServer
import com.welvono.sdk.waitUntil
import com.welvono.sdk.TravelSdkActivity
import com.welvono.sdk.config.SdkConfig
import com.welvono.sdk.config.TravelSdk
import com.welvono.sdk.flights.ui.builders.CalendarPriceItemsBuilder
import com.welvono.sdk.internal.domain.flights.calendar.CalendarPriceDTO
import com.welvono.sdk.internal.ui.utils.getColorFromAttr
import com.welvono.sdk.internal.domain.flights.TicketsInfo
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The search form: places from the airport sheet, swap, dates, passengers, then Search opens the results. */
@RunWith(RobolectricTestRunner::class)
class SearchJourneyTest {

    @Test
    fun theFormCollectsATripAndOpensItsResults() {
        TestServer.use()
        val app = RuntimeEnvironment.getApplication()
        TravelSdk.init(app, SdkConfig(marker = "m", apiKey = "k"))
        TravelSdk.showScreen(app, TravelSdk.Screen.FLIGHTS)
        val activity = Robolectric.buildActivity(TravelSdkActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        val form = host.childFragmentManager.primaryNavigationFragment!!
        fun input(id: Int) = form.requireView().find<View>(id).find<TextView>(R.id.tv_input)
        // The origin is filled by the form itself; the swap check below expects it to be London,
        // LON.
        settle { input(R.id.origin_input).text.isNotEmpty() }

        form.requireView().find<View>(R.id.destination_input).performClick()
        // Clicking the destination input opens the airport sheet, found as the dialog whose view
        // holds search_input.
        val airports = sheet(form, R.id.search_input)
        airports.requireView().find<EditText>(R.id.search_input).setText("rom")
        val list = airports.requireView().find<RecyclerView>(R.id.list)
        // Waits for between 1 and 10 matches for "rom" with at least one clickable row. The first
        // clickable row is taken as Rome.
        settle { list.adapter!!.itemCount in 1..10 && clickables(list).isNotEmpty() }
        clickables(list).first().performClick()
        settle { input(R.id.destination_input).text.toString() == "Rome, ROM" }

        form.requireView().find<View>(R.id.swap_button).performClick()
        settle { input(R.id.origin_input).text.toString() == "Rome, ROM" }
        // After the swap the former origin, the form's default London, is now the destination.
        assertEquals("London, LON", input(R.id.destination_input).text.toString())

        form.requireView().find<View>(R.id.dates_input).performClick()
        val calendar = sheet(form, R.id.calendar_view)
        // The calendar's day cells are collected in layout order; clicking indexes 2 and 6 picks
        // two days four apart, as the last assertion expects.
        val days = clickables(calendar.requireView().find<View>(R.id.calendar_view))
        days[2].performClick()
        days[6].performClick()
        // Confirm is enabled only once both days are chosen, so the test waits for it before
        // clicking.
        settle { calendar.requireView().find<View>(R.id.confirm_button).isEnabled }
        calendar.requireView().find<View>(R.id.confirm_button).performClick()
        settle { input(R.id.dates_input).text.isNotEmpty() }

        form.requireView().find<View>(R.id.search_button).performClick()
        val navController = host.navController
        // Navigation to the results happens within the click, so the destination is checked
        // without waiting.
        assertEquals(R.id.searchResultsFragment, navController.currentDestination?.id)
        // The trip travels to the results under the "ticketsInfo" argument key.
        val info = navController.currentBackStackEntry!!.arguments!!.getParcelable("ticketsInfo", TicketsInfo::class.java)
        assertNotNull(info)
        assertEquals("ROM", info!!.from?.iata)
        assertEquals("LON", info.to?.iata)
        assertEquals(info.dates.departDate!!.plusDays(4), info.dates.returnDate)
    }

    /**
     * Like findViewById but throws NullPointerException when the view is missing, so a failing
     * lookup fails the test.
     */
    private fun <T : View> View.find(id: Int): T = findViewById<T>(id)!!

    /** The open sheet of [parent] that holds the view [id]. */
    @Test
    fun theCalendarColoursTheCheapestFifthOfEachMonth() {
        // Five days from 11 to 15 March 2027 at noon UTC are priced 500, 300, 100, 400 and 200
        // EUR. A fifth of five days is one day, so only the 100 item should get the success
        // colour.
        val app = RuntimeEnvironment.getApplication()
        fun day(d: Int, price: Double) = CalendarPriceDTO(Date.from(LocalDate.of(2027, 3, 10 + d).atTime(12, 0).atZone(ZoneOffset.UTC).toInstant()), price, "EUR")
        val items = CalendarPriceItemsBuilder(app).buildPriceItems(listOf(day(1, 500.0), day(2, 300.0), day(3, 100.0), day(4, 400.0), day(5, 200.0)))
        // The expected colour is resolved from the SDK theme, as the builder is expected to do
        // from the same attribute.
        val success = ContextThemeWrapper(app, R.style.Theme_TravelApp).getColorFromAttr(R.attr.ta_success)
        assertEquals(listOf("100"), items.filter { it.color == success }.map { it.price })
    }

    /**
     * Waits for an added DialogFragment of parent whose view holds id, then returns it; matching
     * on id tells one sheet from another.
     */
    private fun sheet(parent: Fragment, id: Int): DialogFragment {
        fun open() = parent.childFragmentManager.fragments
            .firstOrNull { it is DialogFragment && it.isAdded && it.view?.findViewById<View>(id) != null }
        settle { open() != null }
        return open() as DialogFragment
    }

    /**
     * Measures and lays out root first so isShown reflects the frame. It then collects, depth
     * first, every shown and enabled view with a click listener, leaving out root itself.
     */
    private fun clickables(root: View): List<View> {
        root.measure(1080, 4000)
        root.layout(0, 0, 1080, 4000)
        val found = mutableListOf<View>()
        fun walk(v: View) {
            if (v.isShown && v.isEnabled && v.hasOnClickListeners() && v !== root) found.add(v)
            if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        walk(root)
        return found
    }

    private fun settle(condition: () -> Boolean) = waitUntil(15_000, condition)

}
