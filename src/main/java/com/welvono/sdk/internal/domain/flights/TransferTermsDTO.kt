/*
 * Parcels a single virtual-interline flag as an int, with 1 for true and 0 for false.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
public data class TransferTermsDTO(val isVirtualInterline: Boolean) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(if (isVirtualInterline) 1 else 0)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<TransferTermsDTO> = object : Parcelable.Creator<TransferTermsDTO> {
            override fun createFromParcel(parcel: Parcel): TransferTermsDTO = parcel.run {
                // Any nonzero int reads back as true, so the 1 written above round-trips.
                TransferTermsDTO(readInt() != 0)
            }

            override fun newArray(size: Int): Array<TransferTermsDTO?> = arrayOfNulls(size)

        }

    }
}
