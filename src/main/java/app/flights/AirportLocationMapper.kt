/*
 * Maps an airport DTO to LocationInfo, choosing by type which names fill the main-airport and name
 * slots. The coordinates become a single "lon:lat" string, with longitude first.
 */
package app.flights

import com.welvono.sdk.internal.domain.flights.AirportDTO
import com.welvono.sdk.internal.domain.flights.LocationInfo
import com.welvono.sdk.internal.domain.flights.Type

fun AirportDTO.toLocationInfo(): LocationInfo {
    val mainAirportName: String?
    val name: String?

    if (type == Type.AIRPORT) {
        if (!this.mainAirportName.isNullOrEmpty()) {
            mainAirportName = this.mainAirportName
            name = this.name
        } else {
            // This is an airport with no main airport name, so its own name moves to the main slot
            // and the city name fills name.
            mainAirportName = this.name
            name = this.cityName
        }
    } else {
        // Types other than AIRPORT use their own name for both slots.
        mainAirportName = this.name
        name = this.name
    }
    return LocationInfo(
        type,
        code,
        mainAirportName,
        cityCode,
        name,
        countryName,
        "${coordinates.lon}:${coordinates.lat}",
        cases,
        cityCases,
    )
}
