package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * A duration or price range of a filter request; the mapper passes min and max positionally.
 */
@Keep
data class FilterDurationDTO(
    val min: Int,
    val max: Int,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Fields go in constructor order; a nullable one is preceded by 0 (null) or 1 (present).
     * createFromParcel reads them back in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(min)
        parcel.writeInt(max)
    }

    companion object CREATOR : Parcelable.Creator<FilterDurationDTO> {
        override fun createFromParcel(parcel: Parcel): FilterDurationDTO = FilterDurationDTO(
            min = parcel.readInt(),
            max = parcel.readInt(),
        )

        override fun newArray(size: Int): Array<FilterDurationDTO?> = arrayOfNulls(size)
    }
}
