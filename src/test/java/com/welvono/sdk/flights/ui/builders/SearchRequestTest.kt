/*
 * Robolectric test of SearchAffiliateRequestFactory. After initializing the SDK, it clears the
 * stored currency and its auto-selected flag in the common preferences. It builds the request for
 * a Berlin airport to Rome city round trip with two adults, one child, one infant and Business
 * class. It checks the request's directions, passengers and trip class. It also checks that the
 * factory stored a currency, set the auto-selected flag, and used that currency's code in the
 * request.
 */
package com.welvono.sdk.flights.ui.builders

import com.welvono.sdk.config.SdkConfig
import com.welvono.sdk.config.TravelSdk
import com.welvono.sdk.internal.di.ComponentHolder
import com.welvono.sdk.internal.domain.common.calendar.SelectedDates
import com.welvono.sdk.internal.domain.flights.DirectionsRequestDTO
import com.welvono.sdk.internal.domain.flights.FlightType
import com.welvono.sdk.internal.domain.flights.LocationInfo
import com.welvono.sdk.internal.domain.flights.PassengersInfo
import com.welvono.sdk.internal.domain.flights.PassengersRequestDTO
import com.welvono.sdk.internal.domain.flights.TicketsInfo
import com.welvono.sdk.internal.domain.flights.Type
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The search request built from the form: a round trip asks both ways; without a chosen currency one is chosen. */
@RunWith(RobolectricTestRunner::class)
class SearchRequestTest {

    @Test
    fun aRoundTripAsksBothWaysAndAMissingCurrencyIsChosen() {
        TravelSdk.init(RuntimeEnvironment.getApplication(), SdkConfig(marker = "m", apiKey = "k"))
        val deps = ComponentHolder.holder
        val prefs = deps.commonPreferences()
        // With no currency stored and the auto flag off, the factory must choose a currency
        // itself. The assertions below check that it stores its choice.
        prefs.setSelectedCurrency(null)
        prefs.setCurrencyAutoSelected(false)
        // An airport that is its city's only one is asked as an airport; a city as a city.
        val berlin = LocationInfo(Type.AIRPORT, "BER", "Berlin", "BER", "Berlin", null, "0:0", null, null)
        val rome = LocationInfo(Type.CITY, "ROM", "Rome", "ROM", "Rome", null, "0:0", null, null)
        // A fixed date makes the expected date strings exact. The return is six days later, on 9
        // May.
        val out = LocalDate.of(2027, 5, 3)
        val trip = TicketsInfo(
            berlin, rome, SelectedDates.FlightDates(out, out.plusDays(6)),
            PassengersInfo(adultsCount = 2, childrenCount = 1, babiesCount = 1, flightType = FlightType.BUSINESS),
        )
        // The factory gets its context, preferences and API key from the same component the SDK
        // init set up.
        val request = SearchAffiliateRequestFactory(deps.context(), prefs, deps.apiKey()).buildSearchRequest(trip)

        // The return direction reverses origin and destination, and each airport flag moves with
        // its place: Berlin is flagged as an airport both ways, Rome never.
        assertEquals(
            listOf(
                DirectionsRequestDTO(date = "2027-05-03", destination = "ROM", origin = "BER", isDestinationAirport = false, isOriginAirport = true),
                DirectionsRequestDTO(date = "2027-05-09", destination = "BER", origin = "ROM", isDestinationAirport = true, isOriginAirport = false),
            ),
            request.searchParams.directions,
        )
        // The form's babies count appears as infants in the request.
        assertEquals(PassengersRequestDTO(adults = 2, children = 1, infants = 1), request.searchParams.passengers)
        assertEquals(FlightType.BUSINESS.tripClass, request.searchParams.tripClass)
        // The request's currency is the one now stored in the preferences, so reading it after the
        // build confirms that the stored choice was used.
        assertEquals(prefs.selectedCurrency!!.code, request.currencyCode)
        assertTrue(prefs.isCurrencyAutoSelected)
    }
}
