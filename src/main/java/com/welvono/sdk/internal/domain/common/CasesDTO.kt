package com.welvono.sdk.internal.domain.common

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * The six strings of a place's "cases" object (JSON keys vi, tv, su, ro, pr, da, in that order).
 */
@Keep
data class CasesDTO(
    val viewType: String,
    val title: String,
    val subtitle: String,
    val route: String,
    val price: String,
    val date: String,
) : Parcelable {
    /**
     * The "vi" value, read under its JSON key by the price chart. A getter, so Gson does not store
     * it twice.
     */
    val vi: String
        get() = viewType

    /**
     * All six strings are non-null, so the readString()!! calls in createFromParcel hold for data
     * written here.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(viewType)
        writeString(title)
        writeString(subtitle)
        writeString(route)
        writeString(price)
        writeString(date)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CasesDTO> {
        override fun createFromParcel(parcel: Parcel): CasesDTO = with(parcel) {
            CasesDTO(
                viewType = readString()!!,
                title = readString()!!,
                subtitle = readString()!!,
                route = readString()!!,
                price = readString()!!,
                date = readString()!!
            )
        }

        override fun newArray(size: Int): Array<CasesDTO?> = arrayOfNulls(size)
    }
}
