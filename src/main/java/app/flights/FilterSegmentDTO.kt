/*
 * True only when all six filter fields are null. An empty but non-null value counts as set.
 */
package app.flights

import com.welvono.sdk.internal.domain.flights.FilterSegmentDTO

val FilterSegmentDTO.hasNoFilters: Boolean
    get() = airportsArrival == null &&
            airportsDeparture == null &&
            arrivalDate == null &&
            arrivalTime == null &&
            departureTime == null &&
            tripDuration == null
