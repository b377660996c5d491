/*
 * Parcels departure schedules and optional return schedules as length-prefixed runs of
 * TicketScheduleDTO. The reader takes the counts and items in the order they are written.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class DirectFlightsScheduleDTO(
    val departures: List<TicketScheduleDTO>,
    val returns: List<TicketScheduleDTO>?,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Departures are never null, so only the count is written; an empty list writes just 0.
        parcel.writeInt(departures.size)
        departures.forEach {
            it.writeToParcel(parcel, flags)
        }
        // The flag keeps null distinct from empty: null writes 0, an empty list writes 1 then 0,
        // and three returns write 1, 3 and then three entries.
        if (returns == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(returns.size)
            returns.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<DirectFlightsScheduleDTO> {
        override fun createFromParcel(parcel: Parcel) = DirectFlightsScheduleDTO(
            departures = parcel.readInt().let { size ->
                buildList(size) {
                    for (index in 0 until size)
                        add(TicketScheduleDTO.CREATOR.createFromParcel(parcel))
                }
            },
            returns = when (parcel.readInt() == 0) {
                true -> null
                else -> parcel.readInt().let { size ->
                    buildList(size) {
                        for (index in 0 until size)
                            add(TicketScheduleDTO.CREATOR.createFromParcel(parcel))
                    }
                }
            },
        )

        override fun newArray(size: Int): Array<DirectFlightsScheduleDTO?> = arrayOfNulls(size)
    }
}
