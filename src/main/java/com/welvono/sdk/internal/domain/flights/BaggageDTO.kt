/*
 * Holds a baggage allowance and writes it to and reads it from an Android Parcel by hand.
 * writeToParcel and createFromParcel must agree field by field. count goes first as a plain int.
 * Each of the six nullable ints follows as a 0/1 flag, with the value written only when the flag
 * is 1.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * Baggage or hand-luggage allowance: pieces, weight per piece, dimensions and their sum.
 */
@Keep
data class BaggageDTO(
    val count: Int,
    val weight: Int?,
    val height: Int?,
    val length: Int?,
    val sumDimension: Int?,
    val totalWeight: Int?,
    val width: Int?,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Fields go in constructor order; a nullable one is preceded by 0 (null) or 1 (present).
     * createFromParcel reads them back in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(count)
        // Example: weight = 23 writes 1, then 23; weight = null writes only 0, so the reader skips
        // the value read.
        if (weight == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(weight)
        }
        if (height == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(height)
        }
        if (length == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(length)
        }
        if (sumDimension == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sumDimension)
        }
        if (totalWeight == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(totalWeight)
        }
        if (width == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(width)
        }
    }

    /**
     * The companion is named CREATOR because the Parcelable machinery looks it up by that name.
     */
    companion object CREATOR : Parcelable.Creator<BaggageDTO> {
        /**
         * Each nullable field reads its flag first, and the value read runs only when the flag is
         * nonzero. Reordering a branch on either side shifts every later field.
         */
        override fun createFromParcel(parcel: Parcel): BaggageDTO = BaggageDTO(
            count = parcel.readInt(),
            weight = if (parcel.readInt() == 0) null else parcel.readInt(),
            height = if (parcel.readInt() == 0) null else parcel.readInt(),
            length = if (parcel.readInt() == 0) null else parcel.readInt(),
            sumDimension = if (parcel.readInt() == 0) null else parcel.readInt(),
            totalWeight = if (parcel.readInt() == 0) null else parcel.readInt(),
            width = if (parcel.readInt() == 0) null else parcel.readInt(),
        )

        override fun newArray(size: Int): Array<BaggageDTO?> = arrayOfNulls(size)
    }
}
