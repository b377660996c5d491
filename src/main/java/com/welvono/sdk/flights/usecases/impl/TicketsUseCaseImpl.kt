package com.welvono.sdk.flights.usecases.impl

import android.content.Context
import api.TicketsApi
import com.google.gson.Gson
import com.welvono.sdk.flights.services.response.toSearchResultsResponse
import com.welvono.sdk.internal.core.prefs.common.CommonPreferences
import com.welvono.sdk.internal.domain.flights.SearchResultsRequestDTO
import com.welvono.sdk.internal.domain.flights.SearchResultsResponseDTO
import com.welvono.sdk.internal.network.utils.handleResponse
import repositories.SessionStore

/**
 * Polls search results. The request is serialised with [gson]; an empty device id is replaced by
 * the stored one. The search is over when the answer's [TicketsApi.SEARCH_FINISHED_HEADER] says
 * "true"; a 304 comes back as network.ApiError.HttpError(304).
 */
internal class TicketsUseCaseImpl(
    private val gson: Gson,
    private val context: Context,
    private val prefs: CommonPreferences,
    private val api: TicketsApi,
) : SessionStore {

    override suspend fun getSearchResults(
        url: String,
        id: String,
        withAggFilter: Boolean,
        deviceId: String,
        requestDTO: SearchResultsRequestDTO,
        showMerge: Boolean,
    ): Result<SearchResultsResponseDTO?> {
        val body = gson.toJsonTree(requestDTO).asJsonObject
        return api.getSearchResults(
            url = url,
            searchId = id,
            withAggFilter = withAggFilter,
            showMerge = showMerge,
            deviceId = deviceId.ifEmpty { prefs.deviceId },
            appId = context.packageName,
            request = body,
        ).handleResponse { response, headers ->
            val isOver = headers[TicketsApi.SEARCH_FINISHED_HEADER].toBoolean()
            toSearchResultsResponse(response, isOver)
        }
    }
}
