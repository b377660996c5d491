package data

import com.welvono.sdk.internal.domain.flights.SearchAffiliateRequestDTO
import com.welvono.sdk.internal.domain.flights.SearchAffiliateResponseDTO

/** Starts flight searches (FlightSearchUseCaseImpl). */
internal interface TicketRepository {

    /** Starts a search; the answer names the results host and the search id to poll. */
    suspend fun startSearch(request: SearchAffiliateRequestDTO): Result<SearchAffiliateResponseDTO>
}
