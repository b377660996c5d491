/*
 * Gson maps the JSON lon and lat keys here; either may be null.
 */
package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName

class Coordinates(
    @SerializedName("lon") val lon : Double?,
    @SerializedName("lat") val lat : Double?
) //Coordinates
