/*
 * Writes a flight search-results response into an Android Parcel and rebuilds it from one.
 * writeToParcel writes fields in a fixed order, and the Parcel constructor reads them back in
 * exactly that order, so adding or reordering a field means changing both together. Lists and maps
 * are written as an element count followed by their entries, with each map entry written as its
 * key string and then its value. The optional meta block is guarded by a 0/1 flag, and nested DTOs
 * write themselves through their own writeToParcel and CREATOR.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SearchResultsResponseDTO(
    val isOver: Boolean,
    val chunkId: String,
    val lastUpdateTimestamp: Long,
    val tickets: List<TicketsDTO>,
    val flightLegs: List<SearchResultsFlightLegsDTO>,
    val airlines: Map<String, AirlineDTO>,
    val places: PlacesDTO,
    val agents: Map<String, AgentsDTO>,
    val alliances: Map<String, AlliancesDTO>,
    val searchParams: SearchParamsDTO,
    val filterBoundaries: FilterBoundariesDTO,
    val meta: MetaDTO?,
    val order: String,
    val directFlights: List<DirectFlightsDTO>,
) : Parcelable {
    /**
     * Each read consumes data from the Parcel, so any mismatch with writeToParcel shifts every
     * later field. The !! on each readString result throws if a null string comes back.
     */
    constructor(parcel: Parcel) : this(
        isOver = parcel.readInt() != 0,
        chunkId = parcel.readString()!!,
        lastUpdateTimestamp = parcel.readLong(),
        tickets = ArrayList<TicketsDTO>().apply {
            // The leading int is the element count: for example, a count of 2 reads two
            // consecutive ticket blocks, and a count of 0 yields an empty list.
            repeat(parcel.readInt()) {
                add(TicketsDTO.CREATOR.createFromParcel(parcel))
            }
        },
        flightLegs = ArrayList<SearchResultsFlightLegsDTO>().apply {
            repeat(parcel.readInt()) {
                add(SearchResultsFlightLegsDTO.CREATOR.createFromParcel(parcel))
            }
        },
        airlines = LinkedHashMap<String, AirlineDTO>().apply {
            repeat(parcel.readInt()) {
                put(parcel.readString()!!, AirlineDTO.CREATOR.createFromParcel(parcel))
            }
        },
        places = PlacesDTO.CREATOR.createFromParcel(parcel),
        agents = LinkedHashMap<String, AgentsDTO>().apply {
            repeat(parcel.readInt()) {
                put(parcel.readString()!!, AgentsDTO.CREATOR.createFromParcel(parcel))
            }
        },
        alliances = LinkedHashMap<String, AlliancesDTO>().apply {
            repeat(parcel.readInt()) {
                put(parcel.readString()!!, AlliancesDTO.CREATOR.createFromParcel(parcel))
            }
        },
        searchParams = SearchParamsDTO.CREATOR.createFromParcel(parcel),
        filterBoundaries = FilterBoundariesDTO.CREATOR.createFromParcel(parcel),
        meta = if (parcel.readInt() == 0) {
            null
        } else MetaDTO.CREATOR.createFromParcel(parcel),
        order = parcel.readString()!!,
        directFlights = ArrayList<DirectFlightsDTO>().apply {
            repeat(parcel.readInt()) {
                add(DirectFlightsDTO.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The Boolean is stored as an int, 1 for true and 0 for false, and the reader treats any
        // non-zero value as true.
        parcel.writeInt(if (isOver) 1 else 0)
        parcel.writeString(chunkId)
        parcel.writeLong(lastUpdateTimestamp)
        parcel.writeInt(tickets.size)
        for (ticket in tickets) {
            ticket.writeToParcel(parcel, flags)
        }
        parcel.writeInt(flightLegs.size)
        for (flightLeg in flightLegs) {
            flightLeg.writeToParcel(parcel, flags)
        }
        parcel.writeInt(airlines.size)
        // Each entry is written as its key and then its value, matching the put(key, value) read
        // order in the Parcel constructor.
        for ((key, value) in airlines) {
            parcel.writeString(key)
            value.writeToParcel(parcel, flags)
        }
        places.writeToParcel(parcel, flags)
        parcel.writeInt(agents.size)
        for ((key, value) in agents) {
            parcel.writeString(key)
            value.writeToParcel(parcel, flags)
        }
        parcel.writeInt(alliances.size)
        for ((key, value) in alliances) {
            parcel.writeString(key)
            value.writeToParcel(parcel, flags)
        }
        searchParams.writeToParcel(parcel, flags)
        filterBoundaries.writeToParcel(parcel, flags)
        // Presence flag precedes the optional meta block
        if (meta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            meta.writeToParcel(parcel, flags)
        }
        parcel.writeString(order)
        parcel.writeInt(directFlights.size)
        for (directFlight in directFlights) {
            directFlight.writeToParcel(parcel, flags)
        }
    }

    class Creator : Parcelable.Creator<SearchResultsResponseDTO> {
        override fun createFromParcel(parcel: Parcel): SearchResultsResponseDTO = SearchResultsResponseDTO(parcel)

        override fun newArray(size: Int): Array<SearchResultsResponseDTO?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchResultsResponseDTO> = Creator()
    }
}
