/*
 * Wraps a required TicketScheduleDataDTO and parcels it with no framing of its own.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
internal data class TicketScheduleResponseDTO(
  val data: TicketScheduleDataDTO,
) : Parcelable {

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<TicketScheduleResponseDTO> =
        object : Parcelable.Creator<TicketScheduleResponseDTO> {

          override fun createFromParcel(source: Parcel): TicketScheduleResponseDTO {
            return TicketScheduleResponseDTO(
                data = TicketScheduleDataDTO.CREATOR.createFromParcel(source),
            )
          }

          override fun newArray(size: Int): Array<TicketScheduleResponseDTO?> {
            return arrayOfNulls(size)
          }
        }
  }

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // Writes nothing but the nested data, so this parcel layout is exactly that of
    // TicketScheduleDataDTO. createFromParcel relies on this and reads the nested data directly,
    // with no presence flag, because data is never null.
    data.writeToParcel(dest, flags)
  }
}
