/*
 * Holds an airline's IATA code, low-cost flag, string-keyed NameDTO map and optional alliance id.
 * They are parcelled in a fixed order that createFromParcel reads back field by field.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.util.LinkedHashMap

@Keep
data class AirlineDTO(
    val iata: String,
    val isLowcost: Boolean,
    val name: Map<String, NameDTO>,
    val allianceId: Int?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(iata)
        // The boolean is stored as an int. On reading, any nonzero value becomes true.
        parcel.writeInt(if (isLowcost) 1 else 0)
        parcel.writeInt(name.size)
        for ((key, value) in name) {
            parcel.writeString(key)
            value.writeToParcel(parcel, flags)
        }
        // The nullable id gets a presence flag. Null writes a single 0, while 7 writes 1 and then
        // 7, so the reader knows whether a second int follows.
        if (allianceId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(allianceId)
        }
    }

    companion object CREATOR : Parcelable.Creator<AirlineDTO> {
        override fun createFromParcel(parcel: Parcel): AirlineDTO {
            return AirlineDTO(
                iata = parcel.readString()!!,
                isLowcost = parcel.readInt() != 0,
                name = run {
                    val size = parcel.readInt()
                    val map = LinkedHashMap<String, NameDTO>(size)
                    for (i in 0 until size) {
                        map[parcel.readString()!!] = NameDTO.CREATOR.createFromParcel(parcel)
                    }
                    map
                },
                allianceId = if (parcel.readInt() == 0) null else parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<AirlineDTO?> {
            return arrayOfNulls(size)
        }
    }
}
