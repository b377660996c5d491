/*
 * Describes a transfer between ticket segments (night-transfer and baggage-recheck flags, visa
 * rules and optional tags) and moves it through an Android Parcel. The write order, two int flags,
 * then the nested VisaRulesDTO, then the string list, must match the read order in
 * createFromParcel.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class TicketSegmentTransferDTO(
    val nightTransfer: Boolean,
    val recheckBaggage: Boolean,
    val visaRules: VisaRulesDTO,
    val tags: List<String>?,
) : Parcelable {

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<TicketSegmentTransferDTO> =
        object : Parcelable.Creator<TicketSegmentTransferDTO> {

          override fun createFromParcel(source: Parcel): TicketSegmentTransferDTO {
            return TicketSegmentTransferDTO(
                nightTransfer = source.readInt() != 0,
                recheckBaggage = source.readInt() != 0,
                visaRules = VisaRulesDTO.CREATOR.createFromParcel(source),
                tags = source.createStringArrayList(),
            )
          }

          override fun newArray(size: Int): Array<TicketSegmentTransferDTO?> {
            return arrayOfNulls(size)
          }
        }
  }

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(if (nightTransfer) 1 else 0)
    dest.writeInt(if (recheckBaggage) 1 else 0)
    visaRules.writeToParcel(dest, flags)
    // A null tags list is written in a form that createStringArrayList reads back as null rather
    // than as an empty list.
    dest.writeStringList(tags)
  }
}
