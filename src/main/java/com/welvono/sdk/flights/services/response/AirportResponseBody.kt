package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName

/**
 * Response can be deserialized from simple java models classes with gson
 * libs
 * */
class AirportResponseBody(
    @SerializedName(value = "id")
    val id: String?,
    @SerializedName(value = "type")
    val type: String?,
    @SerializedName(value = "code")
    val code: String?,
    @SerializedName(value = "name")
    val name: String?,
    @SerializedName(value = "country_code")
    val countryCode: String?,
    @SerializedName(value = "country_name")
    val countryName: String?,
    @SerializedName(value = "city_code")
    val cityCode: String?,
    @SerializedName(value = "city_name")
    val cityName: String?,
    @SerializedName(value = "state_code")
    val stateCode: String?,
    @SerializedName(value = "coordinates")
    val coordinates: Coordinates?,
    @SerializedName(value = "index_strings")
    val indexStrings: List<String>?,
    @SerializedName(value = "weight")
    val weight: Long?,
    @SerializedName(value = "cases")
    val cases: ResultCardInfo?,
    @SerializedName(value = "city_cases")
    val cityCases: ResultCardInfo?,
    @SerializedName(value = "country_cases")
    val countryCases: ResultCardInfo?,
    @SerializedName(value = "main_airport_name")
    val mainAirportName: String?,
)
