/*
 * Carries the filter choices of a results request through an Android Parcel. writeToParcel and the
 * CREATOR companion walk the eleven fields in constructor order, so the two must change together.
 * Three encodings share the stream. Int and DTO lists and the segments map get a presence flag and
 * a count. The String lists go through writeStringList and createStringArrayList with no extra
 * flag. Nullable Booleans take a flag plus a value int.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * The filters sent with a results request. A null field sets no filter.
 */
@Keep
data class FiltersRequestDTO(
    val transfersCount: List<Int>?,
    val transfersDuration: List<FilterDurationDTO>?,
    val transfersWithoutAirportChange: Boolean?,
    val withoutNightTransfers: Boolean?,
    val segments: Map<String, FilterSegmentDTO>?,
    val baggage: List<String>?,
    val price: List<FilterDurationDTO>?,
    val agents: List<Int>?,
    val airlines: List<String>?,
    val alliances: List<Int>?,
    val transfersAirports: List<String>?,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Fields go in constructor order; a nullable one is preceded by 0 (null) or 1 (present).
     * createFromParcel reads them back in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For transfersCount = [0, 2] the stream gets 1, 2, 0, 2. Null writes only 0, and an empty
        // list writes 1, 0 and reads back as an empty list.
        if (transfersCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(transfersCount.size)
            transfersCount.forEach { parcel.writeInt(it) }
        }
        if (transfersDuration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(transfersDuration.size)
            // Each range writes two ints through FilterDurationDTO, so a list of n ranges takes 2n
            // ints after the count.
            transfersDuration.forEach { it.writeToParcel(parcel, flags) }
        }
        // false writes 1 then 0, true writes 1 then 1, and null writes only 0.
        parcel.writeInt(if (transfersWithoutAirportChange == null) 0 else 1)
        if (transfersWithoutAirportChange != null) parcel.writeInt(if (transfersWithoutAirportChange) 1 else 0)
        parcel.writeInt(if (withoutNightTransfers == null) 0 else 1)
        if (withoutNightTransfers != null) parcel.writeInt(if (withoutNightTransfers) 1 else 0)
        if (segments == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(segments.size)
            // Keys go as strings, and each value writes through FilterSegmentDTO's writeToParcel;
            // its CREATOR reads it back at the same position.
            for ((key, value) in segments) {
                parcel.writeString(key)
                value.writeToParcel(parcel, flags)
            }
        }
        // No presence flag here: writeStringList itself writes -1 for null, or else the size
        // followed by each string, and createStringArrayList turns -1 back into null.
        parcel.writeStringList(baggage)
        if (price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(price.size)
            price.forEach { it.writeToParcel(parcel, flags) }
        }
        if (agents == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(agents.size)
            agents.forEach { parcel.writeInt(it) }
        }
        parcel.writeStringList(airlines)
        if (alliances == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(alliances.size)
            alliances.forEach { parcel.writeInt(it) }
        }
        parcel.writeStringList(transfersAirports)
    }

    companion object CREATOR : Parcelable.Creator<FiltersRequestDTO> {
        /**
         * Reads mirror the writes field by field; List(n) calls its lambda n times in index order,
         * so items come back in their written order.
         */
        override fun createFromParcel(parcel: Parcel): FiltersRequestDTO = FiltersRequestDTO(
            transfersCount = if (parcel.readInt() == 0) null else List(parcel.readInt()) { parcel.readInt() },
            transfersDuration = if (parcel.readInt() == 0) null else List(parcel.readInt()) { FilterDurationDTO.CREATOR.createFromParcel(parcel) },
            transfersWithoutAirportChange = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            withoutNightTransfers = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            segments = if (parcel.readInt() == 0) null else readMap(parcel) { FilterSegmentDTO.CREATOR.createFromParcel(parcel) },
            baggage = parcel.createStringArrayList(),
            price = if (parcel.readInt() == 0) null else List(parcel.readInt()) { FilterDurationDTO.CREATOR.createFromParcel(parcel) },
            agents = if (parcel.readInt() == 0) null else List(parcel.readInt()) { parcel.readInt() },
            airlines = parcel.createStringArrayList(),
            alliances = if (parcel.readInt() == 0) null else List(parcel.readInt()) { parcel.readInt() },
            transfersAirports = parcel.createStringArrayList(),
        )

        override fun newArray(size: Int): Array<FiltersRequestDTO?> = arrayOfNulls(size)

        /**
         * A map is its entry count, then key and value per entry; LinkedHashMap keeps that order.
         */
        private fun <V> readMap(parcel: Parcel, readValue: () -> V): Map<String, V> {
            // A key is read before its value, matching the write loop; a null key makes the !!
            // throw.
            val size = parcel.readInt()
            val map = LinkedHashMap<String, V>(size)
            repeat(size) { map[parcel.readString()!!] = readValue() }
            return map
        }
    }
}
