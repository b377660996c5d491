/*
 * Lets one result leg cross a Parcel. writeToParcel flattens the leg's strings, its timestamps,
 * its nested carrier and equipment objects and its list of stops. CREATOR rebuilds an equal leg by
 * reading the same sequence back. The nested types write and read themselves, so their values sit
 * inline between this leg's own fields.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * One flight of the results; tickets name legs by their index in the list.
 * Timestamps are epoch seconds.
 */
@Keep
data class SearchResultsFlightLegsDTO(
    val origin: String,
    val destination: String,
    val localDepartureDateTime: String,
    val localArrivalDateTime: String,
    val departureUnixTimestamp: Long,
    val arrivalUnixTimestamp: Long,
    val operatingCarrierDesignator: OperatingCarrierDesignatorDTO,
    val equipment: EquipmentDTO,
    val technicalStops: List<TechnicalStopsDTO>,
    val signature: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Fields go in constructor order; a nullable one is preceded by 0 (null) or 1 (present).
     * createFromParcel reads them back in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Every string here is non-null, and the readString()!! calls on the reading side rely on
        // that.
        parcel.writeString(origin)
        parcel.writeString(destination)
        parcel.writeString(localDepartureDateTime)
        parcel.writeString(localArrivalDateTime)
        parcel.writeLong(departureUnixTimestamp)
        parcel.writeLong(arrivalUnixTimestamp)
        // These nested objects are non-null, so they need no presence flag. Their CREATORs must
        // read exactly what their writeToParcel wrote, or every later field of this leg shifts.
        operatingCarrierDesignator.writeToParcel(parcel, flags)
        equipment.writeToParcel(parcel, flags)
        // A list is written as its size, then its elements. Two stops write 2 and then two airport
        // codes; an empty list writes only 0.
        parcel.writeInt(technicalStops.size)
        technicalStops.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(signature)
    }

    companion object CREATOR : Parcelable.Creator<SearchResultsFlightLegsDTO> {
        /**
         * Named arguments run in the order they are written, which matches the order of the
         * writes, so each read takes the next value from the parcel.
         */
        override fun createFromParcel(parcel: Parcel): SearchResultsFlightLegsDTO = SearchResultsFlightLegsDTO(
            origin = parcel.readString()!!,
            destination = parcel.readString()!!,
            localDepartureDateTime = parcel.readString()!!,
            localArrivalDateTime = parcel.readString()!!,
            departureUnixTimestamp = parcel.readLong(),
            arrivalUnixTimestamp = parcel.readLong(),
            operatingCarrierDesignator = OperatingCarrierDesignatorDTO.CREATOR.createFromParcel(parcel),
            equipment = EquipmentDTO.CREATOR.createFromParcel(parcel),
            technicalStops = List(parcel.readInt()) { TechnicalStopsDTO.CREATOR.createFromParcel(parcel) },
            signature = parcel.readString()!!,
        )

        override fun newArray(size: Int): Array<SearchResultsFlightLegsDTO?> = arrayOfNulls(size)
    }
}
