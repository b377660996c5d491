package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * The aircraft flying a leg.
 */
@Keep
data class EquipmentDTO(
    val code: String,
    val type: String,
    val name: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Fields go in constructor order; a nullable one is preceded by 0 (null) or 1 (present).
     * createFromParcel reads them back in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(type)
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<EquipmentDTO> {
        override fun createFromParcel(parcel: Parcel): EquipmentDTO = EquipmentDTO(
            code = parcel.readString()!!,
            type = parcel.readString()!!,
            name = parcel.readString()!!,
        )

        override fun newArray(size: Int): Array<EquipmentDTO?> = arrayOfNulls(size)
    }
}
