/*
 * Parcels a country record: three required strings and two optional nested objects. Each nested
 * object is preceded by a presence flag, so the reader knows whether to hand off to that object's
 * CREATOR. Writing and reading must follow the same field order.
 */
package com.welvono.sdk.internal.domain.info

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.welvono.sdk.internal.domain.common.CasesDTO

@Keep
internal class CountryDTO(
    val code: String,
    val name: String,
    val currency: String,
    val nameTranslations: TranslationDTO?,
    val cases: CasesDTO?,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(code)
        writeString(name)
        writeString(currency)
        // A 0 flag alone stands for a missing translation; a 1 is followed by the translation's
        // own fields.
        if (nameTranslations == null) {
            writeInt(0)
        } else {
            writeInt(1)
            nameTranslations.writeToParcel(this, flags)
        }
        if (cases == null) {
            writeInt(0)
        } else {
            writeInt(1)
            cases.writeToParcel(this, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CountryDTO> {
        override fun createFromParcel(parcel: Parcel): CountryDTO = with(parcel) {
            CountryDTO(
                code = readString()!!,
                name = readString()!!,
                currency = readString()!!,
                nameTranslations = if (readInt() == 0) null else TranslationDTO.CREATOR.createFromParcel(this),
                cases = if (readInt() == 0) null else CasesDTO.CREATOR.createFromParcel(this)
            )
        }

        override fun newArray(size: Int): Array<CountryDTO?> = arrayOfNulls(size)
    }
}
