package api

import com.google.gson.JsonObject
import com.welvono.sdk.flights.services.response.SearchResultsResponseBody
import com.welvono.sdk.internal.network.utils.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Polls the results of a started search at its results host ("https://<results_url>/search/wl/results").
 * Lives on the main Gson Retrofit. A 304 means nothing new yet; the response header
 * [SEARCH_FINISHED_HEADER] says whether the search has ended.
 */
internal interface TicketsApi {

    @POST
    suspend fun getSearchResults(
        @Url url: String,
        @Query("search_id") searchId: String,
        @Query("with_agg_filter") withAggFilter: Boolean,
        @Query("show_merge") showMerge: Boolean,
        @Header("X-Device-Id") deviceId: String,
        @Header("X-App-Id") appId: String,
        @Body request: JsonObject,
    ): NetworkResponse<SearchResultsResponseBody>

    companion object {
        /** "true" once the search is over and no further results will come. */
        const val SEARCH_FINISHED_HEADER = "X-Search-Finished"
    }
}
