package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * Badge colours for the light and dark themes, as colour strings from the server.
 */
@Keep
data class ColorsDTO(
    val light: String,
    val dark: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Fields go in constructor order; a nullable one is preceded by 0 (null) or 1 (present).
     * createFromParcel reads them back in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(light)
        parcel.writeString(dark)
    }

    companion object CREATOR : Parcelable.Creator<ColorsDTO> {
        override fun createFromParcel(parcel: Parcel): ColorsDTO = ColorsDTO(
            light = parcel.readString()!!,
            dark = parcel.readString()!!,
        )

        override fun newArray(size: Int): Array<ColorsDTO?> = arrayOfNulls(size)
    }
}
