package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * Whether a return or change is allowed, and its penalty if any.
 */
@Keep
data class TariffInfoDTO(
    val available: Boolean,
    val penalty: PriceDTO?,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Fields go in constructor order; a nullable one is preceded by 0 (null) or 1 (present).
     * createFromParcel reads them back in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (available) 1 else 0)
        if (penalty == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            penalty.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<TariffInfoDTO> {
        override fun createFromParcel(parcel: Parcel): TariffInfoDTO = TariffInfoDTO(
            available = parcel.readInt() != 0,
            penalty = if (parcel.readInt() == 0) null else PriceDTO.CREATOR.createFromParcel(parcel),
        )

        override fun newArray(size: Int): Array<TariffInfoDTO?> = arrayOfNulls(size)
    }
}
