/*
 * Holds a carrier, an airline id and a number as required strings, parcelled in that order.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class OperatingCarrierDesignatorDTO(
    val carrier: String,
    val airlineId: String,
    val number: String,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(carrier)
        parcel.writeString(airlineId)
        parcel.writeString(number)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OperatingCarrierDesignatorDTO> {
        /**
         * Reads must follow the write order of carrier, airlineId and number; each !! throws a
         * NullPointerException if the parcel holds null or has no more data at that point.
         */
        override fun createFromParcel(parcel: Parcel): OperatingCarrierDesignatorDTO {
            return OperatingCarrierDesignatorDTO(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<OperatingCarrierDesignatorDTO?> {
            return arrayOfNulls(size)
        }
    }
}
