/*
 * Parcels one optional English name; writeString accepts null, so no presence flag is needed.
 */
package com.welvono.sdk.internal.domain.info

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
internal class TranslationDTO(
    val en: String?,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(en)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TranslationDTO> {
        /**
         * Reads exactly the one string written, which keeps a country parcel that embeds this
         * aligned for its next fields.
         */
        override fun createFromParcel(parcel: Parcel): TranslationDTO = with(parcel) {
            TranslationDTO(en = readString())
        }

        override fun newArray(size: Int): Array<TranslationDTO?> = arrayOfNulls(size)
    }
}
