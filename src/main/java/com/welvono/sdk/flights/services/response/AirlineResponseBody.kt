package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName

/**
 * Response can be deserialized from simple java models classes with gson
 * libs
 * */
data class AirlineResponseBody(
    @SerializedName(value = "iata")
    private val iata: String?,
    @SerializedName(value = "is_lowcost")
    private val isLowcost: Boolean?,
    @SerializedName(value = "name")
    private val name: Map<String, NameResponseBody>?,
    @SerializedName(value = "alliance_id")
    private val allianceId: Int?,
) {

    fun getAllianceIdValue(): Int?  {
        return allianceId
    }

    fun getIataCode(): String?  {
        return iata
    }

    /**
     * Null when the response has no "name" field, since Gson leaves absent fields unset.
     */
    fun getNames(): Map<String, NameResponseBody>? {
        return name
    }

    /**
     * Boolean? keeps three states: true, false, or null when absent.
     */
    fun getLowcostFlag(): Boolean? {
        return isLowcost
    }
}
