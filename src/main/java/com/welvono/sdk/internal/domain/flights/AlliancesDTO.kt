package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class AlliancesDTO(
    val allianceId: Int,
    val allianceName: String,
) : Parcelable {
    /**
     * The mapper fills allianceName; the filter sheets read name.
     */
    val name: String
        get() = allianceName

    override fun describeContents(): Int = 0

    /**
     * Fields go in constructor order; a nullable one is preceded by 0 (null) or 1 (present).
     * createFromParcel reads them back in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(allianceId)
        parcel.writeString(allianceName)
    }

    companion object CREATOR : Parcelable.Creator<AlliancesDTO> {
        override fun createFromParcel(parcel: Parcel): AlliancesDTO = AlliancesDTO(
            allianceId = parcel.readInt(),
            allianceName = parcel.readString()!!,
        )

        override fun newArray(size: Int): Array<AlliancesDTO?> = arrayOfNulls(size)
    }
}
