/*
 * Turns Gson-parsed airport, coordinate and card-info bodies into domain objects. An airport is
 * kept only if its id, recognized type, code, name, country name and complete coordinates are all
 * present. Otherwise it maps to null and the list mapper drops it, so a list can shrink without
 * notice.
 */
package com.welvono.sdk.flights.services.response

import com.welvono.sdk.internal.domain.common.CasesDTO
import com.welvono.sdk.internal.domain.flights.AirportDTO
import com.welvono.sdk.internal.domain.flights.CoordinatesDTO
import com.welvono.sdk.internal.domain.flights.Type

internal fun AirportResponseBody.toAirportDTO(): AirportDTO? {
    val toType = type.toType()
    val coordinatesDTO = coordinates?.toCoordinatesDTO()
    // After these null checks the nullable properties can be passed as non-null. The other fields
    // may stay null. Example: type "region" yields a null type, so the airport is discarded.
    return if (id != null && toType != null && code != null && name != null && countryName != null && coordinatesDTO != null) {
        AirportDTO(
            id = id,
            type = toType,
            code = code,
            name = name,
            countryCode = countryCode,
            countryName = countryName,
            cityCode = cityCode,
            cityName = cityName,
            stateCode = stateCode,
            coordinatesDTO = coordinatesDTO,
            indexStrings = indexStrings,
            weight = weight,
            cases = cases?.toCasesDTO(),
            cityCases = cityCases?.toCasesDTO(),
            countryCases = countryCases?.toCasesDTO(),
            mainAirportName = mainAirportName
        )
    } else null
}

internal fun Coordinates.toCoordinatesDTO(): CoordinatesDTO? {
    // The argument order is longitude first, then latitude.
    return if (lat != null && lon != null) CoordinatesDTO(lon, lat)
    else null
}

internal fun ResultCardInfo.toCasesDTO(): CasesDTO {
    return CasesDTO(
        viewType = viewType,
        title = title,
        subtitle = subtitle,
        route = route,
        price = price,
        date = date,
    )
}

/**
 * Matching is exact and case-sensitive, so "Airport" or a null string yields null.
 */
internal fun String?.toType(): Type? {
    return when (this) {
        "airport" -> {
            Type.AIRPORT
        }
        "country" -> {
            Type.COUNTRY
        }
        "city" -> {
            Type.CITY
        }
        else -> {
            null
        }
    }
}

internal fun List<AirportResponseBody>.toAirportDTOs(): List<AirportDTO> {
    return mapNotNull { it.toAirportDTO() }
}
