/*
 * Maps "Y" and "C". Any other string, lowercase included, falls back to ECONOMY.
 */
package app.flights

import com.welvono.sdk.internal.domain.flights.FlightType

inline val String.flightType: FlightType
    get() = when (this) {
        "Y" -> FlightType.ECONOMY
        "C" -> FlightType.BUSINESS
        else -> FlightType.ECONOMY // unknown types
    }
