/*
 * Carries the choices a results filter screen may offer and passes them across Android Parcel
 * boundaries. writeToParcel emits the twelve fields one after another, and the CREATOR companion
 * rebuilds them by reading the same sequence, so both sides must change together: adding, removing
 * or reordering a field on one side only shifts every later read. Maps are written as a count plus
 * key/value pairs and rebuilt by readMap. Nested DTOs delegate to their own writeToParcel and
 * CREATOR, and nullable Booleans take a presence int followed by a value int.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * What the filters may choose from for the current results: agents, airlines, alliances,
 * airports per segment, baggage, price range, time ranges per segment, transfers.
 */
@Keep
data class FilterBoundariesDTO(
    val agents: Map<String, String>?,
    val airlines: Map<String, String>?,
    val alliances: Map<String, String>?,
    val airports: Map<String, FilterBoundariesAirportsDTO>?,
    val baggage: FilterBoundariesBaggageDTO?,
    val price: FilterBoundariesPriceDTO?,
    val departureArrivalTime: Map<String, DepartureArrivalTimeDTO>?,
    val transfersCount: Map<String, Double>?,
    val transfersDuration: TransferDurationDTO?,
    val transfersAirports: Map<String, Double>?,
    val hasTransfersWithAirportChange: Boolean?,
    val hasNightTransfers: Boolean?,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Fields go in constructor order; a nullable one is preceded by 0 (null) or 1 (present).
     * createFromParcel reads them back in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Layout for agents = {"k" to "v"}: ints 1 and 1, then strings "k" and "v". An empty map
        // writes 1 then 0 and comes back as an empty map, not null.
        if (agents == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(agents.size)
            for ((key, value) in agents) {
                parcel.writeString(key)
                parcel.writeString(value)
            }
        }
        if (airlines == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(airlines.size)
            for ((key, value) in airlines) {
                parcel.writeString(key)
                parcel.writeString(value)
            }
        }
        if (alliances == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(alliances.size)
            for ((key, value) in alliances) {
                parcel.writeString(key)
                parcel.writeString(value)
            }
        }
        // Map values here are whole DTOs, so each value's bytes are exactly what its own
        // writeToParcel emits; the matching read hands the parcel to
        // FilterBoundariesAirportsDTO.CREATOR at the same point.
        if (airports == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(airports.size)
            for ((key, value) in airports) {
                parcel.writeString(key)
                value.writeToParcel(parcel, flags)
            }
        }
        // A single nested object has no count, only the presence flag before its body.
        if (baggage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            baggage.writeToParcel(parcel, flags)
        }
        if (price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            price.writeToParcel(parcel, flags)
        }
        if (departureArrivalTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(departureArrivalTime.size)
            for ((key, value) in departureArrivalTime) {
                parcel.writeString(key)
                value.writeToParcel(parcel, flags)
            }
        }
        // Values are Double, so readMap's lambda must read them with readDouble to keep the width
        // in step.
        if (transfersCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(transfersCount.size)
            for ((key, value) in transfersCount) {
                parcel.writeString(key)
                parcel.writeDouble(value)
            }
        }
        if (transfersDuration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            transfersDuration.writeToParcel(parcel, flags)
        }
        if (transfersAirports == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(transfersAirports.size)
            for ((key, value) in transfersAirports) {
                parcel.writeString(key)
                parcel.writeDouble(value)
            }
        }
        // A nullable Boolean takes one or two ints: null writes just 0, false writes 1 then 0, and
        // true writes 1 then 1.
        parcel.writeInt(if (hasTransfersWithAirportChange == null) 0 else 1)
        if (hasTransfersWithAirportChange != null) parcel.writeInt(if (hasTransfersWithAirportChange) 1 else 0)
        parcel.writeInt(if (hasNightTransfers == null) 0 else 1)
        if (hasNightTransfers != null) parcel.writeInt(if (hasNightTransfers) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<FilterBoundariesDTO> {
        /**
         * Each named argument reads its own presence flag and then its body; Kotlin evaluates them
         * in the written order, which here matches the write order. Any non-zero flag counts as
         * present, and a null String key or value trips the !! and throws.
         */
        override fun createFromParcel(parcel: Parcel): FilterBoundariesDTO = FilterBoundariesDTO(
            agents = if (parcel.readInt() == 0) null else readMap(parcel) { parcel.readString()!! },
            airlines = if (parcel.readInt() == 0) null else readMap(parcel) { parcel.readString()!! },
            alliances = if (parcel.readInt() == 0) null else readMap(parcel) { parcel.readString()!! },
            airports = if (parcel.readInt() == 0) null else readMap(parcel) { FilterBoundariesAirportsDTO.CREATOR.createFromParcel(parcel) },
            baggage = if (parcel.readInt() == 0) null else FilterBoundariesBaggageDTO.CREATOR.createFromParcel(parcel),
            price = if (parcel.readInt() == 0) null else FilterBoundariesPriceDTO.CREATOR.createFromParcel(parcel),
            departureArrivalTime = if (parcel.readInt() == 0) null else readMap(parcel) { DepartureArrivalTimeDTO.CREATOR.createFromParcel(parcel) },
            transfersCount = if (parcel.readInt() == 0) null else readMap(parcel) { parcel.readDouble() },
            transfersDuration = if (parcel.readInt() == 0) null else TransferDurationDTO.CREATOR.createFromParcel(parcel),
            transfersAirports = if (parcel.readInt() == 0) null else readMap(parcel) { parcel.readDouble() },
            hasTransfersWithAirportChange = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            hasNightTransfers = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        )

        /**
         * Returns a null-filled array of the requested size, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<FilterBoundariesDTO?> = arrayOfNulls(size)

        /**
         * A map is its entry count, then key and value per entry; LinkedHashMap keeps that order.
         */
        private fun <V> readMap(parcel: Parcel, readValue: () -> V): Map<String, V> {
            // A negative count, such as one from a parcel read at the wrong offset, makes the
            // LinkedHashMap constructor throw.
            val size = parcel.readInt()
            val map = LinkedHashMap<String, V>(size)
            // The key is read before readValue runs, matching the key-then-value write order;
            // readValue reads the value from the same parcel its lambda captured.
            repeat(size) { map[parcel.readString()!!] = readValue() }
            return map
        }
    }
}
