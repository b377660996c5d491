/*
 * Holds an optional list of departure times and an optional list of return times, and copies both
 * into an Android Parcel and back out. writeToParcel writes departure first, then returns.
 * CREATOR.createFromParcel reads the same values in the same order, so the two methods must change
 * together.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ScheduleDTO(
    val departure: List<DatetimeDTO>?,
    val returns: List<DatetimeDTO>?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // Each list is preceded by a presence flag: 0 for null, 1 followed by size and items
            if (departure == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // createFromParcel passes this count to List(n), which calls DatetimeDTO.CREATOR n
                // times. An empty list writes 1 then 0 and comes back as an empty list, not null.
                writeInt(departure.size)
                departure.forEach {
                    it.writeToParcel(dest, flags)
                }
            }
            if (returns == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(returns.size)
                returns.forEach {
                    it.writeToParcel(dest, flags)
                }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ScheduleDTO> {
        /**
         * Kotlin evaluates named arguments in the order they are written here. That means
         * departure's flag, size and items are all read before returns' flag, and reordering them
         * would misalign the stream.
         */
        override fun createFromParcel(parcel: Parcel): ScheduleDTO = ScheduleDTO(
            departure = if (parcel.readInt() != 0) {
                List(parcel.readInt()) {
                    DatetimeDTO.CREATOR.createFromParcel(parcel)
                }
            } else {
                null
            },
            returns = if (parcel.readInt() != 0) {
                List(parcel.readInt()) {
                    DatetimeDTO.CREATOR.createFromParcel(parcel)
                }
            } else {
                null
            }
        )

        override fun newArray(size: Int): Array<ScheduleDTO?> {
            return arrayOfNulls(size)
        }
    }
}
