package repositories

import com.welvono.sdk.internal.domain.flights.AirportDTO

/** The places the airport picker lists (SearchResultsUseCaseImpl). */
internal interface SearchRepository {

    /** Places matching what the user typed, best first. */
    suspend fun searchPlaces(term: String): Result<List<AirportDTO>>

    /** Places near the user, shown before anything is typed. */
    suspend fun getNearbyPlaces(): Result<List<AirportDTO>>
}
