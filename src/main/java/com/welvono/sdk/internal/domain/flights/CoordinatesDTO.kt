package com.welvono.sdk.internal.domain.flights

import androidx.annotation.Keep

/**
 * Longitude comes first, as the mapper passes them positionally.
 */
@Keep
data class CoordinatesDTO(
    val lon: Double,
    val lat: Double,
)
