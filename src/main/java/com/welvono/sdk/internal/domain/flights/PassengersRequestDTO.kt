package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * Passenger counts sent when a search starts.
 */
@Keep
data class PassengersRequestDTO(
    val adults: Int,
    val children: Int,
    val infants: Int,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Fields go in constructor order; a nullable one is preceded by 0 (null) or 1 (present).
     * createFromParcel reads them back in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(adults)
        parcel.writeInt(children)
        parcel.writeInt(infants)
    }

    companion object CREATOR : Parcelable.Creator<PassengersRequestDTO> {
        override fun createFromParcel(parcel: Parcel): PassengersRequestDTO = PassengersRequestDTO(
            adults = parcel.readInt(),
            children = parcel.readInt(),
            infants = parcel.readInt(),
        )

        override fun newArray(size: Int): Array<PassengersRequestDTO?> = arrayOfNulls(size)
    }
}
