package mappers

import com.welvono.sdk.flights.ui.viewmodels.PelnoMexViewModel
import com.welvono.sdk.internal.domain.common.calendar.SelectedDates
import com.welvono.sdk.internal.domain.flights.FilterBoundariesDTO
import com.welvono.sdk.internal.domain.flights.FiltersRequestDTO
import pelnomex.FiltersResponseDTO
import pelnomex.buildFilters
import pelnomex.toResponse

/**
 * The results filter chosen by the user as a request. On the first request for a chosen schedule
 * ([isFirstRequest]) the carriers of that schedule are merged into the airline filter, so the
 * answer holds that ticket.
 */
internal fun PelnoMexViewModel.toFiltersRequest(
    selectedDates: SelectedDates.FlightDates,
    filterBoundaries: FilterBoundariesDTO?,
    isFirstRequest: Boolean = false,
): FiltersRequestDTO = buildFilters(selectedDates, filterBoundaries, isMerged = isFirstRequest)

/**
 * The request in the form the query text takes: toString() gives the object literal, e.g.
 * `{ transfersCount: [ 0, 1 ], airlines: [ "SU" ] }`.
 */
internal fun filtersRequestToJson(filters: FiltersRequestDTO): FiltersResponseDTO = toResponse(filters)
