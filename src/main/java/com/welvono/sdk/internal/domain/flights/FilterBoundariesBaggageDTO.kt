package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * Lowest price per baggage option, or null when no ticket offers it.
 */
@Keep
data class FilterBoundariesBaggageDTO(
    val fullBaggage: Double?,
    val noBaggage: Double?,
    val largeHandbag: Double?,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Fields go in constructor order; a nullable one is preceded by 0 (null) or 1 (present).
     * createFromParcel reads them back in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (fullBaggage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(fullBaggage)
        }
        if (noBaggage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(noBaggage)
        }
        if (largeHandbag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(largeHandbag)
        }
    }

    companion object CREATOR : Parcelable.Creator<FilterBoundariesBaggageDTO> {
        override fun createFromParcel(parcel: Parcel): FilterBoundariesBaggageDTO = FilterBoundariesBaggageDTO(
            fullBaggage = if (parcel.readInt() == 0) null else parcel.readDouble(),
            noBaggage = if (parcel.readInt() == 0) null else parcel.readDouble(),
            largeHandbag = if (parcel.readInt() == 0) null else parcel.readDouble(),
        )

        override fun newArray(size: Int): Array<FilterBoundariesBaggageDTO?> = arrayOfNulls(size)
    }
}
