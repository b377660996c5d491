/*
 * Writes and reads share links for a flight search. buildLink puts a compact flightSearch value
 * into a query string, along with airport flags and a ticket id. That value holds the origin code,
 * the depart date as ddMM, the destination code, an optional return date as ddMM, then class and
 * passenger digits. The class parses such a link back. Construction splits the query and parses
 * both dates at once, so a link without flightSearch or with bad date digits throws there;
 * passengers, ticket id and airports are read on demand, the airports through a suspending
 * repository lookup.
 */
package com.welvono.sdk.flights.utils

import repositories.BookingRepository

import com.welvono.sdk.config.TravelSdk
import com.welvono.sdk.internal.domain.flights.AirportDTO
import com.welvono.sdk.internal.domain.flights.FlightType
import com.welvono.sdk.internal.domain.flights.PassengersInfo
import com.welvono.sdk.internal.domain.flights.TicketsInfo
import com.welvono.sdk.internal.domain.flights.Type

import java.time.LocalDate
import java.time.MonthDay

internal class TicketLinkUtil(link: String) {
    /**
     * Strips the sharingLink plus separator prefix that buildLink writes, leaving name=value
     * pieces split on &.
     */
    private val queryParts = splitQueryParams(link)
    /**
     * first throws NoSuchElementException when no flightSearch piece exists.
     */
    private val flightSearch = extractFlightSearch(queryParts)
    private val departDate = parseDepartDate(flightSearch)
    private val returnDate = parseReturnDate(flightSearch)

    private fun splitQueryParams(link: String): List<String> =
        link
            .replace(TravelSdk.config.sharingLink + SHARING_PATH_SEPARATOR, "")
            .split("&")

    private fun extractFlightSearch(queryParts: List<String>): String =
        queryParts.first { it.startsWith(FLIGHT_SEARCH_PREFIX) }.replace(FLIGHT_SEARCH_PREFIX, "")

    /**
     * Throws NoSuchElementException if the link carries no ticketId piece.
     */
    fun getTicketId(): String =
        queryParts.first { it.startsWith(TICKET_ID_PREFIX) }.replace(TICKET_ID_PREFIX, "")

    /**
     * Characters 3..6 hold ddMM, and the year is not in the link. The date is placed in this year
     * if that is today or later, otherwise in next year, so when today is past 5 March the digits
     * 0503 give 5 March of next year. A 29 February that is invalid this year also moves to next
     * year, where LocalDate.of throws if it is still invalid; a month or day out of range throws
     * in MonthDay.of.
     */
    private fun parseDepartDate(flightSearch: String): LocalDate {
        val departDateSubstring = flightSearch.substring(3, 7)
        val currentDate = LocalDate.now()
        val day = departDateSubstring.substring(0, 2).toInt()
        val month = departDateSubstring.substring(2, 4).toInt()
        val year = currentDate.year
        val localDepartDate =
            if (MonthDay.of(month, day).isValidYear(year)) LocalDate.of(year, month, day) else null
        // if received depart date is today or after, return it
        if (localDepartDate != null && localDepartDate >= currentDate) return localDepartDate
        // if received depart date is before current date, it means it's depart date next year
        return LocalDate.of(year + 1, month, day)
    }

    /**
     * Applies the same year rule as parseDepartDate to characters 10..13 when hasReturnDate finds
     * four digits there; otherwise it returns null for a one-way search.
     */
    private fun parseReturnDate(flightSearch: String): LocalDate? {
        val hasReturnDate = hasReturnDate(flightSearch)

        return when (hasReturnDate) {
            true -> {
                val currentDate = LocalDate.now()
                val returnDateString = flightSearch.substring(10, 14)
                val day = returnDateString.substring(0, 2).toInt()
                val month = returnDateString.substring(2, 4).toInt()
                val year = currentDate.year
                val localReturnDate =
                    if (MonthDay.of(month, day).isValidYear(year)) LocalDate.of(year, month, day) else null
                return if (localReturnDate != null && localReturnDate >= currentDate) localReturnDate else LocalDate.of(year + 1, month, day)
            }

            else -> null
        }
    }

    // a return date is the four digits after the origin, depart date and destination
    private fun hasReturnDate(flightSearch: String): Boolean =
        flightSearch.length >= 14 && flightSearch.substring(10, 14).all(Char::isDigit)

    /**
     * Reads the digits after the dates, in order, as adults, children and babies, and any missing
     * digit counts as zero. So 21 means two adults and one child, and 201 means two adults and one
     * baby. Returns null for no digits, no adults, more than six children, more than nine people,
     * or more babies than adults. Any 'c' in flightSearch selects business class.
     */
    fun parsePassengersInfo(): PassengersInfo? =
        flightSearch.let {
            val digits = it.substring(
                if (hasReturnDate(it)) 14 else 10, it.length
            ).filter { it.isDigit() }
            // These return null statements leave parsePassengersInfo itself, because the let
            // lambda is inlined.
            if (digits.isEmpty()) return null

            val adultsCount = digits.substring(0, 1).toInt()
            if (adultsCount <= 0) return null
            val childrenCount = if (digits.length > 1) digits.substring(1, 2).toInt() else 0
            if (childrenCount > 6 || adultsCount + childrenCount > 9) return null
            val babiesCount = if (digits.length > 2) digits.substring(2, 3).toInt() else 0
            if (babiesCount > adultsCount || babiesCount + childrenCount + adultsCount > 9) return null

            return PassengersInfo(
                adultsCount = adultsCount,
                childrenCount = childrenCount,
                babiesCount = babiesCount,
                flightType = if (it.contains('c')) FlightType.BUSINESS else FlightType.ECONOMY
            )
        }

    fun getDepartDate(): LocalDate = departDate

    fun getReturnDate(): LocalDate? = returnDate

    /**
     * A destination_airports value starting with 1 asks for an AIRPORT entry; any other value, or
     * a missing parameter, asks for a CITY. The code at characters 7..9 is looked up, and a null
     * from getOrNull yields null. When an AIRPORT is wanted but none is found, the first CITY is
     * used instead.
     */
    suspend fun getDestinationAirport(repository: BookingRepository): AirportDTO? {
        val destinationAirportsPrefix =
            queryParts.firstOrNull { it.startsWith(DESTINATION_AIRPORTS_PREFIX) }
        val isDestinationAirport = destinationAirportsPrefix
            ?.replace(DESTINATION_AIRPORTS_PREFIX, "")?.startsWith("1") == true
        val type = if (isDestinationAirport) Type.AIRPORT else Type.CITY
        val destinationIata = flightSearch.substring(7, 10)
        val airports = repository.findAirports(destinationIata).getOrNull()

        var airport = airports?.firstOrNull { it.type == type }
        // if not found any AIRPORT, just take first CITY
        if (airport == null && type == Type.AIRPORT) {
            airport = airports?.firstOrNull { it.type == Type.CITY }
        }

        return airport
    }

    /**
     * Works the same way as getDestinationAirport, but uses origin_airports and the code at
     * characters 0..2.
     */
    suspend fun getOriginAirport(repository: BookingRepository): AirportDTO? {
        val originAirportsPrefix =
            queryParts.firstOrNull { it.startsWith(ORIGIN_AIRPORTS_PREFIX) }
        val isOriginAirport =
            originAirportsPrefix?.replace(ORIGIN_AIRPORTS_PREFIX, "")?.startsWith("1") == true
        val type = if (isOriginAirport) Type.AIRPORT else Type.CITY
        val originIata = flightSearch.substring(0, 3)
        val airports = repository.findAirports(originIata).getOrNull()

        var airport = airports?.firstOrNull { it.type == type }
        // if not found any AIRPORT, just take first CITY
        if (airport == null && type == Type.AIRPORT) {
            airport = airports?.firstOrNull { it.type == Type.CITY }
        }

        return airport
    }

    companion object {
        /**
         * Must match the literal /? that buildLink appends; otherwise the first piece keeps the
         * host and flightSearch is not found.
         */
        const val SHARING_PATH_SEPARATOR = "/?"
        const val FLIGHT_SEARCH_PARAM = "flightSearch"
        const val FLIGHT_SEARCH_PREFIX = "$FLIGHT_SEARCH_PARAM="
        const val TICKET_ID_PREFIX = "ticketId="
        const val ORIGIN_AIRPORTS_PREFIX = "origin_airports="
        const val DESTINATION_AIRPORTS_PREFIX = "destination_airports="

        /**
         * Returns an empty string when no sharingLink is configured.
         */
        fun buildLink(ticketsInfo: TicketsInfo, ticketId: String?): String {
            val sharingLink = TravelSdk.config.sharingLink

            if (sharingLink.isNotEmpty()) {
                val stringBuilder = StringBuilder()
                stringBuilder.apply {
                    append(sharingLink)
                    append("/?")
                    append("$FLIGHT_SEARCH_PARAM=")
                    append(ticketsInfo.from?.iata)
                    // Depart date
                    val departDay = ticketsInfo.dates.departDate?.dayOfMonth.toString()
                    append(if (departDay.length == 1) "0$departDay" else departDay)
                    val departMonth = ticketsInfo.dates.departDate?.monthValue.toString()
                    append(if (departMonth.length == 1) "0$departMonth" else departMonth)
                    append(ticketsInfo.to?.iata)

                    // Return date
                    if (ticketsInfo.dates.returnDate != null) {
                        val returnDay = ticketsInfo.dates.returnDate!!.dayOfMonth
                        append(if (returnDay.toString().length == 1) "0$returnDay" else returnDay)
                        val returnMonth = ticketsInfo.dates.returnDate!!.monthValue
                        append(if (returnMonth.toString().length == 1) "0$returnMonth" else returnMonth)
                    }
                    // End of Return date

                    if (ticketsInfo.passengersInfo.flightType == FlightType.BUSINESS) {
                        append(FlightType.BUSINESS.tripClass.lowercase())
                    }

                    append(ticketsInfo.passengersInfo.adultsCount)

                    // The children digit is written as 0 when only babies travel, so the babies
                    // count stays in the third position the parser reads; two adults and one baby
                    // give 201.
                    if (ticketsInfo.passengersInfo.childrenCount > 0) {
                        append(ticketsInfo.passengersInfo.childrenCount)
                    } else if (ticketsInfo.passengersInfo.babiesCount > 0) {
                        // 0 for children in case if only babies are exist.
                        append(0)
                    }

                    if (ticketsInfo.passengersInfo.babiesCount > 0) {
                        append(ticketsInfo.passengersInfo.babiesCount)
                    }

                    // The airport flags are written only for AIRPORT locations, and the parser
                    // treats their absence as CITY.
                    if (ticketsInfo.from?.type == Type.AIRPORT) {
                        append("&$ORIGIN_AIRPORTS_PREFIX")
                        append(1)
                    }

                    if (ticketsInfo.to?.type == Type.AIRPORT) {
                        append("&$DESTINATION_AIRPORTS_PREFIX")
                        append(1)
                    }

                    append("&${TICKET_ID_PREFIX}$ticketId")
                }
                return stringBuilder.toString()
            }
            return ""
        }
    }
}
