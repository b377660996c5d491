package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * Cabin class; tripClass is the one-letter code the search API uses.
 */
@Keep
enum class FlightType(val tripClass: String) : Parcelable {
    ECONOMY("Y"), BUSINESS("C");

    /**
     * The cabin as analytics events name it: "economy" or "business".
     */
    val analyticsTripClass: String
        get() = name.lowercase()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Stored by name, not ordinal, like Type.
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<FlightType> {
        override fun createFromParcel(parcel: Parcel): FlightType {
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<FlightType?> {
            return arrayOfNulls(size)
        }
    }
}
