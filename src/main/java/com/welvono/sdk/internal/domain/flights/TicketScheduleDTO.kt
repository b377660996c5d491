/*
 * Holds one schedule entry of a ticket (a datetime string, a nested price difference, a signature
 * and two flags) and writes it to and reads it from an Android Parcel. Fields go in declaration
 * order, with the nested PriceDiffDTO embedded inline between the two strings.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class TicketScheduleDTO(
    val datetime: String,
    val priceDiff: PriceDiffDTO,
    val signature: String,
    val isAvailable: Boolean,
    val isCurrent: Boolean,
) : Parcelable {

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<TicketScheduleDTO> =
        object : Parcelable.Creator<TicketScheduleDTO> {

          override fun createFromParcel(source: Parcel): TicketScheduleDTO {
            return TicketScheduleDTO(
                datetime = source.readString()!!,
                priceDiff = PriceDiffDTO.CREATOR.createFromParcel(source),
                signature = source.readString()!!,
                isAvailable = source.readInt() != 0,
                isCurrent = source.readInt() != 0,
            )
          }

          override fun newArray(size: Int): Array<TicketScheduleDTO?> {
            return arrayOfNulls(size)
          }
        }
  }

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(datetime)
    priceDiff.writeToParcel(dest, flags)
    dest.writeString(signature)
    // Booleans are written as the ints 1 or 0, and the reader treats any nonzero value as true.
    dest.writeInt(if (isAvailable) 1 else 0)
    dest.writeInt(if (isCurrent) 1 else 0)
  }
}
