package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * One country of a search answer's places; name is keyed by language.
 */
@Keep
data class CountriesDTO(
    val code: String,
    val name: Map<String, NameDTO>,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Fields go in constructor order; a nullable one is preceded by 0 (null) or 1 (present).
     * createFromParcel reads them back in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeInt(name.size)
        for ((key, value) in name) {
            parcel.writeString(key)
            value.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<CountriesDTO> {
        override fun createFromParcel(parcel: Parcel): CountriesDTO = CountriesDTO(
            code = parcel.readString()!!,
            name = readMap(parcel) { NameDTO.CREATOR.createFromParcel(parcel) },
        )

        override fun newArray(size: Int): Array<CountriesDTO?> = arrayOfNulls(size)

        /**
         * A map is its entry count, then key and value per entry; LinkedHashMap keeps that order.
         */
        private fun <V> readMap(parcel: Parcel, readValue: () -> V): Map<String, V> {
            val size = parcel.readInt()
            val map = LinkedHashMap<String, V>(size)
            repeat(size) { map[parcel.readString()!!] = readValue() }
            return map
        }
    }
}
