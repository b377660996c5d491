/*
 * Holds a min and max string for a time filter and writes them to a Parcel as two strings, which
 * CREATOR reads back in the same order.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class FilterTimeDTO(
    val min: String,
    val max: String
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(min)
        parcel.writeString(max)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FilterTimeDTO> {
        /**
         * The !! throws if either string reads as null. writeToParcel writes non-null values only,
         * because both properties are non-nullable.
         */
        override fun createFromParcel(parcel: Parcel): FilterTimeDTO {
            return FilterTimeDTO(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<FilterTimeDTO?> {
            return arrayOfNulls(size)
        }
    }

}
