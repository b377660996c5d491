/*
 * Holds one availability flag and two optional Boolean fields and moves them through an Android
 * Parcel, with writeToParcel and CREATOR handling the ints in the same order.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class IsFromConfigDTO(
    val available: Boolean,
    val penaltyCurrencyCode: Boolean?,
    val penaltyValue: Boolean?,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Fields go in constructor order; a nullable one is preceded by 0 (null) or 1 (present).
     * createFromParcel reads them back in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // available is non-null, so it is a single int with no flag. The next two take a flag and,
        // only when present, a value: null writes 0, and true writes 1, 1.
        parcel.writeInt(if (available) 1 else 0)
        parcel.writeInt(if (penaltyCurrencyCode == null) 0 else 1)
        if (penaltyCurrencyCode != null) parcel.writeInt(if (penaltyCurrencyCode) 1 else 0)
        parcel.writeInt(if (penaltyValue == null) 0 else 1)
        if (penaltyValue != null) parcel.writeInt(if (penaltyValue) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<IsFromConfigDTO> {
        override fun createFromParcel(parcel: Parcel): IsFromConfigDTO = IsFromConfigDTO(
            available = parcel.readInt() != 0,
            penaltyCurrencyCode = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            penaltyValue = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        )

        override fun newArray(size: Int): Array<IsFromConfigDTO?> = arrayOfNulls(size)
    }
}
