/*
 * Checks how FlightSearchLinkUtil reads share links, both those built by TicketLinkUtil and
 * hand-written ones, with the SDK initialized with a sharingLink before each test. open returns
 * whatever the callback gave, so a null covers both a refused link and a callback that never came.
 * Dates are set relative to today so that they stay in the future.
 */
package com.welvono.sdk.flights.utils

import com.welvono.sdk.TestServer
import com.welvono.sdk.config.FlightSearchLinkUtil
import com.welvono.sdk.config.SdkConfig
import com.welvono.sdk.config.TravelSdk
import com.welvono.sdk.internal.domain.common.calendar.SelectedDates
import com.welvono.sdk.internal.domain.flights.FlightType
import com.welvono.sdk.internal.domain.flights.LocationInfo
import com.welvono.sdk.internal.domain.flights.PassengersInfo
import com.welvono.sdk.internal.domain.flights.TicketsInfo
import com.welvono.sdk.internal.domain.flights.Type
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Share links: built from a search, opened again through the airport lookup of the stub server. */
@RunWith(RobolectricTestRunner::class)
class ShareLinkTest {
    private val depart = LocalDate.now().plusDays(10)

    @Before
    fun init() {
        TestServer.use()
        TravelSdk.init(RuntimeEnvironment.getApplication(), SdkConfig(marker = "m", apiKey = "k", sharingLink = "https://share.example"))
    }

    /**
     * info is read right after the call returns, so only a callback made before then counts.
     */
    private fun open(link: String): TicketsInfo? = runBlocking {
        var info: TicketsInfo? = null
        FlightSearchLinkUtil().getSearchInfoFromLink(link) { info = it }
        info
    }

    /**
     * Day, then month, two digits each: the fifth of March gives "0503".
     */
    private fun ddmm(date: LocalDate) = "%02d%02d".format(date.dayOfMonth, date.monthValue)

    @Test
    fun aSharedSearchOpensAsTheSameSearch() {
        fun place(type: Type, iata: String) = LocationInfo(type, iata, null, iata, null, null, "", null, null)
        val shared = TicketsInfo(
            place(Type.AIRPORT, "BER"), place(Type.CITY, "MUC"),
            SelectedDates.FlightDates(depart, depart.plusDays(7)),
            PassengersInfo(adultsCount = 2, childrenCount = 0, babiesCount = 1, flightType = FlightType.BUSINESS),
        )
        // A round trip with an airport origin, a city destination, a return seven days later, a
        // baby and business class, signed T1.
        val opened = open(TicketLinkUtil.buildLink(shared, "T1"))!!
        assertEquals(Type.AIRPORT to "BER", opened.from!!.type to opened.from!!.iata)
        assertEquals(Type.CITY to "MUC", opened.to!!.type to opened.to!!.iata)
        assertEquals(shared.dates, opened.dates)
        assertEquals(shared.passengersInfo, opened.passengersInfo)
        // The signature given to buildLink comes back as the opened search's signature.
        assertEquals("T1", opened.signature)
    }

    @Test
    fun linkRules() {
        // From here the links are written by hand, with the departure placed as ddmm between the
        // two codes.
        val base = "https://share.example/?flightSearch=BER${ddmm(depart)}MUC"
        // One way in business with three passenger digits: no return date is read from them.
        val oneWay = open("${base}c212&ticketId=X")!!
        assertNull(oneWay.dates.returnDate)
        assertEquals(PassengersInfo(2, 1, 2, flightType = FlightType.BUSINESS), oneWay.passengersInfo)
        // Without origin_airports the city is taken.
        assertEquals(Type.CITY, oneWay.from!!.type)
        // A return before the departure, more babies than adults, or no adult: refused.
        assertNull(open("$base${ddmm(depart.minusDays(3))}1&ticketId=X"))
        assertNull(open("${base}102&ticketId=X"))
        assertNull(open("${base}012&ticketId=X"))
    }
}
