/*
 * Checks the flights and common preference stores from the component, with TravelSdk.init run
 * before each test, and reads the raw SharedPreferences files to see what is written. It covers
 * how dates are stored, that unparsable stored values read as null instead of failing, and the
 * device id and price display setting.
 */
package com.welvono.sdk.internal.core

import android.content.Context
import com.welvono.sdk.config.SdkConfig
import com.welvono.sdk.config.TravelSdk
import com.welvono.sdk.internal.di.ComponentHolder
import com.welvono.sdk.internal.domain.common.calendar.SelectedDates
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The preference stores as TravelSdk.init builds them. */
@RunWith(RobolectricTestRunner::class)
class PreferencesTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun init() {
        TravelSdk.init(app, SdkConfig(marker = "m", apiKey = "k"))
    }

    @Test
    fun lastSearchedDatesSurviveAsIsoDates() {
        val flights = ComponentHolder.holder.flightsPreferences()
        val dates = SelectedDates.FlightDates(LocalDate.of(2027, 1, 20), null)
        flights.setLastSearchedFlightDates(dates)
        assertEquals(dates, flights.lastSearchedFlightDates)
        // Read straight from the file to show the stored form: a null return date is left out, and
        // the date is ISO.
        val stored = app.getSharedPreferences("ta_flights_prefs", Context.MODE_PRIVATE)
            .getString("last_searched_flight_dates", null)
        assertEquals("""{"departDate":"2027-01-20"}""", stored)
    }

    @Test
    fun unreadableStoredValuesReadAsNothing() {
        // commit writes synchronously, so the getters below read these values.
        app.getSharedPreferences("ta_common_prefs", Context.MODE_PRIVATE).edit()
            .putString("selected_currency", "{not json").commit()
        app.getSharedPreferences("ta_flights_prefs", Context.MODE_PRIVATE).edit()
            .putString("last_searched_flight_dates", """{"departDate":"20.01.2027"}""").commit()
        assertNull(ComponentHolder.holder.commonPreferences().selectedCurrency)
        assertNull(ComponentHolder.holder.flightsPreferences().lastSearchedFlightDates)
    }

    @Test
    fun deviceIdIsMadeOnceAndPriceDisplayIsPublished() {
        val common = ComponentHolder.holder.commonPreferences()
        val id = common.deviceId
        // The id is "android:" followed by 64 lowercase hex digits. The second read returns the
        // same id, so it is made once and kept.
        assertTrue(id.matches(Regex("android:[0-9a-f]{64}")))
        assertEquals(id, common.deviceId)
        common.setSelectedFlightDisplayPrice(1)
        // Setting the price display updates both the observable value and the stored getter.
        assertEquals(1, common.flightDisplayPrice.value)
        assertEquals(1, common.selectedFlightDisplayPrice)
    }
}
