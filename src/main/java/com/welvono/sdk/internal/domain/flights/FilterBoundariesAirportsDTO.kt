package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * Airports a segment may arrive at or leave from, code to name.
 */
@Keep
data class FilterBoundariesAirportsDTO(
    val arrival: Map<String, String>?,
    val departure: Map<String, String>?,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Fields go in constructor order; a nullable one is preceded by 0 (null) or 1 (present).
     * createFromParcel reads them back in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (arrival == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(arrival.size)
            for ((key, value) in arrival) {
                parcel.writeString(key)
                parcel.writeString(value)
            }
        }
        if (departure == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(departure.size)
            for ((key, value) in departure) {
                parcel.writeString(key)
                parcel.writeString(value)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<FilterBoundariesAirportsDTO> {
        override fun createFromParcel(parcel: Parcel): FilterBoundariesAirportsDTO = FilterBoundariesAirportsDTO(
            arrival = if (parcel.readInt() == 0) null else readMap(parcel) { parcel.readString()!! },
            departure = if (parcel.readInt() == 0) null else readMap(parcel) { parcel.readString()!! },
        )

        override fun newArray(size: Int): Array<FilterBoundariesAirportsDTO?> = arrayOfNulls(size)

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
