/*
 * Lets one flight's offer terms cross a Parcel. writeToParcel writes the fare code, the cabin
 * type, five optional fields each behind a 0/1 flag, the charter flag and the merged terms.
 * CREATOR reads the same sequence back. FlightType and the nested DTOs write and read themselves
 * inline.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * An offer's terms for one flight: fare, cabin, seats left, baggage and tariff rules.
 */
@Keep
data class TicketProposalsFlightTermDTO(
    val fareCode: String,
    val tripClass: FlightType,
    val seatsAvailable: Int?,
    val marketingCarrierDesignator: MarketingCarrierDesignatorDTO?,
    val baggage: BaggageDTO?,
    val handbags: BaggageDTO?,
    val additionalTariffInfo: AdditionalTariffInfoDTO?,
    val isCharter: Boolean,
    val mergedTermsInfo: MergedTermsInfoDTO,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Fields go in constructor order; a nullable one is preceded by 0 (null) or 1 (present).
     * createFromParcel reads them back in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fareCode)
        tripClass.writeToParcel(parcel, flags)
        // Both the flag and the value are Ints. Null writes 0, and five seats write 1 then 5, so a
        // null can't be mistaken for a seat count.
        if (seatsAvailable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(seatsAvailable)
        }
        if (marketingCarrierDesignator == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            marketingCarrierDesignator.writeToParcel(parcel, flags)
        }
        // baggage and handbags share the type BaggageDTO but have separate flags, so either one
        // may be null on its own. Only their order tells them apart in the parcel.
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
        if (additionalTariffInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            additionalTariffInfo.writeToParcel(parcel, flags)
        }
        // The flag is written as 1 or 0 and is read back as true for any non-zero value.
        parcel.writeInt(if (isCharter) 1 else 0)
        // This field is non-null and comes last, so it is written without a flag.
        mergedTermsInfo.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<TicketProposalsFlightTermDTO> {
        /**
         * Each if-expression reads its flag and then, unless the flag is 0, reads the value right
         * after it, in the same order as the writes.
         */
        override fun createFromParcel(parcel: Parcel): TicketProposalsFlightTermDTO = TicketProposalsFlightTermDTO(
            fareCode = parcel.readString()!!,
            tripClass = FlightType.CREATOR.createFromParcel(parcel),
            seatsAvailable = if (parcel.readInt() == 0) null else parcel.readInt(),
            marketingCarrierDesignator = if (parcel.readInt() == 0) null else MarketingCarrierDesignatorDTO.CREATOR.createFromParcel(parcel),
            baggage = if (parcel.readInt() == 0) null else BaggageDTO.CREATOR.createFromParcel(parcel),
            handbags = if (parcel.readInt() == 0) null else BaggageDTO.CREATOR.createFromParcel(parcel),
            additionalTariffInfo = if (parcel.readInt() == 0) null else AdditionalTariffInfoDTO.CREATOR.createFromParcel(parcel),
            isCharter = parcel.readInt() != 0,
            mergedTermsInfo = MergedTermsInfoDTO.CREATOR.createFromParcel(parcel),
        )

        override fun newArray(size: Int): Array<TicketProposalsFlightTermDTO?> = arrayOfNulls(size)
    }
}
