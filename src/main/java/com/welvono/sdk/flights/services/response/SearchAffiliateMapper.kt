/*
 * Builds the domain affiliate search result from a search response. The constructor arguments are
 * positional, so their order matters.
 */
package com.welvono.sdk.flights.services.response

import com.welvono.sdk.internal.domain.flights.SearchAffiliateResponseDTO

internal fun SearchResponseBody.toSearchAffiliateResponse(): SearchAffiliateResponseDTO =
    SearchAffiliateResponseDTO(
        resultsUrl,
        searchId,
        toPlaces(places),
        resultsTtlMs
    )
