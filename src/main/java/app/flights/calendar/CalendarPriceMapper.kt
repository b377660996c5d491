/*
 * Maps a return-trip calendar price to a single-date calendar price. buildCalendarPrice keeps the
 * segments with a leg outside baseOrigin, takes the date of the only one or asks
 * findLatestDeparture for the latest of several, and copies value and currency unchanged.
 */
package app.flights.calendar

import com.welvono.sdk.internal.domain.flights.calendar.CalendarPriceDTO
import com.welvono.sdk.internal.domain.flights.calendar.FlightLegsDTO
import com.welvono.sdk.internal.domain.flights.calendar.ReturnCalendarPriceDTO
import com.welvono.sdk.internal.domain.flights.calendar.SegmentsDTO
import java.util.Date

// Takes the segments that have a leg not departing from baseOrigin; of several, the latest departure is used.
internal fun buildCalendarPrice(
    dto: ReturnCalendarPriceDTO,
    baseOrigin: String,
): CalendarPriceDTO {
    // A segment is kept when at least one of its legs has an origin different from baseOrigin.
    val segments = dto.segments.filter { it.flightLegs.hasMismatchedLeg(baseOrigin) }

    val departureDate = if (segments.size > 1) {
        segments.findLatestDeparture()
    } else {
        // With no matching segment, first() throws NoSuchElementException.
        segments.first().departureAt
    }

    return CalendarPriceDTO(departureDate, dto.value, dto.currency)
}

private fun List<SegmentsDTO>.findLatestDeparture(): Date? {
    // Starting from the first segment's date lets a null there be replaced by the first non-null
    // date that follows.
    var latestDeparture = first().departureAt

    forEach { segment ->
        val departure = segment.departureAt
        val current = latestDeparture
        // A null date is never picked over a set one; with times t1 before t2, the dates [null,
        // t2, t1] give t2, and all null gives null.
        if (departure != null && (current == null || departure.after(current))) {
            latestDeparture = departure
        }
    }

    return latestDeparture
}

fun List<FlightLegsDTO>.hasMismatchedLeg(baseOrigin: String): Boolean = any { it.isOriginMismatch(baseOrigin) }

/**
 * Plain string equality, so codes that differ only in letter case count as a mismatch.
 */
fun FlightLegsDTO.isOriginMismatch(baseOrigin: String): Boolean = origin != baseOrigin
