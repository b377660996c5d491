/*
 * End-to-end Robolectric test of the flights filters screen over TestServer results. It picks a
 * sort order in a sheet and moves the stops slider with touch events, then applies and reopens the
 * screen to see both values kept. It opens the transfer-airports sheet to check that it lists
 * names, then resets the filters. Last, it lowers the return travel-time slider and checks the
 * result items. openFilters, touch and settle are shared helpers, and settle waits through
 * waitUntil for up to 20 seconds.
 */
package com.welvono.sdk.flights.ui

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import app.ui.items.FlightTicketItem
import com.google.android.material.slider.Slider
import com.welvono.sdk.R
import com.welvono.sdk.TestServer
import com.welvono.sdk.waitUntil
import com.welvono.sdk.TravelSdkActivity
import com.welvono.sdk.config.SdkConfig
import com.welvono.sdk.config.TravelSdk
import com.welvono.sdk.flights.ui.fragments.SearchResultsFragment
import com.welvono.sdk.flights.ui.fragments.SearchResultsFragmentArgs
import com.welvono.sdk.internal.domain.common.calendar.SelectedDates
import com.welvono.sdk.internal.domain.flights.LocationInfo
import com.welvono.sdk.internal.domain.flights.TicketsInfo
import com.welvono.sdk.internal.domain.flights.Type
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The filters screen of the results: a sheet's answer and a slider change survive Apply; Reset clears them; the return
 * travel time limits the return leg; a sheet keeps its names after a filter.
 */
@RunWith(RobolectricTestRunner::class)
class FiltersTest {

    @Test
    fun appliedFiltersComeBackAndResetClearsThem() {
        TestServer.use()
        val app = RuntimeEnvironment.getApplication()
        TravelSdk.init(app, SdkConfig(marker = "m", apiKey = "k"))
        TravelSdk.showScreen(app, TravelSdk.Screen.FLIGHTS)
        val activity = Robolectric.buildActivity(TravelSdkActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        val nav = host.navController
        fun place(code: String, name: String) = LocationInfo(Type.CITY, code, name, code, name, null, "0:0", null, null)
        val day = LocalDate.now().plusDays(10)
        val trip = TicketsInfo(place("BER", "Berlin"), place("ROM", "Rome"), SelectedDates.FlightDates(day, day.plusDays(5)))
        nav.navigate(R.id.toSearchResultsFragment, SearchResultsFragmentArgs(trip).toBundle())

        fun screen() = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        // Retries the filter button click until the filters destination is current. It then waits
        // separately for the apply button, because the destination can change before the
        // fragment's view is inflated.
        fun openFilters(): View {
            settle {
                if (nav.currentDestination?.id != R.id.filtersFragment) screen().findViewById<View>(R.id.filter_button)?.performClick()
                nav.currentDestination?.id == R.id.filtersFragment
            }
            settle { screen().findViewById<View>(R.id.apply_button) != null }
            return screen()
        }
        fun text(view: View, id: Int) = view.findViewById<TextView>(id)!!.text.toString()

        var filters = openFilters()
        assertEquals("Any", text(filters, R.id.stops_value))
        // The sort sheet is found as the DialogFragment whose view holds recycler_view. Its list
        // must be measured and laid out before getChildAt can return rows.
        filters.findViewById<View>(R.id.sort_row)!!.performClick()
        settle { host.childFragmentManager.fragments.any { it is DialogFragment && it.view?.findViewById<View>(R.id.recycler_view) != null } }
        val sortList = host.childFragmentManager.fragments.first { it is DialogFragment }.requireView().findViewById<ViewGroup>(R.id.recycler_view)!!
        sortList.measure(1080, 4000); sortList.layout(0, 0, 1080, 4000)
        // The second row of the sort list is expected to be "Cheapest first".
        sortList.getChildAt(1).performClick()
        settle { text(filters, R.id.sort_value) == "Cheapest first" }

        // A touch at the left end sets the slider to its lowest value, which for stops the label
        // shows as "Direct flights only".
        val stops = filters.findViewById<Slider>(R.id.stops_slider)!!
        stops.measure(1080, 200); stops.layout(0, 0, 1080, 200)
        touch(stops, MotionEvent.ACTION_DOWN); touch(stops, MotionEvent.ACTION_UP)
        settle { text(filters, R.id.stops_value) == "Direct flights only" }
        // Apply returns to the results; the values checked after reopening come from the applied
        // filters, not from the earlier screen.
        filters.findViewById<View>(R.id.apply_button)!!.performClick()
        settle { nav.currentDestination?.id == R.id.searchResultsFragment }

        filters = openFilters()
        assertEquals("Cheapest first", text(filters, R.id.sort_value))
        assertEquals("Direct flights only", text(filters, R.id.stops_value))
        // A sheet opened after a filter names every transfer airport, though no direct flight has one.
        filters.findViewById<View>(R.id.transfer_airports_row)!!.performClick()
        settle { host.childFragmentManager.fragments.any { it is DialogFragment && it.view != null } }
        val sheet = host.childFragmentManager.fragments.first { it is DialogFragment } as DialogFragment
        sheet.requireView().run { measure(1080, 6000); layout(0, 0, 1080, 6000) }
        // Collects the text of every leaf view that is a TextView, depth first. TextViews are not
        // ViewGroups, so each text is read once.
        fun texts(v: View): List<String> =
            if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())
        val rows = texts(sheet.requireView())
        // The rows must include "Select all", and no row may be a bare one-to-three-character code
        // of capitals and digits, so rows show names rather than codes. The row list is the
        // failure message.
        assertTrue(rows.toString(), "Select all" in rows && rows.none { it.matches(Regex("[A-Z0-9]{1,3}")) })
        // Cancelling the dialog closes the sheet without confirming, so the wait below is only for
        // the filters destination to be current again.
        sheet.dialog!!.cancel()
        settle { nav.currentDestination?.id == R.id.filtersFragment }
        // Reset is checked on the same view, so it must update labels in place: sort back to
        // "Recommended" and stops back to "Any".
        filters.findViewById<View>(R.id.reset_button)!!.performClick()
        settle { text(filters, R.id.sort_value) == "Recommended" && text(filters, R.id.stops_value) == "Any" }

        // Travel time, return at its lowest: only tickets whose return leg fits are left, the outbound leg stays free.
        val back = filters.findViewById<Slider>(R.id.return_trip_duration_slider)!!
        // The return slider needs a size before the touch can map x = 1 to its left end.
        back.measure(1080, 200); back.layout(0, 0, 1080, 200)
        touch(back, MotionEvent.ACTION_DOWN); touch(back, MotionEvent.ACTION_UP)
        settle { text(filters, R.id.return_trip_duration_value) != "Any" }
        // Moving the return slider must leave the outbound duration label at "Any".
        assertEquals("Any", text(filters, R.id.trip_duration_value))
        filters.findViewById<View>(R.id.apply_button)!!.performClick()
        // Sums every "number h" or "number min" part into minutes, so "2 h 35 min" gives 120 + 35
        // = 155.
        fun minutes(time: String) = Regex("(\\d+) (h|min)").findAll(time).sumOf { it.groupValues[1].toInt() * if (it.groupValues[2] == "h") 60 else 1 }
        // Passes once the results are non-empty, every return leg (arrive) lasts at most the
        // slider's lowest value in minutes, and at least one outbound leg is longer than that. The
        // last part shows that the outbound leg was not filtered too.
        settle {
            val items = (host.childFragmentManager.primaryNavigationFragment as? SearchResultsFragment)?.viewModel?.state?.value?.items
                .orEmpty().filterIsInstance<FlightTicketItem>()
            items.isNotEmpty() && items.all { minutes(it.arrive!!.flightTime) <= back.valueFrom } &&
                items.any { minutes(it.depart.flightTime) > back.valueFrom }
        }
    }

    /** A touch at the slider's left end, where its lowest value lies. */
    private fun touch(slider: Slider, action: Int) {
        // Down time and event time are the same instant, x = 1 is the left edge, y is the vertical
        // middle and no meta keys are held.
        val now = SystemClock.uptimeMillis()
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1f, slider.height / 2f, 0))
    }

    private fun settle(condition: () -> Boolean) = waitUntil(20_000, condition)
}
