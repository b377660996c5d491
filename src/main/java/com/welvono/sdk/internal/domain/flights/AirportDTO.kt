package com.welvono.sdk.internal.domain.flights

import androidx.annotation.Keep

import com.welvono.sdk.internal.domain.common.CasesDTO

/**
 * One place from the places search. Kept in preferences as JSON through Gson, so the field names
 * are the stored keys.
 */
@Keep
data class AirportDTO(
    val id: String,
    val type: Type,
    val code: String,
    val name: String,
    val countryCode: String?,
    val countryName: String,
    val cityCode: String?,
    val cityName: String?,
    val stateCode: String?,
    val coordinatesDTO: CoordinatesDTO,
    val indexStrings: List<String>?,
    val weight: Long?,
    val cases: CasesDTO?,
    val cityCases: CasesDTO?,
    val countryCases: CasesDTO?,
    val mainAirportName: String?,
) {
    /**
     * The mapper fills coordinatesDTO; readers ask for coordinates. A getter, so Gson stores the
     * value once.
     */
    val coordinates: CoordinatesDTO
        get() = coordinatesDTO
}
