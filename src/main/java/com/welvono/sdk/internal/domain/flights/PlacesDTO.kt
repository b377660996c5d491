package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * Airports, cities and countries named by a search, each keyed by its code.
 */
@Keep
data class PlacesDTO(
    val airports: Map<String, AirportsDTO>,
    val cities: Map<String, CitiesDTO>,
    val countries: Map<String, CountriesDTO>,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Fields go in constructor order; a nullable one is preceded by 0 (null) or 1 (present).
     * createFromParcel reads them back in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(airports.size)
        for ((key, value) in airports) {
            parcel.writeString(key)
            value.writeToParcel(parcel, flags)
        }
        parcel.writeInt(cities.size)
        for ((key, value) in cities) {
            parcel.writeString(key)
            value.writeToParcel(parcel, flags)
        }
        parcel.writeInt(countries.size)
        for ((key, value) in countries) {
            parcel.writeString(key)
            value.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<PlacesDTO> {
        override fun createFromParcel(parcel: Parcel): PlacesDTO = PlacesDTO(
            airports = readMap(parcel) { AirportsDTO.CREATOR.createFromParcel(parcel) },
            cities = readMap(parcel) { CitiesDTO.CREATOR.createFromParcel(parcel) },
            countries = readMap(parcel) { CountriesDTO.CREATOR.createFromParcel(parcel) },
        )

        override fun newArray(size: Int): Array<PlacesDTO?> = arrayOfNulls(size)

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
