package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * What to search: one direction per leg, the passengers and the cabin code ("Y" or "C").
 */
@Keep
data class SearchParamsRequestDTO(
    val directions: List<DirectionsRequestDTO>,
    val passengers: PassengersRequestDTO,
    val tripClass: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Fields go in constructor order; a nullable one is preceded by 0 (null) or 1 (present).
     * createFromParcel reads them back in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(directions.size)
        directions.forEach { it.writeToParcel(parcel, flags) }
        passengers.writeToParcel(parcel, flags)
        parcel.writeString(tripClass)
    }

    companion object CREATOR : Parcelable.Creator<SearchParamsRequestDTO> {
        override fun createFromParcel(parcel: Parcel): SearchParamsRequestDTO = SearchParamsRequestDTO(
            directions = List(parcel.readInt()) { DirectionsRequestDTO.CREATOR.createFromParcel(parcel) },
            passengers = PassengersRequestDTO.CREATOR.createFromParcel(parcel),
            tripClass = parcel.readString()!!,
        )

        override fun newArray(size: Int): Array<SearchParamsRequestDTO?> = arrayOfNulls(size)
    }
}
