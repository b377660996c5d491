/*
 * Holds a ticket response (an optional direct-flights schedule, a signature and an optional
 * carrier list) and flattens it into an Android Parcel and back. writeToParcel and
 * CREATOR.createFromParcel must handle the same fields in the same order, because a Parcel stores
 * values by position only.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class TicketResponseDTO(
    val directFlightsSchedule: DirectFlightsScheduleDTO?,
    val signature: String,
    val groupCarriers: List<String>?,
) : Parcelable {

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<TicketResponseDTO> = object : Parcelable.Creator<TicketResponseDTO> {

      override fun createFromParcel(source: Parcel): TicketResponseDTO {
        // Reads an int flag first. A nonzero value means a nested schedule follows; zero gives
        // null and reads nothing more for that field.
        return TicketResponseDTO(
            directFlightsSchedule = source.readInt().takeIf { it != 0 }?.let {
              DirectFlightsScheduleDTO.CREATOR.createFromParcel(source)
            },
            signature = source.readString()!!,
            groupCarriers = source.createStringArrayList(),
        )
      }

      override fun newArray(size: Int): Array<TicketResponseDTO?> {
        return arrayOfNulls(size)
      }
    }
  }

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(if (directFlightsSchedule != null) 1 else 0)
    directFlightsSchedule?.writeToParcel(dest, flags)
    dest.writeString(signature)
    dest.writeStringList(groupCarriers)
  }
}
