package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class MarketingCarrierDesignatorDTO(
    val carrier: String,
    val airlineId: String,
    val number: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Fields go in constructor order; a nullable one is preceded by 0 (null) or 1 (present).
     * createFromParcel reads them back in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(carrier)
        parcel.writeString(airlineId)
        parcel.writeString(number)
    }

    companion object CREATOR : Parcelable.Creator<MarketingCarrierDesignatorDTO> {
        override fun createFromParcel(parcel: Parcel): MarketingCarrierDesignatorDTO = MarketingCarrierDesignatorDTO(
            carrier = parcel.readString()!!,
            airlineId = parcel.readString()!!,
            number = parcel.readString()!!,
        )

        override fun newArray(size: Int): Array<MarketingCarrierDesignatorDTO?> = arrayOfNulls(size)
    }
}
