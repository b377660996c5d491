package repositories

import com.welvono.sdk.internal.domain.flights.AirportDTO

/**
 * Places by IATA code (SearchAirportsUseCaseImpl). Used to resolve the airports of a shared link
 * and the home city found by GeoIP.
 */
internal interface BookingRepository {

    /** The places whose code is [iata]: the city of that code and/or the airport of that code. */
    suspend fun findAirports(iata: String): Result<List<AirportDTO>>

    /** The city whose code is [iata], then the airports of that city. */
    suspend fun getIataByCity(iata: String): Result<List<AirportDTO>>
}
