/*
 * Holds a required default name plus optional variants of it, parcelled as six strings in
 * declaration order.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class NameDTO(
    val default: String,
    val from: String?,
    val lookAt: String?,
    val to: String?,
    val where: String?,
    val which: String?,
) : Parcelable {
    /**
     * Parcel.writeString records null itself, so the optional fields need no presence flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(default)
        parcel.writeString(from)
        parcel.writeString(lookAt)
        parcel.writeString(to)
        parcel.writeString(where)
        parcel.writeString(which)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NameDTO> {
        /**
         * The !! on the first read throws a NullPointerException if the parcel holds null where
         * default was written, which a parcel produced by writeToParcel never does because default
         * is non-null.
         */
        override fun createFromParcel(parcel: Parcel): NameDTO {
            return NameDTO(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<NameDTO?> {
            return arrayOfNulls(size)
        }
    }
}
