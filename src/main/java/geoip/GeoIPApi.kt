package geoip

import com.welvono.sdk.internal.network.utils.NetworkResponse
import geoipresponse.GeoIPResponseBody
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Where an address is: the nearest city with an airport. Lives on the main Gson Retrofit. Without
 * [ip] the server places the caller by the address the request came from.
 */
internal interface GeoIPApi {

    @GET("geoip")
    suspend fun getGeoIP(
        @Query("locale") locale: String,
        @Query("ip") ip: String?,
    ): NetworkResponse<GeoIPResponseBody>
}
