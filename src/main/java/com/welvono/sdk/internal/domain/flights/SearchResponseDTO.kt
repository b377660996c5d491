package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class SearchResponseDTO(
    val ticket: TicketResponseDTO,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Fields go in constructor order; a nullable one is preceded by 0 (null) or 1 (present).
     * createFromParcel reads them back in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        ticket.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<SearchResponseDTO> {
        override fun createFromParcel(parcel: Parcel): SearchResponseDTO = SearchResponseDTO(
            ticket = TicketResponseDTO.CREATOR.createFromParcel(parcel),
        )

        override fun newArray(size: Int): Array<SearchResponseDTO?> = arrayOfNulls(size)
    }
}
