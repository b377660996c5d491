package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class SearchResultsCoordinatesDTO(
    val lat: Double,
    val lng: Double,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Fields go in constructor order; a nullable one is preceded by 0 (null) or 1 (present).
     * createFromParcel reads them back in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(lat)
        parcel.writeDouble(lng)
    }

    companion object CREATOR : Parcelable.Creator<SearchResultsCoordinatesDTO> {
        override fun createFromParcel(parcel: Parcel): SearchResultsCoordinatesDTO = SearchResultsCoordinatesDTO(
            lat = parcel.readDouble(),
            lng = parcel.readDouble(),
        )

        override fun newArray(size: Int): Array<SearchResultsCoordinatesDTO?> = arrayOfNulls(size)
    }
}
