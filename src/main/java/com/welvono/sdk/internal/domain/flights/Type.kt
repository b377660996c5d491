/*
 * Makes the three-value enum Parcelable by writing the constant's name as a string and rebuilding
 * it with valueOf, so the name text is the whole parcel format.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
enum class Type: Parcelable {
    CITY, AIRPORT, COUNTRY;

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<Type> {
        override fun createFromParcel(parcel: Parcel?): Type {
            // A name that matches no constant makes valueOf throw, and a null string fails the !!
            // check.
            return valueOf(parcel!!.readString()!!)
        }

        override fun newArray(size: Int): Array<Type?> {
            return arrayOfNulls(size)
        }
    }
}
