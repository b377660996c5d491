/*
 * Carries one visa-required flag across a Parcel, encoded as a single int.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class VisaRulesDTO(
    val required: Boolean
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // true is written as 1 and false as 0, and the reader treats any non-zero int as true.
        dest.writeInt(if (required) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<VisaRulesDTO> {
        override fun createFromParcel(parcel: Parcel?): VisaRulesDTO {
            return VisaRulesDTO(parcel!!.readInt() != 0)
        }

        override fun newArray(size: Int): Array<VisaRulesDTO?> {
            return arrayOfNulls(size)
        }
    }
}
