/*
 * Holds the is_virtual_interline flag, which is null when absent.
 */
package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName

data class TransferTermsResponseBody(
    @SerializedName("is_virtual_interline") val isVirtualInterline: Boolean?,
)
