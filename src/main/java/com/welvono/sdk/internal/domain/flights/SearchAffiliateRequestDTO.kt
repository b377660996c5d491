/*
 * Carries the data for an affiliate flight search and copies it to and from a Parcel.
 * writeToParcel writes strings directly and hands the two nested request objects to their own
 * writeToParcel. createFromParcel walks the same fields in the same order, using the nested
 * CREATORs, so any change to one method must be mirrored in the other.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class SearchAffiliateRequestDTO(
    val citizenship: String,
    val clientFeatures: ClientFeaturesRequestDTO,
    val host: String,
    val marker: String,
    val currencyCode: String,
    val languages: Map<String, Int>,
    val marketCode: String,
    val searchParams: SearchParamsRequestDTO,
    val signature: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(citizenship)
            clientFeatures.writeToParcel(dest, flags)
            writeString(host)
            writeString(marker)
            writeString(currencyCode)
            // The map is written as its entry count followed by key and value pairs. For example,
            // {en=1, de=2} becomes 2, en, 1, de, 2.
            writeInt(languages.size)
            languages.forEach {
                writeString(it.key)
                writeInt(it.value)
            }
            writeString(marketCode)
            searchParams.writeToParcel(dest, flags)
            writeString(signature)
        }
    }

    companion object CREATOR : Parcelable.Creator<SearchAffiliateRequestDTO> {
        /**
         * Every string is read with !!, so a null where a string is expected throws
         * NullPointerException. All the string properties are non-null, so this only holds while
         * the read order matches the write order.
         */
        override fun createFromParcel(parcel: Parcel): SearchAffiliateRequestDTO =
            SearchAffiliateRequestDTO(
                citizenship = parcel.readString()!!,
                clientFeatures = ClientFeaturesRequestDTO.CREATOR.createFromParcel(parcel),
                host = parcel.readString()!!,
                marker = parcel.readString()!!,
                currencyCode = parcel.readString()!!,
                languages = (0 until parcel.readInt()).associate {
                    // Runs once for each index in 0 until the count, reading a key and then its
                    // value to match the writer. A count of 0 gives an empty map, and if a key
                    // repeated, the later value would replace the earlier one.
                    parcel.readString()!! to parcel.readInt()
                },
                marketCode = parcel.readString()!!,
                searchParams = SearchParamsRequestDTO.CREATOR.createFromParcel(parcel),
                signature = parcel.readString()!!
            )

        override fun newArray(size: Int): Array<SearchAffiliateRequestDTO?> {
            return arrayOfNulls(size)
        }
    }
}
