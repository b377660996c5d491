/*
 * Robolectric tests for the list sheets on the flights filters screen. The first test checks that
 * a view state's allSelected flag compares airline codes, not counts. The second test starts the
 * SDK activity against TestServer and navigates to the results for a Berlin to Rome trip. It waits
 * for loading to finish and opens the filters. It then drives the agents and transfer-airports
 * sheets through useSheet and checks the summary label under each row. Every wait goes through
 * settle, which pumps the main looper until its condition holds or 20 seconds of real time pass.
 */
package com.welvono.sdk.flights.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import com.welvono.sdk.R
import com.welvono.sdk.TestServer
import com.welvono.sdk.TravelSdkActivity
import com.welvono.sdk.config.SdkConfig
import com.welvono.sdk.config.TravelSdk
import com.welvono.sdk.flights.ui.fragments.SearchResultsFragment
import com.welvono.sdk.flights.ui.fragments.SearchResultsFragmentArgs
import com.welvono.sdk.flights.ui.viewmodels.LocaleViewModel
import com.welvono.sdk.internal.domain.common.calendar.SelectedDates
import com.welvono.sdk.internal.domain.flights.LocationInfo
import com.welvono.sdk.internal.domain.flights.TicketsInfo
import com.welvono.sdk.internal.domain.flights.Type
import java.time.Duration
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The list sheets of the filters screen: unticking rows narrows the filter, "Select all" widens it again. */
@RunWith(RobolectricTestRunner::class)
class FilterSheetsTest {

    @Test
    fun anOfferedAirlineLeftUntickedIsNoSelectAllEvenBesideACodeNoLongerOffered() {
        // LH is offered and selected, AF is offered but not selected, and BA is selected but not
        // offered. Two codes are offered and two are selected, so the assertion holds only when
        // allSelected checks every offered code rather than comparing sizes.
        val state = LocaleViewModel.ViewState(airlines = listOf("LH" to "Lufthansa", "AF" to "Air France"), selectedAirlines = setOf("LH", "BA"))
        assertFalse(state.allSelected)
    }

    @Test
    fun sheetsReportTheTickedRows() {
        TestServer.use()
        val app = RuntimeEnvironment.getApplication()
        TravelSdk.init(app, SdkConfig(marker = "m", apiKey = "k"))
        TravelSdk.showScreen(app, TravelSdk.Screen.FLIGHTS)
        // showScreen starts the activity through the application. The intent it started is taken
        // from the shadow application, so the activity is built exactly as the SDK asked.
        val activity = Robolectric.buildActivity(TravelSdkActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        val nav = host.navController
        // Builds a city LocationInfo from one code and one name, each reused in two argument
        // positions, with the remaining fields fixed.
        fun place(code: String, name: String) = LocationInfo(Type.CITY, code, name, code, name, null, "0:0", null, null)
        // Ten days ahead keeps the trip in the future on any run day. The return is five days
        // after departure.
        val day = LocalDate.now().plusDays(10)
        val trip = TicketsInfo(place("BER", "Berlin"), place("ROM", "Rome"), SelectedDates.FlightDates(day, day.plusDays(5)))
        nav.navigate(R.id.toSearchResultsFragment, SearchResultsFragmentArgs(trip).toBundle())
        fun screen() = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        // The sheets list what the search found once every seller has answered.
        settle { (host.childFragmentManager.primaryNavigationFragment as? SearchResultsFragment)?.viewModel?.state?.value?.isLoading == false }
        // Clicks the filter button again on every pass while another destination is current. The
        // loop ends only when the filters destination is current and its view already holds the
        // apply button.
        settle {
            if (nav.currentDestination?.id != R.id.filtersFragment) screen().findViewById<View>(R.id.filter_button)?.performClick()
            nav.currentDestination?.id == R.id.filtersFragment && screen().findViewById<View>(R.id.apply_button) != null
        }
        val filters = screen()
        fun value(id: Int) = filters.findViewById<TextView>(id)!!.text.toString()

        /**
         * Opens the sheet behind [row], ticks/unticks its [boxes] (index 0 = "Select all"), confirms
         * with [confirm] and returns how many rows the sheet listed.
         */
        fun useSheet(row: Int, confirm: Int, vararg boxes: Int): Int {
            // Clicking the row opens a DialogFragment in the nav host's child fragment manager.
            // The wait below looks for the sheet whose view holds the given confirm button, which
            // tells the agents sheet (apply) from the transfer sheet (button_confirm).
            filters.findViewById<View>(row)!!.performClick()
            settle { host.childFragmentManager.fragments.any { it is DialogFragment && it.view?.findViewById<View>(confirm) != null } }
            val sheet = host.childFragmentManager.fragments.first { it is DialogFragment && it.view != null }.requireView()
            // Lays out a tall 1080-pixel frame so every row is created and shown. compoundButtons
            // skips views that are not shown.
            sheet.measure(1080, 6000); sheet.layout(0, 0, 1080, 6000)
            // Index 0 is the "Select all" box, so one is subtracted to count only the listed rows.
            val rows = compoundButtons(sheet).size - 1
            for (index in boxes) {
                // The boxes are looked up again after each click because the list may rebind. The
                // extra layout after each pass makes the newly bound rows visible before the next
                // index is used.
                compoundButtons(sheet)[index].performClick()
                // A condition of true makes settle run exactly one pump pass.
                settle { true }
                sheet.measure(1080, 6000); sheet.layout(0, 0, 1080, 6000)
            }
            sheet.findViewById<View>(confirm)!!.performClick()
            settle { nav.currentDestination?.id == R.id.filtersFragment }
            return rows
        }

        // Unticks the row at index 2 of the agents sheet. With three agents listed, the expected
        // label is "2 selected".
        val agents = useSheet(R.id.agents_row, R.id.apply, 2)
        settle { value(R.id.agents_value) == "${agents - 1} selected" }
        // Unticks the first transfer airport; the label expects one fewer than the rows listed.
        val transfers = useSheet(R.id.transfer_airports_row, R.id.button_confirm, 1)
        settle { value(R.id.transfer_airports_value) == "${transfers - 1} selected" }
        // Index 0 is "Select all", which brings agents back to "All". The next assertion checks
        // that this left the transfer-airport choice as it was.
        useSheet(R.id.agents_row, R.id.apply, 0)
        settle { value(R.id.agents_value) == "All" }
        assertEquals("${transfers - 1} selected", value(R.id.transfer_airports_value))
    }

    /**
     * Walks the tree depth first in child order and keeps only compound buttons that are shown.
     * The result's order is the order of the boxes on screen.
     */
    private fun compoundButtons(root: View): List<CompoundButton> {
        val found = mutableListOf<CompoundButton>()
        fun walk(v: View) {
            if (v is CompoundButton && v.isShown) found.add(v)
            if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        walk(root)
        return found
    }

    /**
     * Always runs at least one pass, even when the condition already holds. Each pass advances the
     * main looper by 50 ms and sleeps 20 ms of real time for background work. The deadline is
     * checked before the condition, so a condition first met after 20 seconds still throws
     * IllegalStateException.
     */
    private fun settle(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
            check(System.currentTimeMillis() < end) { "condition not met" }
        } while (!condition())
    }
}
