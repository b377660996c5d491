package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * A badge on a ticket ("cheapest", "fastest", ...). The type is parcelled by name.
 */
@Keep
data class BadgesDTO(
    val type: BadgeType,
    val meta: BadgesMetaDTO,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Fields go in constructor order; a nullable one is preceded by 0 (null) or 1 (present).
     * createFromParcel reads them back in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type.name)
        meta.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<BadgesDTO> {
        override fun createFromParcel(parcel: Parcel): BadgesDTO = BadgesDTO(
            type = BadgeType.valueOf(parcel.readString()!!),
            meta = BadgesMetaDTO.CREATOR.createFromParcel(parcel),
        )

        override fun newArray(size: Int): Array<BadgesDTO?> = arrayOfNulls(size)
    }
}
