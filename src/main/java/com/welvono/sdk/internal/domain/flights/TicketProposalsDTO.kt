/*
 * Lets one seller's offer cross a Parcel. writeToParcel flattens the id, the three prices, the
 * agent id, the per-leg terms map, the nested transfer lists, the main-airline flag and the
 * optional minimum fare. CREATOR reads the same sequence back and uses readMap for the map.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * One seller's offer for a ticket. flightTerms is keyed by the leg index.
 */
@Keep
data class TicketProposalsDTO(
    val id: String,
    val price: PriceDTO,
    val pricePerPerson: PriceDTO,
    val agentId: Int,
    val flightTerms: Map<String, TicketProposalsFlightTermDTO>,
    val transferTerms: List<List<TransferTermsDTO>>,
    val unifiedPrice: PriceDTO,
    val fromMainAirline: Boolean,
    val minimumFare: MinimumFareDTO?,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Fields go in constructor order; a nullable one is preceded by 0 (null) or 1 (present).
     * createFromParcel reads them back in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        price.writeToParcel(parcel, flags)
        pricePerPerson.writeToParcel(parcel, flags)
        parcel.writeInt(agentId)
        // The map is written as its entry count, then a key and a value for each entry: {"0": a,
        // "1": b} writes 2, "0", a, "1", b.
        parcel.writeInt(flightTerms.size)
        for ((key, value) in flightTerms) {
            parcel.writeString(key)
            value.writeToParcel(parcel, flags)
        }
        // The outer size comes first, then each inner list's size and elements: [[t1], []] writes
        // 2, 1, t1, 0. The reader's nested List calls consume the sizes in that same order.
        parcel.writeInt(transferTerms.size)
        for (inner in transferTerms) {
            parcel.writeInt(inner.size)
            inner.forEach { it.writeToParcel(parcel, flags) }
        }
        unifiedPrice.writeToParcel(parcel, flags)
        // The Boolean is written as 1 for true and 0 for false; the reader takes any non-zero
        // value as true.
        parcel.writeInt(if (fromMainAirline) 1 else 0)
        // The flag tells the reader whether to call MinimumFareDTO's CREATOR at all.
        if (minimumFare == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            minimumFare.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<TicketProposalsDTO> {
        /**
         * readMap's lambda reads each value from the same parcel, right after its key.
         */
        override fun createFromParcel(parcel: Parcel): TicketProposalsDTO = TicketProposalsDTO(
            id = parcel.readString()!!,
            price = PriceDTO.CREATOR.createFromParcel(parcel),
            pricePerPerson = PriceDTO.CREATOR.createFromParcel(parcel),
            agentId = parcel.readInt(),
            flightTerms = readMap(parcel) { TicketProposalsFlightTermDTO.CREATOR.createFromParcel(parcel) },
            transferTerms = List(parcel.readInt()) { List(parcel.readInt()) { TransferTermsDTO.CREATOR.createFromParcel(parcel) } },
            unifiedPrice = PriceDTO.CREATOR.createFromParcel(parcel),
            fromMainAirline = parcel.readInt() != 0,
            minimumFare = if (parcel.readInt() == 0) null else MinimumFareDTO.CREATOR.createFromParcel(parcel),
        )

        override fun newArray(size: Int): Array<TicketProposalsDTO?> = arrayOfNulls(size)

        /**
         * A map is its entry count, then key and value per entry; LinkedHashMap keeps that order.
         */
        private fun <V> readMap(parcel: Parcel, readValue: () -> V): Map<String, V> {
            val size = parcel.readInt()
            val map = LinkedHashMap<String, V>(size)
            // map[key] = value evaluates the key's readString before readValue, which matches the
            // writer's key-then-value order. A duplicate key keeps the last value read, in the
            // position where the key was first inserted.
            repeat(size) { map[parcel.readString()!!] = readValue() }
            return map
        }
    }
}
