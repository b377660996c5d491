/*
 * Parcels a direct-flights group made of an airline list, the cheapest ticket, an optional
 * message, a group key and an optional schedule. The creator reads them back in the same order
 * they are written.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class DirectFlightsDTO(
    val airlines: List<String>,
    val cheapestTicket: TicketsDTO,
    val exceptionMessage: String?,
    val groupKey: String,
    val schedule: ScheduleDTO?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(airlines)
        // Non-null fields get no presence flag, so the ticket's bytes follow the airline list
        // directly and TicketsDTO.CREATOR must read them at that point.
        cheapestTicket.writeToParcel(parcel, flags)
        parcel.writeString(exceptionMessage)
        parcel.writeString(groupKey)
        // Only the nullable schedule uses a 0/1 flag; exceptionMessage relies on writeString
        // storing null itself.
        if (schedule == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            schedule.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<DirectFlightsDTO> {
        override fun createFromParcel(parcel: Parcel) = DirectFlightsDTO(
            airlines = parcel.createStringArrayList()!!,
            cheapestTicket = TicketsDTO.CREATOR.createFromParcel(parcel),
            exceptionMessage = parcel.readString(),
            groupKey = parcel.readString()!!,
            schedule = when (parcel.readInt() != 0) {
                true -> ScheduleDTO.createFromParcel(parcel)
                else -> null
            },
        )

        override fun newArray(size: Int): Array<DirectFlightsDTO?> = arrayOfNulls(size)
    }
}
