package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * Passenger counts a search was made for, as the results answer repeats them.
 */
@Keep
data class PassengersDTO(
    val adults: Int?,
    val children: Int?,
    val infants: Int?,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Fields go in constructor order; a nullable one is preceded by 0 (null) or 1 (present).
     * createFromParcel reads them back in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (adults == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(adults)
        }
        if (children == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(children)
        }
        if (infants == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(infants)
        }
    }

    companion object CREATOR : Parcelable.Creator<PassengersDTO> {
        override fun createFromParcel(parcel: Parcel): PassengersDTO = PassengersDTO(
            adults = if (parcel.readInt() == 0) null else parcel.readInt(),
            children = if (parcel.readInt() == 0) null else parcel.readInt(),
            infants = if (parcel.readInt() == 0) null else parcel.readInt(),
        )

        override fun newArray(size: Int): Array<PassengersDTO?> = arrayOfNulls(size)
    }
}
