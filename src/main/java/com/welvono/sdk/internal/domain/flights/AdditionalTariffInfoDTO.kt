/*
 * Holds four optional tariff entries (refund and change, each before and after the flight) and
 * copies them into and out of an Android Parcel. writeToParcel and CREATOR.createFromParcel must
 * handle the fields in the same order. Each entry becomes an int presence flag, 0 for absent and 1
 * for present. Only a present entry is followed by the nested TariffInfoDTO's own parcel data.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class AdditionalTariffInfoDTO(
    val returnBeforeFlight: TariffInfoDTO?,
    val returnAfterFlight: TariffInfoDTO?,
    val changeBeforeFlight: TariffInfoDTO?,
    val changeAfterFlight: TariffInfoDTO?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag is needed because a nested Parcelable written inline has no null marker of its
        // own, so without it the reader could not tell whether TariffInfoDTO data follows.
        // Example: with only changeAfterFlight set, the parcel holds 0, 0, 0, 1 and then that
        // entry's data.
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

    companion object CREATOR : Parcelable.Creator<AdditionalTariffInfoDTO> {
        override fun createFromParcel(parcel: Parcel): AdditionalTariffInfoDTO {
            return AdditionalTariffInfoDTO(
                returnBeforeFlight = if (parcel.readInt() == 0) null else TariffInfoDTO.CREATOR.createFromParcel(parcel),
                returnAfterFlight = if (parcel.readInt() == 0) null else TariffInfoDTO.CREATOR.createFromParcel(parcel),
                changeBeforeFlight = if (parcel.readInt() == 0) null else TariffInfoDTO.CREATOR.createFromParcel(parcel),
                changeAfterFlight = if (parcel.readInt() == 0) null else TariffInfoDTO.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<AdditionalTariffInfoDTO?> {
            return arrayOfNulls(size)
        }
    }
}
