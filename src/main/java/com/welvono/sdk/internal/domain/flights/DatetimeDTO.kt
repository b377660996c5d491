package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * One date-time of a direct flight's schedule, as the server sends it (ISO local date-time).
 */
@Keep
data class DatetimeDTO(
    val datetime: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Fields go in constructor order; a nullable one is preceded by 0 (null) or 1 (present).
     * createFromParcel reads them back in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(datetime)
    }

    companion object CREATOR : Parcelable.Creator<DatetimeDTO> {
        override fun createFromParcel(parcel: Parcel): DatetimeDTO = DatetimeDTO(
            datetime = parcel.readString()!!,
        )

        override fun newArray(size: Int): Array<DatetimeDTO?> = arrayOfNulls(size)
    }
}
