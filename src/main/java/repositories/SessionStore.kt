package repositories

import com.welvono.sdk.internal.domain.flights.SearchResultsRequestDTO
import com.welvono.sdk.internal.domain.flights.SearchResultsResponseDTO

/** The results of a started search, polled from its results host (TicketsUseCaseImpl). */
internal interface SessionStore {

    /**
     * One poll of [url] ("https://<results_url>/search/wl/results") for search [id]. Fails with
     * network.ApiError.HttpError(304) while nothing is new; the answer's isOver says whether
     * polling should stop. An empty [deviceId] sends the stored device id.
     */
    suspend fun getSearchResults(
        url: String,
        id: String,
        withAggFilter: Boolean,
        deviceId: String,
        requestDTO: SearchResultsRequestDTO,
        showMerge: Boolean,
    ): Result<SearchResultsResponseDTO?>
}
