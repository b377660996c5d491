/*
 * Carries an optional arrival-date map, two optional DurationDTO values and an optional
 * TransferDurationDTO across a Parcel. writeToParcel writes the four fields in declaration order,
 * putting an int flag before each one: 0 for null, 1 for present. CREATOR.createFromParcel reads
 * the flags and values back in exactly that order, so both sides must change together.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class DepartureArrivalTimeDTO(
    val arrivalDate: Map<String?, String?>?,
    val arrivalTime: DurationDTO?,
    val departureTime: DurationDTO?,
    val tripDuration: TransferDurationDTO?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (arrivalDate == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // The map is written as its entry count followed by alternating key and value strings;
            // two entries give 1, 2, k1, v1, k2, v2.
            parcel.writeInt(arrivalDate.size)
            arrivalDate.forEach {
                parcel.writeString(it.key)
                parcel.writeString(it.value)
            }
        }
        if (arrivalTime == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // Nested DTOs write straight into the same parcel, so their bytes sit right after the
            // flag and their creators must read exactly what they wrote.
            arrivalTime.writeToParcel(parcel, flags)
        }
        if (departureTime == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            departureTime.writeToParcel(parcel, flags)
        }
        if (tripDuration == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            tripDuration.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<DepartureArrivalTimeDTO> {
        override fun createFromParcel(parcel: Parcel) = DepartureArrivalTimeDTO(
            arrivalDate = when (parcel.readInt() == 0) {
                true -> null
                else -> parcel.readInt().let { size ->
                    buildMap(size) {
                        // Each pass reads one key then its value, matching the pair order written
                        // above; null strings come back as null entries.
                        for (it in 0 until size) put(
                            parcel.readString(), parcel.readString()
                        )
                    }
                }
            },
            arrivalTime = when (parcel.readInt() != 0) {
                true -> DurationDTO.createFromParcel(parcel)
                else -> null
            },
            departureTime = when (parcel.readInt() != 0) {
                true -> DurationDTO.createFromParcel(parcel)
                else -> null
            },
            tripDuration = when (parcel.readInt() != 0) {
                true -> TransferDurationDTO.CREATOR.createFromParcel(parcel)
                else -> null
            }
        )

        override fun newArray(size: Int): Array<DepartureArrivalTimeDTO?> = arrayOfNulls(size)
    }
}
