/*
 * Holds three optional ticket counts and lets Android pass them between components as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel share one field order and a presence-flag
 * layout, so the two must change together.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class MetaDTO(
    val filteredTicketsCount: Int?,
    val totalTicketsCount: Int?,
    val directTicketsCount: Int?,
) : Parcelable {
    /**
     * Each count is written as an Int flag, 0 for null or 1 followed by the value; for example
     * filteredTicketsCount = null, totalTicketsCount = 12 and directTicketsCount = 3 give the Ints
     * 0, 1, 12, 1, 3.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (filteredTicketsCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(filteredTicketsCount)
        }
        if (totalTicketsCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(totalTicketsCount)
        }
        if (directTicketsCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(directTicketsCount)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MetaDTO> {
        override fun createFromParcel(parcel: Parcel): MetaDTO {
            return MetaDTO(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<MetaDTO?> {
            return arrayOfNulls(size)
        }
    }
}
