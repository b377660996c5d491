/*
 * Holds the filter values for one flight segment and turns them into an Android Parcel and back.
 * writeToParcel writes three string lists first, then three lists of objects, each behind a flag
 * and a size. CREATOR.createFromParcel reads them back in exactly that order. Any change to field
 * order or encoding must be made on both sides, or later fields will be read from the wrong bytes.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class FilterSegmentDTO(
    val airportsArrival: List<String>?,
    val airportsDeparture: List<String>?,
    val arrivalDate: List<String>?,
    val arrivalTime: List<FilterTimeDTO>?,
    val departureTime: List<FilterTimeDTO>?,
    val tripDuration: List<FilterDurationDTO>?
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel){
            // writeStringList records a null list itself, and createStringArrayList gives null
            // back for it, so these three fields need no flag of their own.
            writeStringList(airportsArrival)
            writeStringList(airportsDeparture)
            writeStringList(arrivalDate)

            // Each list is preceded by a presence flag (1) or written as 0 when null
            arrivalTime?.let {
                writeInt(1)
                // The size lets the reader rebuild the list with List(n). For example, two arrival
                // times give 1, 2 and then each entry's two strings.
                writeInt(it.size)
                it.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }?: writeInt(0)

            departureTime?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }?: writeInt(0)

            tripDuration?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }?: writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FilterSegmentDTO> {
        override fun createFromParcel(parcel: Parcel): FilterSegmentDTO {
            // Kotlin evaluates these arguments left to right, so the reads run in the same order
            // as the writes.
            return FilterSegmentDTO(
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                with(parcel) {
                    // A flag of 0 gives null. Any other flag means the next int is the element
                    // count. An empty list is written as 1, 0 and comes back empty, not null.
                    if (readInt() == 0) {
                        null
                    } else {
                        List(readInt()) { FilterTimeDTO.CREATOR.createFromParcel(this) }
                    }
                },
                with(parcel){
                    if (readInt() == 0) {
                        null
                    } else {
                        List(readInt()) { FilterTimeDTO.CREATOR.createFromParcel(this) }
                    }
                },
                with(parcel){
                    if (readInt() == 0) {
                        null
                    } else {
                        List(readInt()) { FilterDurationDTO.CREATOR.createFromParcel(this) }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<FilterSegmentDTO?> {
            return arrayOfNulls(size)
        }
    }

}
