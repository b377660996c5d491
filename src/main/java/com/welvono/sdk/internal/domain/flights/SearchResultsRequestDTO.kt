/*
 * Moves a flight search-results request between Android Parcels. The Parcel constructor must read
 * fields in the same order writeToParcel writes them, because a Parcel is read by position.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SearchResultsRequestDTO(
    val filters: FiltersRequestDTO,
    val lastUpdateTimestamp: Long,
    val requiredTickets: List<String>? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        filters = FiltersRequestDTO.CREATOR.createFromParcel(parcel),
        lastUpdateTimestamp = parcel.readLong(),
        requiredTickets = parcel.createStringArrayList()
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        filters.writeToParcel(parcel, flags)
        parcel.writeLong(lastUpdateTimestamp)
        // When the list is null, a marker is written that createStringArrayList reads back as
        // null, so the optional value survives the round trip.
        parcel.writeStringList(requiredTickets)
    }

    class Creator : Parcelable.Creator<SearchResultsRequestDTO> {
        override fun createFromParcel(parcel: Parcel): SearchResultsRequestDTO = SearchResultsRequestDTO(parcel)

        override fun newArray(size: Int): Array<SearchResultsRequestDTO?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchResultsRequestDTO> = Creator()
    }
}
