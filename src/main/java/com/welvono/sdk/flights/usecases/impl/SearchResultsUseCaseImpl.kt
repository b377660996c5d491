package com.welvono.sdk.flights.usecases.impl

import api.SearchResultsApi
import com.welvono.sdk.flights.services.response.toAirportDTOs
import com.welvono.sdk.internal.di.DefaultValueQualifier
import com.welvono.sdk.internal.domain.flights.AirportDTO
import com.welvono.sdk.internal.network.utils.handleResponse
import kotlinx.coroutines.flow.MutableStateFlow
import repositories.SearchRepository

/**
 * The airport picker's places, named in the current language (read from [language] on every
 * call). The term is sent trimmed; a blank term asks for the places nearby instead.
 */
internal class SearchResultsUseCaseImpl(
    private val api: SearchResultsApi,
    @DefaultValueQualifier private val language: MutableStateFlow<String>,
) : SearchRepository {

    override suspend fun searchPlaces(term: String): Result<List<AirportDTO>> {
        val trimmed = term.trim()
        if (trimmed.isEmpty()) return getNearbyPlaces()
        return api.autocomplete(trimmed, language.value)
            .handleResponse { body, _ -> body.toAirportDTOs() }
    }

    override suspend fun getNearbyPlaces(): Result<List<AirportDTO>> {
        return api.nearby(language.value)
            .handleResponse { body, _ -> body.toAirportDTOs() }
    }
}
