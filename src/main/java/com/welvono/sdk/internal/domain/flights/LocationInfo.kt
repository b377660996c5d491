package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.welvono.sdk.internal.domain.common.CasesDTO

/**
 * A chosen origin or destination. name is the main (airport or place) name, cityName the
 * secondary one; coordinates is "lon:lat". Kept in preferences as JSON through Gson.
 */
@Keep
data class LocationInfo(
    val type: Type,
    val iata: String,
    val name: String?,
    val cityCode: String?,
    val cityName: String?,
    val countryName: String?,
    val coordinates: String,
    val cases: CasesDTO?,
    val cityCases: CasesDTO?,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * writeString carries null itself; each nullable cases object is preceded by a 0/1 flag and
     * its body follows only when the flag is 1.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        type.writeToParcel(this, flags)
        writeString(iata)
        writeString(name)
        writeString(cityCode)
        writeString(cityName)
        writeString(countryName)
        writeString(coordinates)
        if (cases == null) writeInt(0) else {
            writeInt(1)
            cases.writeToParcel(this, flags)
        }
        if (cityCases == null) writeInt(0) else {
            writeInt(1)
            cityCases.writeToParcel(this, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<LocationInfo> {
        /**
         * Arguments are evaluated left to right, so their order must stay equal to the write
         * order.
         */
        override fun createFromParcel(parcel: Parcel): LocationInfo = with(parcel) {
            LocationInfo(
                Type.CREATOR.createFromParcel(this),
                readString()!!,
                readString(),
                readString(),
                readString(),
                readString(),
                readString()!!,
                if (readInt() == 0) null else CasesDTO.CREATOR.createFromParcel(this),
                if (readInt() == 0) null else CasesDTO.CREATOR.createFromParcel(this)
            )
        }

        override fun newArray(size: Int): Array<LocationInfo?> = arrayOfNulls(size)
    }
}
