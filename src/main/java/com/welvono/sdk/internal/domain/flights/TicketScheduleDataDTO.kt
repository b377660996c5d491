/*
 * Wraps an optional search response so it can travel in an Android Parcel, and serves as the inner
 * payload of TicketScheduleResponseDTO.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
internal data class TicketScheduleDataDTO(
    val search: SearchResponseDTO?,
) : Parcelable {

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<TicketScheduleDataDTO> =
        object : Parcelable.Creator<TicketScheduleDataDTO> {

          override fun createFromParcel(source: Parcel): TicketScheduleDataDTO {
            return TicketScheduleDataDTO(
                search = source.readInt().takeIf { it != 0 }?.let {
                  SearchResponseDTO.CREATOR.createFromParcel(source)
                },
            )
          }

          override fun newArray(size: Int): Array<TicketScheduleDataDTO?> {
            return arrayOfNulls(size)
          }
        }
  }

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // A leading 1 or 0 marks whether a search response follows. createFromParcel reads the nested
    // object only after a nonzero flag, so the write and read sides must stay paired.
    dest.writeInt(if (search != null) 1 else 0)
    search?.writeToParcel(dest, flags)
  }
}
