/*
 * Parcels a currency record: three required strings, an optional format string, and an optional
 * flag and nested abbreviation, each guarded by a presence int and read back in the write order.
 */
package com.welvono.sdk.internal.domain.info

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CurrencyDTO(
    val code: String,
    val name: String,
    val sign: String,
    val format: String?,
    val popular: Boolean?,
    val abbreviation: AbbreviationDTO?,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(code)
        writeString(name)
        writeString(sign)
        writeString(format)
        // A nullable Boolean takes two ints, presence then 1 or 0: true writes 1,1, false writes
        // 1,0 and null writes 0.
        if (popular == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (popular) 1 else 0)
        }
        // The abbreviation is written in place after its flag, so AbbreviationDTO's CREATOR reads
        // its fields next.
        if (abbreviation == null) {
            writeInt(0)
        } else {
            writeInt(1)
            abbreviation.writeToParcel(this, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CurrencyDTO> {
        override fun createFromParcel(parcel: Parcel): CurrencyDTO = with(parcel) {
            CurrencyDTO(
                code = readString()!!,
                name = readString()!!,
                sign = readString()!!,
                format = readString(),
                popular = if (readInt() == 0) null else readInt() != 0,
                abbreviation = if (readInt() == 0) null else AbbreviationDTO.CREATOR.createFromParcel(this)
            )
        }

        override fun newArray(size: Int): Array<CurrencyDTO?> = arrayOfNulls(size)
    }
}
