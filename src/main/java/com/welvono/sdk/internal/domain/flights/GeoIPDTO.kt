package com.welvono.sdk.internal.domain.flights

import androidx.annotation.Keep

/**
 * Where the user's IP places them: the IATA code of the nearest city or airport.
 */
@Keep
data class GeoIPDTO(
    val iata: String,
)
