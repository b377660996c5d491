package com.welvono.sdk.flights.services.response

import app.flights.BuyTicketLink

/**
 * Maps fields one to one, renaming urlValue to url and paramsMap to params.
 */
internal fun BuyTicketLinkResponseBody.toFareInfo() = BuyTicketLink(
    url = urlValue,
    methodName = methodName,
    params = paramsMap,
    expireTime = expireTime
)
