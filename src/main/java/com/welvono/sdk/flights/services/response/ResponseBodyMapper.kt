package com.welvono.sdk.flights.services.response

import app.flights.BuyTicketLinkDTO

/**
 * Maps fields one to one.
 */
internal fun BuyTicketLinkResponseBody.toFareInfo() = BuyTicketLinkDTO(
    url = url,
    method = method,
    params = params,
    expireAt = expireAt
)
