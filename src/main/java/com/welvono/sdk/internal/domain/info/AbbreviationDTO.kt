/*
 * Parcels three optional abbreviation settings, writing each nullable number as a presence flag
 * followed by the value only when present, so the reader can tell null apart from zero.
 */
package com.welvono.sdk.internal.domain.info

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class AbbreviationDTO(
    val divider: Long?,
    val fractionDigits: Int?,
    val suffix: String?,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        // Parcel has no nullable long, so 0 marks null and 1 precedes the value; for example,
        // divider 1000 writes 1 then 1000, while null writes only 0.
        if (divider == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(divider)
        }
        if (fractionDigits == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(fractionDigits)
        }
        writeString(suffix)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AbbreviationDTO> {
        override fun createFromParcel(parcel: Parcel): AbbreviationDTO = with(parcel) {
            AbbreviationDTO(
                divider = if (readInt() == 0) null else readLong(),
                fractionDigits = if (readInt() == 0) null else readInt(),
                suffix = readString()
            )
        }

        override fun newArray(size: Int): Array<AbbreviationDTO?> = arrayOfNulls(size)
    }

}
