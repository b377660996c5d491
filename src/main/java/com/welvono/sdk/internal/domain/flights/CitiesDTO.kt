package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * One city of a search answer's places; airports lists the codes of its airports.
 */
@Keep
data class CitiesDTO(
    val code: String,
    val names: Map<String, NameDTO>,
    val country: String,
    val timezone: String,
    val airports: List<String>,
) : Parcelable {
    /**
     * The mapper fills names; readers ask for name.
     */
    val name: Map<String, NameDTO>
        get() = names

    override fun describeContents(): Int = 0

    /**
     * Fields go in constructor order; a nullable one is preceded by 0 (null) or 1 (present).
     * createFromParcel reads them back in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeInt(names.size)
        for ((key, value) in names) {
            parcel.writeString(key)
            value.writeToParcel(parcel, flags)
        }
        parcel.writeString(country)
        parcel.writeString(timezone)
        parcel.writeStringList(airports)
    }

    companion object CREATOR : Parcelable.Creator<CitiesDTO> {
        override fun createFromParcel(parcel: Parcel): CitiesDTO = CitiesDTO(
            code = parcel.readString()!!,
            names = readMap(parcel) { NameDTO.CREATOR.createFromParcel(parcel) },
            country = parcel.readString()!!,
            timezone = parcel.readString()!!,
            airports = parcel.createStringArrayList()!!,
        )

        override fun newArray(size: Int): Array<CitiesDTO?> = arrayOfNulls(size)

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
