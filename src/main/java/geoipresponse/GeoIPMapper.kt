package geoipresponse

import com.welvono.sdk.internal.domain.flights.GeoIPDTO

/**
 * An answer without an IATA code is useless to the caller, so it fails here instead of giving an
 * empty code.
 */
internal fun GeoIPResponseBody.mapGeoIPBody(): GeoIPDTO =
    GeoIPDTO(iata = checkNotNull(iata?.takeIf { it.isNotBlank() }) { "GeoIP answer without iata" })
