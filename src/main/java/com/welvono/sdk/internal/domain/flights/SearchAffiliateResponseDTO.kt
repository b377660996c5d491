/*
 * Holds the reply to an affiliate search and copies it through a Parcel. The writer emits two
 * strings, hands places to PlacesDTO, and finishes with a long. createFromParcel reads them back
 * in exactly that order.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class SearchAffiliateResponseDTO(
    val resultsUrl: String,
    val searchId: String,
    val places: PlacesDTO,
    val resultsTtlMs: Long
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(resultsUrl)
            writeString(searchId)
            places.writeToParcel(dest, flags)
            // The TTL is written with writeLong, so the reader must use readLong. A narrower read
            // would leave the rest of the parcel out of step.
            writeLong(resultsTtlMs)
        }
    }

    companion object CREATOR : Parcelable.Creator<SearchAffiliateResponseDTO> {
        override fun createFromParcel(parcel: Parcel): SearchAffiliateResponseDTO =
            SearchAffiliateResponseDTO(
                resultsUrl = parcel.readString()!!,
                searchId = parcel.readString()!!,
                places = PlacesDTO.CREATOR.createFromParcel(parcel),
                resultsTtlMs = parcel.readLong()
            )

        override fun newArray(size: Int): Array<SearchAffiliateResponseDTO?> {
            return arrayOfNulls(size)
        }
    }
}
