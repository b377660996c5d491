/*
 * Names the two ends of a flight and sends one through a Parcel as its constant name, which
 * createFromParcel maps back to the same constant.
 */
package com.welvono.sdk.flights.data.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
enum class FlightsPlaceType : Parcelable {
    DEPARTURE,
    ARRIVAL;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<FlightsPlaceType> {
        override fun createFromParcel(parcel: Parcel): FlightsPlaceType {
            // valueOf throws if the name read back does not match a constant.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<FlightsPlaceType?> = arrayOfNulls(size)
    }
}
