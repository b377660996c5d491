package com.welvono.sdk.flights.usecases.impl

import api.SearchAirportsApi
import com.welvono.sdk.flights.services.response.toAirportDTOs
import com.welvono.sdk.internal.di.DefaultValueQualifier
import com.welvono.sdk.internal.domain.flights.AirportDTO
import com.welvono.sdk.internal.network.utils.handleResponse
import kotlinx.coroutines.flow.MutableStateFlow
import repositories.BookingRepository

/**
 * Places by IATA code, named in the current language (read from [language] on every call).
 * Entries the mapper cannot use are dropped.
 */
internal class SearchAirportsUseCaseImpl(
    private val api: SearchAirportsApi,
    @DefaultValueQualifier private val language: MutableStateFlow<String>,
) : BookingRepository {

    override suspend fun findAirports(iata: String): Result<List<AirportDTO>> {
        return api.lookup(iata, language.value)
            .handleResponse { body, _ -> body.toAirportDTOs() }
    }

    override suspend fun getIataByCity(iata: String): Result<List<AirportDTO>> {
        return api.cityAirports(iata, language.value)
            .handleResponse { body, _ -> body.toAirportDTOs() }
    }
}
