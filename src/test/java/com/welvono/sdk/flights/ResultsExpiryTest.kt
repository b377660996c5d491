/*
 * Checks that the next scheduled alarm still marks the search results stale after the results
 * screen and its activity are destroyed. The test opens results for a one-way Berlin to Frankfurt
 * search against the stub server and waits for a ticket. It keeps the fragment's flight
 * preferences and tears the activity down. Then it fires the alarm by hand and reads the flag
 * again.
 */
package com.welvono.sdk.flights

import android.app.AlarmManager
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.ui.items.FlightTicketItem
import com.welvono.sdk.R
import com.welvono.sdk.TestServer
import com.welvono.sdk.TravelSdkActivity
import com.welvono.sdk.config.SdkConfig
import com.welvono.sdk.config.TravelSdk
import com.welvono.sdk.flights.ui.fragments.SearchResultsDirections
import com.welvono.sdk.flights.ui.fragments.SearchResultsFragment
import com.welvono.sdk.internal.domain.common.calendar.SelectedDates
import com.welvono.sdk.internal.domain.flights.LocationInfo
import com.welvono.sdk.internal.domain.flights.TicketsInfo
import com.welvono.sdk.internal.domain.flights.Type
import com.welvono.sdk.waitUntil
import java.time.LocalDate
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The alarm set when a search starts marks its results stale, also once the results screen is gone. */
@RunWith(RobolectricTestRunner::class)
class ResultsExpiryTest {

    @Test
    fun theSearchsAlarmMarksItsResultsStaleOnceTheScreenIsGone() {
        TestServer.use()
        val app = RuntimeEnvironment.getApplication()
        TravelSdk.init(app, SdkConfig(marker = "m", apiKey = "k"))
        TravelSdk.showScreen(app, TravelSdk.Screen.FLIGHTS)
        // Built from the intent that showScreen started, so the activity opens as the SDK itself
        // launched it.
        val controller = Robolectric.buildActivity(TravelSdkActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        fun city(iata: String) = LocationInfo(Type.CITY, iata, iata, iata, iata, "Germany", "0:0", null, null)
        val dates = SelectedDates.FlightDates(LocalDate.now().plusDays(10), null)
        host.navController.navigate(SearchResultsDirections.toSearchResultsFragment(TicketsInfo(city("BER"), city("FRA"), dates)))
        // Safe calls throughout, since until navigation settles the top fragment may not be the
        // results screen yet.
        waitUntil { (host.childFragmentManager.fragments.last() as? SearchResultsFragment)?.viewModel?.state?.value?.items?.any { it is FlightTicketItem } == true }
        // Kept before teardown, because no fragment is left to ask afterwards.
        val prefs = (host.childFragmentManager.fragments.last() as SearchResultsFragment).flightPrefs
        assertFalse(prefs.isUpdateSearchResults)

        controller.pause().stop().destroy()
        // The alarm is read from the shadow rather than waited for, and a missing alarm fails at
        // the !!.
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!
        alarm.operation!!.send()
        // Sending the PendingIntent only queues the work; idling the main looper runs it before
        // the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(prefs.isUpdateSearchResults)
    }
}
