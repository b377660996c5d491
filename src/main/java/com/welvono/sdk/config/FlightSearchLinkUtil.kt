/*
 * Turns a flight-search link into a TicketsInfo by parsing it with TicketLinkUtil and resolving
 * both airports through an injected BookingRepository. FlightsComponent fills the repository field
 * in init, so it is set before getSearchInfoFromLink can run. The result is delivered through the
 * callback rather than returned, with null when the return date precedes departure or an airport
 * or the passenger data cannot be resolved.
 */
package com.welvono.sdk.config

import repositories.BookingRepository
import com.welvono.sdk.flights.di.FlightsComponent
import com.welvono.sdk.flights.utils.TicketLinkUtil
import com.welvono.sdk.internal.domain.common.calendar.SelectedDates
import com.welvono.sdk.internal.domain.flights.TicketsInfo
import javax.inject.Inject
import app.flights.toLocationInfo

class FlightSearchLinkUtil {

    @Inject
    internal lateinit var searchAirportsUseCase: BookingRepository

    init {
        FlightsComponent.get().inject(this)
    }

    suspend fun getSearchInfoFromLink(
        link: String,
        callback: (TicketsInfo?) -> Unit
    ) {
        val ticketLinkUtil = TicketLinkUtil(link)

        val departDate = ticketLinkUtil.getDepartDate()
        val returnDate = ticketLinkUtil.getReturnDate()
        // A return date before the departure date makes the link unusable
        if (returnDate != null && returnDate < departDate) {
            return callback(null)
        }

        val selectedDates = SelectedDates.FlightDates(departDate, returnDate)
        // Both airport lookups go through the repository and may suspend; the second runs even
        // when the first yields null, since the null check comes after both.
        val originAirport = ticketLinkUtil.getOriginAirport(searchAirportsUseCase)
        val destinationAirport = ticketLinkUtil.getDestinationAirport(searchAirportsUseCase)
        val passengersInfo = ticketLinkUtil.parsePassengersInfo()

        if (originAirport == null || destinationAirport == null || passengersInfo == null) {
            return callback(null)
        }

        callback(
            TicketsInfo(
                originAirport.toLocationInfo(),
                destinationAirport.toLocationInfo(),
                selectedDates,
                passengersInfo,
                true,
                ticketLinkUtil.getTicketId()
            )
        )
    }
}
