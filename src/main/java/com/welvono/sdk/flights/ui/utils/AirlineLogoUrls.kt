package com.welvono.sdk.flights.ui.utils

/**
 * Logo address for an airline's IATA code, from the image host of the travel API.
 */
internal object AirlineLogoUrls {

    private const val LOGO_HOST = "https://pics.travel-api.example/airline-logos"
    private const val LOGO_SIZE = 64

    fun getLogoUrl(airlineCode: String): String = "$LOGO_HOST/${LOGO_SIZE}x$LOGO_SIZE/${airlineCode.uppercase()}.png"

    fun logoUrl(airlineCode: String): String = getLogoUrl(airlineCode)
}
