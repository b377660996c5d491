/*
 * Parcels a transfer's time, city name and tag as three strings in a fixed order.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
public data class TransferInfo(
    val time: String,
    val cityName: String,
    val tag: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(time)
        writeString(cityName)
        writeString(tag)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<TransferInfo> = object : Parcelable.Creator<TransferInfo> {
            override fun createFromParcel(parcel: Parcel): TransferInfo = parcel.run {
                // Strings are read in the order they were written, and !! throws if any slot holds
                // null.
                TransferInfo(readString()!!, readString()!!, readString()!!)
            }

            override fun newArray(size: Int): Array<TransferInfo?> = arrayOfNulls(size)
        }
    }
}
