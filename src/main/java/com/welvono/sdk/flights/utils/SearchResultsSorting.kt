/*
 * Sort orders for flight search results, each pairing a label string resource with a sortId
 * string. The enum is Parcelable by hand. writeToParcel stores the constant's name, and the
 * CREATOR turns that name back into the same constant, so values can pass through bundles.
 */
package com.welvono.sdk.flights.utils

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep
import androidx.annotation.StringRes

import com.welvono.sdk.R

@Keep
internal enum class SearchResultsSorting(@StringRes val sortName: Int, val sortId: String): Parcelable {
    BEST(
        sortName = R.string.ta_sorting_filters_recommend,
        sortId = "best",
    ),
    CHEAPEST(
        sortName = R.string.ta_sorting_filters_price,
        sortId = "cheapest",
    ),
    DEPARTURE_TIME(
        sortName = R.string.ta_sorting_filters_depart,
        sortId = "departure_time",
    ),
    ARRIVAL_TIME(
        sortName = R.string.ta_sorting_filters_return,
        sortId = "arrival_time",
    ),
    TRANSFER_DURATION(
        sortName = R.string.ta_sorting_filters_transfer_time,
        sortId = "transfer_duration",
    ),
    TRIP_DURATION(
        sortName = R.string.ta_sorting_filters_flight_time,
        sortId = "trip_duration",
    ),
    POPULARITY(
        sortName = R.string.ta_sorting_filters_popularity,
        sortId = "popularity",
    )
    ;

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the constant name is written, so renaming a constant changes what createFromParcel
     * expects.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

	companion object CREATOR: Parcelable.Creator<SearchResultsSorting> {
		override fun createFromParcel(parcel: Parcel): SearchResultsSorting {
			// valueOf throws IllegalArgumentException for a name that matches no constant, and !!
			// throws if the parcel holds a null string.
			return valueOf(parcel.readString()!!)
		}

		override fun newArray(size: Int): Array<SearchResultsSorting?> {
			return arrayOfNulls(size)
		}
	}
}
