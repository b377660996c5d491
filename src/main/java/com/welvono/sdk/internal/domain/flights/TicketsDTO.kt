/*
 * Flattens a flight ticket (its segments, proposals, badges and position) into an Android Parcel
 * and rebuilds it. Because a Parcel stores no field names, writeToParcel and
 * CREATOR.createFromParcel must handle the fields in exactly the same order. Each list is written
 * as a count followed by each element's own parcel form.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
public data class TicketsDTO(
    val id: String,
    val segments: List<TicketSegmentsDTO>,
    val proposals: List<TicketProposalsDTO>,
    val signature: String,
    val badges: List<BadgesDTO>?,
    val position: Int?,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        // The count tells the reader how many segment records follow, so an empty list leaves just
        // a 0.
        writeInt(segments.size)
        for (s in segments) {
            s.writeToParcel(this, flags)
        }
        writeInt(proposals.size)
        for (s in proposals) {
            s.writeToParcel(this, flags)
        }
        writeString(signature)
        // Presence flag: null writes a single 0, otherwise 1, the size, then the badges, so null
        // and an empty list (1, 0) stay distinct.
        if (badges == null) writeInt(0) else {
            writeInt(1)
            writeInt(badges.size)
            for (s in badges) s.writeToParcel(this, flags)
        }
        // The same flag keeps position 0 apart from null: null writes 0, while 0 writes 1 then 0.
        if (position == null) writeInt(0) else {
            writeInt(1)
            writeInt(position)
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<TicketsDTO> = object : Parcelable.Creator<TicketsDTO> {
            override fun createFromParcel(parcel: Parcel): TicketsDTO = parcel.run {
                val id = readString()!!
                val segmentsSize = readInt()
                val segments = mutableListOf<TicketSegmentsDTO>().apply {
                    repeat(segmentsSize) { add(TicketSegmentsDTO.CREATOR.createFromParcel(parcel)) }
                }
                val proposalsSize = readInt()
                val proposals = mutableListOf<TicketProposalsDTO>().apply {
                    repeat(proposalsSize) { add(TicketProposalsDTO.CREATOR.createFromParcel(parcel)) }
                }
                val signature = readString()!!
                val badges = if (parcel.readInt() == 0) null else {
                    val badgesSize = parcel.readInt()
                    mutableListOf<BadgesDTO>().apply {
                        repeat(badgesSize) { add(BadgesDTO.CREATOR.createFromParcel(parcel)) }
                    }
                }
                val position = if (parcel.readInt() == 0) null else {
                    parcel.readInt()
                }
                TicketsDTO(
                    id, segments, proposals, signature, badges, position
                )
            }

            override fun newArray(size: Int): Array<TicketsDTO?> = arrayOfNulls(size)

        }
    }
}
