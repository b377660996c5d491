package geoipresponse

import com.google.gson.annotations.SerializedName

/**
 * Answer of the GeoIP endpoint: the IATA code of the city the caller's address belongs to.
 */
internal data class GeoIPResponseBody(
    @SerializedName("iata") val iata: String?,
)
