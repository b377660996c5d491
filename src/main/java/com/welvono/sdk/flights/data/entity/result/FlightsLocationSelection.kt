/*
 * Pairs a picked location with whether it is the departure or the arrival point, and moves both
 * through a Parcel in a fixed order.
 */
package com.welvono.sdk.flights.data.entity.result

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.welvono.sdk.flights.data.entity.FlightsPlaceType
import com.welvono.sdk.internal.domain.flights.LocationInfo

@Keep
data class FlightsLocationSelection(
    val locationInfo: LocationInfo,
    val flightsPlaceType: FlightsPlaceType
): Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        locationInfo.writeToParcel(dest, flags)
        // The place type is written after the location as its constant name, so createFromParcel
        // must read the location first to keep the two aligned.
        flightsPlaceType.writeToParcel(dest, flags)
    }
    companion object CREATOR : Parcelable.Creator<FlightsLocationSelection> {
        override fun createFromParcel(parcel: Parcel): FlightsLocationSelection {
            return FlightsLocationSelection(
                LocationInfo.CREATOR.createFromParcel(parcel),
                FlightsPlaceType.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<FlightsLocationSelection?> {
            return arrayOfNulls(size)
        }
    }
}
