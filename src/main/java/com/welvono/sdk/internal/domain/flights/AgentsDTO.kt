/*
 * Holds an id, a gate name and a string-keyed map of NameDTO entries, and parcels them for
 * Android. The map is written as its size followed by key/value pairs, and createFromParcel
 * rebuilds it in that order.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.util.LinkedHashMap

@Keep
data class AgentsDTO(
    val id: Int,
    val gateName: String,
    val label: Map<String, NameDTO>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(gateName)
        // The size prefix tells the reader how many pairs to read. An empty map writes just 0 and
        // reads back as an empty map.
        parcel.writeInt(label.size)
        for ((key, value) in label) {
            parcel.writeString(key)
            value.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<AgentsDTO> {
        override fun createFromParcel(parcel: Parcel): AgentsDTO {
            return AgentsDTO(
                id = parcel.readInt(),
                gateName = parcel.readString()!!,
                label = run {
                    val size = parcel.readInt()
                    // The LinkedHashMap keeps the entries in the order they were written, so the
                    // rebuilt map iterates like the original.
                    val map = LinkedHashMap<String, NameDTO>(size)
                    for (i in 0 until size) {
                        map[parcel.readString()!!] = NameDTO.CREATOR.createFromParcel(parcel)
                    }
                    map
                },
            )
        }

        override fun newArray(size: Int): Array<AgentsDTO?> {
            return arrayOfNulls(size)
        }
    }
}
