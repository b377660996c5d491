package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * One airport of a search answer's places, keyed there by its code. names is keyed by language.
 */
@Keep
data class AirportsDTO(
    val names: Map<String, NameDTO>,
    val code: String,
    val cityCode: String,
    val coordinates: SearchResultsCoordinatesDTO,
    val hasTransitZone: Boolean?,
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
        parcel.writeInt(names.size)
        for ((key, value) in names) {
            parcel.writeString(key)
            value.writeToParcel(parcel, flags)
        }
        parcel.writeString(code)
        parcel.writeString(cityCode)
        coordinates.writeToParcel(parcel, flags)
        parcel.writeInt(if (hasTransitZone == null) 0 else 1)
        if (hasTransitZone != null) parcel.writeInt(if (hasTransitZone) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<AirportsDTO> {
        override fun createFromParcel(parcel: Parcel): AirportsDTO = AirportsDTO(
            names = readMap(parcel) { NameDTO.CREATOR.createFromParcel(parcel) },
            code = parcel.readString()!!,
            cityCode = parcel.readString()!!,
            coordinates = SearchResultsCoordinatesDTO.CREATOR.createFromParcel(parcel),
            hasTransitZone = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        )

        override fun newArray(size: Int): Array<AirportsDTO?> = arrayOfNulls(size)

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
