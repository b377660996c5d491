package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class TermsInfoDTO(
    val isFromConfig: IsFromConfigDTO?,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Fields go in constructor order; a nullable one is preceded by 0 (null) or 1 (present).
     * createFromParcel reads them back in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (isFromConfig == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            isFromConfig.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<TermsInfoDTO> {
        override fun createFromParcel(parcel: Parcel): TermsInfoDTO = TermsInfoDTO(
            isFromConfig = if (parcel.readInt() == 0) null else IsFromConfigDTO.CREATOR.createFromParcel(parcel),
        )

        override fun newArray(size: Int): Array<TermsInfoDTO?> = arrayOfNulls(size)
    }
}
