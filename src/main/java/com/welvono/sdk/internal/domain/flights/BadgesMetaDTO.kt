package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * How a badge is shown: its title per language and its colours.
 */
@Keep
data class BadgesMetaDTO(
    val type: String?,
    val names: Map<String, String>,
    val colors: ColorsDTO,
) : Parcelable {
    /**
     * The mapper fills names; readers ask for name.
     */
    val name: Map<String, String>
        get() = names

    override fun describeContents(): Int = 0

    /**
     * Fields go in constructor order; a nullable one is preceded by 0 (null) or 1 (present).
     * createFromParcel reads them back in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeInt(names.size)
        for ((key, value) in names) {
            parcel.writeString(key)
            parcel.writeString(value)
        }
        colors.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<BadgesMetaDTO> {
        override fun createFromParcel(parcel: Parcel): BadgesMetaDTO = BadgesMetaDTO(
            type = parcel.readString(),
            names = readMap(parcel) { parcel.readString()!! },
            colors = ColorsDTO.CREATOR.createFromParcel(parcel),
        )

        override fun newArray(size: Int): Array<BadgesMetaDTO?> = arrayOfNulls(size)

        /**
         * A map is its entry count, then key and value per entry; LinkedHashMap keeps that order.
         */
        private fun <V> readMap(parcel: Parcel, readValue: () -> V): Map<String, V> {
            val size = parcel.readInt()
            val map = LinkedHashMap<String, V>(size)
            repeat(size) { map[parcel.readString()!!] = readValue() }
            return map
        }
    }
}
