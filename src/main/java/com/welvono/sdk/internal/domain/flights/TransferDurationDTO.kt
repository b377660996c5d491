/*
 * Parcels a transfer duration range with an optional map of named buckets and an optional bucket
 * width. Each nullable field gets a 0/1 presence flag, and the read order in CREATOR mirrors
 * writeToParcel.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
public data class TransferDurationDTO(val min: Int, val max: Int, val buckets: Map<String, Double>?, val bucketWidth: Int?) :
    Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(min)
        writeInt(max)
        if (buckets == null) writeInt(0) else {
            writeInt(1)
            // A three-entry map writes 1, 3, then three key/value pairs in the map's iteration
            // order.
            writeInt(buckets.size)
            for (s in buckets) {
                writeString(s.key)
                writeDouble(s.value)
            }
        }
        if (bucketWidth == null) writeInt(0) else {
            writeInt(1)
            writeInt(bucketWidth)
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<TransferDurationDTO> = object : Parcelable.Creator<TransferDurationDTO> {
            override fun createFromParcel(parcel: Parcel): TransferDurationDTO = parcel.run {
                val min = readInt()
                val max = readInt()
                val buckets = if (readInt() == 0) null else {
                    mutableMapOf<String, Double>().apply {
                        // The count is read once by repeat, and each step reads a key and then its
                        // double, mirroring the write loop.
                        repeat(readInt()) { put(readString()!!, readDouble()) }
                    }
                }
                val bucketWidth = if (parcel.readInt() == 0) null else {
                    parcel.readInt()
                }
                TransferDurationDTO(min, max, buckets, bucketWidth)
            }

            override fun newArray(size: Int): Array<TransferDurationDTO?> = arrayOfNulls(size)
        }
    }
}
