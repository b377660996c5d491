/*
 * Holds up to eight optional fare terms for one flight and moves them through an Android Parcel.
 * For each field in constructor order, writeToParcel emits a presence int and then the term's own
 * body, and createFromParcel reads the same sequence through TermsInfoDTO.CREATOR. No field
 * carries a length, so every read depends on TermsInfoDTO consuming exactly the bytes it wrote,
 * and both methods must keep the same field order.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * Fare terms of one flight, each present only when the server sent it.
 */
@Keep
data class MergedTermsInfoDTO(
    val seatAtRegistration: TermsInfoDTO?,
    val seatAtPurchase: TermsInfoDTO?,
    val returnBeforeFlight: TermsInfoDTO?,
    val returnAfterFlight: TermsInfoDTO?,
    val changeBeforeFlight: TermsInfoDTO?,
    val changeAfterFlight: TermsInfoDTO?,
    val baggage: TermsInfoDTO?,
    val handbags: TermsInfoDTO?,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Fields go in constructor order; a nullable one is preceded by 0 (null) or 1 (present).
     * createFromParcel reads them back in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // With only baggage present, the stream is six 0 ints, then 1 and the baggage body, then 0
        // for handbags.
        if (seatAtRegistration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            seatAtRegistration.writeToParcel(parcel, flags)
        }
        if (seatAtPurchase == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            seatAtPurchase.writeToParcel(parcel, flags)
        }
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
        // baggage and handbags come last, so a change to either alters no earlier position, but a
        // new field placed before them shifts both.
        if (baggage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            baggage.writeToParcel(parcel, flags)
        }
        if (handbags == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            handbags.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<MergedTermsInfoDTO> {
        /**
         * Each flag is read before deciding whether to parse a body, and any non-zero flag counts
         * as present. Named arguments run in the written order, which equals the write order.
         */
        override fun createFromParcel(parcel: Parcel): MergedTermsInfoDTO = MergedTermsInfoDTO(
            seatAtRegistration = if (parcel.readInt() == 0) null else TermsInfoDTO.CREATOR.createFromParcel(parcel),
            seatAtPurchase = if (parcel.readInt() == 0) null else TermsInfoDTO.CREATOR.createFromParcel(parcel),
            returnBeforeFlight = if (parcel.readInt() == 0) null else TermsInfoDTO.CREATOR.createFromParcel(parcel),
            returnAfterFlight = if (parcel.readInt() == 0) null else TermsInfoDTO.CREATOR.createFromParcel(parcel),
            changeBeforeFlight = if (parcel.readInt() == 0) null else TermsInfoDTO.CREATOR.createFromParcel(parcel),
            changeAfterFlight = if (parcel.readInt() == 0) null else TermsInfoDTO.CREATOR.createFromParcel(parcel),
            baggage = if (parcel.readInt() == 0) null else TermsInfoDTO.CREATOR.createFromParcel(parcel),
            handbags = if (parcel.readInt() == 0) null else TermsInfoDTO.CREATOR.createFromParcel(parcel),
        )

        /**
         * Returns a null-filled array of the requested size, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<MergedTermsInfoDTO?> = arrayOfNulls(size)
    }
}
