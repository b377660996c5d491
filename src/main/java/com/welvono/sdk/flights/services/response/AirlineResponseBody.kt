/*
 * Holds one airline record as Gson reads it: IATA code, low-cost flag, names keyed by string, and
 * alliance id. Every field is nullable because any key may be absent, and the getters return the
 * fields unchanged.
 */
package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName

/**
 * Response can be deserialized from simple java models classes with gson
 * libs
 * */
internal data class AirlineResponseBody(
    @SerializedName(value = "iata")
    val iata: String?,
    @SerializedName(value = "is_lowcost")
    val isLowcost: Boolean?,
    @SerializedName(value = "name")
    val name: Map<String, NameResponseBody>?,
    @SerializedName(value = "alliance_id")
    val allianceId: Int?,
) {

    fun getAllianceIdValue(): Int?  {
        return allianceId
    }

    fun getIataCode(): String?  {
        return iata
    }

    fun getNames(): Map<String, NameResponseBody>? {
        return name
    }

    fun getLowcostFlag(): Boolean? {
        return isLowcost
    }
}
