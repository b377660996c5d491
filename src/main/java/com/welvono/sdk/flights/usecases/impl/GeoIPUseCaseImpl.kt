/*
 * Fetches GeoIP data by passing the endpoint's current value and an optional ip to GeoIPApi, then
 * maps the body with mapGeoIPBody.
 */
package com.welvono.sdk.flights.usecases.impl

import com.welvono.sdk.internal.di.DefaultValueQualifier
import com.welvono.sdk.internal.domain.flights.GeoIPDTO
import com.welvono.sdk.internal.network.utils.handleResponse
import geoipresponse.mapGeoIPBody
import geoip.GeoIPApi
import kotlinx.coroutines.flow.MutableStateFlow
import repositories.IpRepository

internal class GeoIPUseCaseImpl(
    private val api: GeoIPApi,
    @DefaultValueQualifier private val endpoint: MutableStateFlow<String>,
) : IpRepository {

    override suspend fun getGeoIP(ip: String?): Result<GeoIPDTO> {
        // The endpoint is read on every call, so changes to the flow apply to later requests.
        return api.getGeoIP(endpoint.value, ip)
            .handleResponse { body, _ -> body.mapGeoIPBody() }
    }
}
