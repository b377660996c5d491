package com.welvono.sdk.flights.usecases.impl

import android.content.Context
import api.FlightSearchApi
import com.google.gson.Gson
import com.welvono.sdk.flights.services.response.toSearchAffiliateResponse
import com.welvono.sdk.internal.core.prefs.common.CommonPreferences
import com.welvono.sdk.internal.domain.flights.SearchAffiliateRequestDTO
import com.welvono.sdk.internal.domain.flights.SearchAffiliateResponseDTO
import com.welvono.sdk.internal.network.utils.handleResponse
import data.TicketRepository

/**
 * Starts a search: the request is serialised with [gson] (its property names are the wire keys)
 * and sent with the stored device id and the host app's package name.
 */
internal class FlightSearchUseCaseImpl(
    private val gson: Gson,
    private val context: Context,
    private val prefs: CommonPreferences,
    private val api: FlightSearchApi,
) : TicketRepository {

    override suspend fun startSearch(
        request: SearchAffiliateRequestDTO,
    ): Result<SearchAffiliateResponseDTO> {
        val body = gson.toJsonTree(request).asJsonObject
        return api.startSearch(prefs.deviceId, context.packageName, body)
            .handleResponse { response, _ -> response.toSearchAffiliateResponse() }
    }
}
