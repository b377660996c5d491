package repositories

import com.welvono.sdk.internal.domain.flights.GeoIPDTO

/** Where the user is, by address (GeoIPUseCaseImpl). */
internal interface IpRepository {

    /** The place of [ip]; null asks about the caller's own address. */
    suspend fun getGeoIP(ip: String?): Result<GeoIPDTO>

    /** The place of the caller's own address. */
    suspend fun getIp(): Result<GeoIPDTO> = getGeoIP(null)
}
