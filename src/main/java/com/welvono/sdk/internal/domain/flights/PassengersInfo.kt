package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * totalCount defaults to the sum of the three counts; callers that copy with new counts pass it
 * again themselves.
 */
@Keep
data class PassengersInfo(
    val adultsCount: Int = 1,
    val childrenCount: Int = 0,
    val babiesCount: Int = 0,
    val totalCount: Int = adultsCount + childrenCount + babiesCount,
    val flightType: FlightType = FlightType.ECONOMY,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Four counts, then the flight type by name; createFromParcel reads them in this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(adultsCount)
        dest.writeInt(childrenCount)
        dest.writeInt(babiesCount)
        dest.writeInt(totalCount)
        flightType.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<PassengersInfo> {
        override fun createFromParcel(parcel: Parcel): PassengersInfo {
            return PassengersInfo(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                FlightType.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<PassengersInfo?> {
            return arrayOfNulls(size)
        }
    }
}
