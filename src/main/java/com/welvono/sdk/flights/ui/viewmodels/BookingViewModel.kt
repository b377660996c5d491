package com.welvono.sdk.flights.ui.viewmodels

import androidx.lifecycle.ViewModel
import com.welvono.sdk.internal.domain.flights.CitiesDTO
import com.welvono.sdk.internal.domain.flights.FilterBoundariesDTO
import com.welvono.sdk.internal.domain.flights.SearchResultsResponseDTO
import com.welvono.sdk.internal.domain.flights.TicketsInfo

/**
 * The search shared by every screen of the searchResults graph: the results screen fills it, and
 * the filter sheets, ticket card, sellers and buy screens read it. Several screens name the same
 * value differently, hence the aliases.
 */
internal class BookingViewModel : ViewModel() {

    /** The search the results were asked for. */
    private var _ticketsInfo: TicketsInfo = TicketsInfo()

    val ticketsInfo: TicketsInfo
        get() = _ticketsInfo

    val searchParams: TicketsInfo
        get() = ticketsInfo

    /** The filters in force; the filters screen replaces it, the results screen applies it. */
    var filters: PelnoMexViewModel = PelnoMexViewModel()

    /** Limits of each filter, from the latest results. */
    private var _boundaries: FilterBoundariesDTO? = null

    val boundaries: FilterBoundariesDTO?
        get() = _boundaries

    val filterBoundaries: FilterBoundariesDTO?
        get() = boundaries

    fun boundaries(): FilterBoundariesDTO? = boundaries

    /** The latest results. */
    private var _searchResults: SearchResultsResponseDTO? = null

    val searchResults: SearchResultsResponseDTO?
        get() = _searchResults

    val searchResult: SearchResultsResponseDTO?
        get() = searchResults

    val searchResponse: SearchResultsResponseDTO?
        get() = searchResults

    fun searchResults(): SearchResultsResponseDTO? = searchResults

    /** The results the current filters were applied to (for analytics). */
    private var _filterData: SearchResultsResponseDTO? = null

    val filterData: SearchResultsResponseDTO?
        get() = _filterData

    /** Host of the results of the current search. */
    private var _ticketId: String = ""

    val ticketId: String
        get() = _ticketId

    /** Id of the current search. */
    private var _ticketsId: String = ""

    val ticketsId: String
        get() = _ticketsId

    /** Cities of the places in the latest results. */
    val cities: List<CitiesDTO>?
        get() = searchResults?.places?.cities?.values?.toList()

    /** Seller and proposal chosen on the ticket card or sellers sheet, for the buy screen. */
    var agentName: String = ""
    var proposalId: String = ""

    fun setTicketsInfo(info: TicketsInfo) {
        _ticketsInfo = info
    }

    fun resetFilters() {
        filters = PelnoMexViewModel()
    }

    fun setBoundaries(value: FilterBoundariesDTO?) {
        _boundaries = value
    }

    fun setSearchResults(value: SearchResultsResponseDTO?) {
        _searchResults = value
    }

    fun setFilterData(value: SearchResultsResponseDTO?) {
        _filterData = value
    }

    fun setTicketsData(value: String) {
        _ticketId = value
    }

    fun setSearchId(value: String) {
        _ticketsId = value
    }
}
