/*
 * Pairs a list of int flight entries with the transfers between them, and parcels both as
 * length-prefixed sequences. createFromParcel rebuilds each list by reading its size and looping
 * that many times, and hands each transfer to TicketSegmentTransferDTO.CREATOR.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class TicketSegmentsDTO(
    val flights: List<Int>,
    val transfers: List<TicketSegmentTransferDTO>,
) : Parcelable {

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<TicketSegmentsDTO> =
        object : Parcelable.Creator<TicketSegmentsDTO> {

          override fun createFromParcel(source: Parcel): TicketSegmentsDTO {
            return TicketSegmentsDTO(
                flights = source.readInt().let { size ->
                  ArrayList<Int>(size).apply {
                    repeat(size) { add(source.readInt()) }
                  }
                },
                transfers = source.readInt().let { size ->
                  ArrayList<TicketSegmentTransferDTO>(size).apply {
                    repeat(size) {
                      add(TicketSegmentTransferDTO.CREATOR.createFromParcel(source))
                    }
                  }
                },
            )
          }

          override fun newArray(size: Int): Array<TicketSegmentsDTO?> {
            return arrayOfNulls(size)
          }
        }
  }

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // The count must come before the items. For flights [3, 7] the parcel holds 2, 3, 7, and the
    // reader uses the 2 to know how many ints to read before the transfers count.
    dest.writeInt(flights.size)
    flights.forEach { dest.writeInt(it) }
    dest.writeInt(transfers.size)
    transfers.forEach { it.writeToParcel(dest, flags) }
  }
}
