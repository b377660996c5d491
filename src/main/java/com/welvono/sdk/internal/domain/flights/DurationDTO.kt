package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * A departure or arrival time range of the filter boundaries: min and max are ISO date-times.
 * The CREATOR is the companion, so DurationDTO.createFromParcel works as well.
 */
@Keep
data class DurationDTO(
    val min: String,
    val max: String,
    val buckets: Map<String, Double>?,
    val bucketWidth: Int?,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Fields go in constructor order; a nullable one is preceded by 0 (null) or 1 (present).
     * createFromParcel reads them back in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(min)
        parcel.writeString(max)
        if (buckets == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(buckets.size)
            for ((key, value) in buckets) {
                parcel.writeString(key)
                parcel.writeDouble(value)
            }
        }
        if (bucketWidth == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(bucketWidth)
        }
    }

    companion object CREATOR : Parcelable.Creator<DurationDTO> {
        override fun createFromParcel(parcel: Parcel): DurationDTO = DurationDTO(
            min = parcel.readString()!!,
            max = parcel.readString()!!,
            buckets = if (parcel.readInt() == 0) null else readMap(parcel) { parcel.readDouble() },
            bucketWidth = if (parcel.readInt() == 0) null else parcel.readInt(),
        )

        override fun newArray(size: Int): Array<DurationDTO?> = arrayOfNulls(size)

        /**
         * A map is its entry count, then key and value per entry; LinkedHashMap keeps that order.
         */
        private fun <V> readMap(parcel: Parcel, readValue: () -> V): Map<String, V> {
            val size = parcel.readInt()
            val map = LinkedHashMap<String, V>(size)
            repeat(size) { map[parcel.readString()!!] = readValue() }
            return map
        }
    }
}
