/*
 * Carries a fare's baggage, handbags and return or change conditions as nullable nested objects,
 * parcelled for Android. Each nested value is written inline by its own writeToParcel behind a
 * presence flag, and createFromParcel reads the flags and nested bodies back in the same field
 * order.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class MinimumFareDTO(
    val baggage: BaggageDTO?,
    val handbags: BaggageDTO?,
    val returnBeforeFlight: TariffInfoDTO?,
    val returnAfterFlight: TariffInfoDTO?,
    val changeBeforeFlight: TariffInfoDTO?,
    val changeAfterFlight: TariffInfoDTO?
) : Parcelable {
    /**
     * Nested objects are written without a class name, so the reader cannot work out their type
     * from the parcel; a 1 flag must be followed by exactly the data that the matching DTO writes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (baggage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            baggage.writeToParcel(parcel, flags)
        }
        if (handbags == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            handbags.writeToParcel(parcel, flags)
        }
        if (returnBeforeFlight == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            returnBeforeFlight.writeToParcel(parcel, flags)
        }
        if (returnAfterFlight == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            returnAfterFlight.writeToParcel(parcel, flags)
        }
        if (changeBeforeFlight == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            changeBeforeFlight.writeToParcel(parcel, flags)
        }
        if (changeAfterFlight == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            changeAfterFlight.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MinimumFareDTO> {
        /**
         * The first two flags belong to BaggageDTO fields and the last four to TariffInfoDTO
         * fields, so reordering an argument here would make later reads start partway through
         * another object.
         */
        override fun createFromParcel(parcel: Parcel): MinimumFareDTO {
            return MinimumFareDTO(
                if (parcel.readInt() == 0) null else BaggageDTO.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else BaggageDTO.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else TariffInfoDTO.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else TariffInfoDTO.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else TariffInfoDTO.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else TariffInfoDTO.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<MinimumFareDTO?> {
            return arrayOfNulls(size)
        }
    }
}
