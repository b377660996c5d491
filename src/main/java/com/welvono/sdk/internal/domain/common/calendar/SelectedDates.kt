package com.welvono.sdk.internal.domain.common.calendar

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.time.LocalDate

/**
 * A chosen date range; either end may still be unset.
 */
@Keep
sealed interface SelectedDates {
    val startDate: LocalDate?
    val endDate: LocalDate?

    /**
     * FlightDates() with both dates null means nothing is chosen yet. startDate and endDate are
     * getters over departDate and returnDate, so Gson stores only the two dates.
     */
    @Keep
    data class FlightDates(
        val departDate: LocalDate? = null,
        val returnDate: LocalDate? = null,
    ) : SelectedDates, Parcelable {
        override val startDate: LocalDate?
            get() = departDate

        override val endDate: LocalDate?
            get() = returnDate

        override fun describeContents(): Int = 0

        /**
         * Both nullable dates use the serializable slot, so nulls are read back as null. The order
         * is departDate, returnDate, and the reader must match it.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeSerializable(departDate)
            dest.writeSerializable(returnDate)
        }

        companion object CREATOR : Parcelable.Creator<FlightDates> {
            override fun createFromParcel(parcel: Parcel): FlightDates {
                return FlightDates(
                    parcel.readSerializable() as LocalDate?,
                    parcel.readSerializable() as LocalDate?
                )
            }

            override fun newArray(size: Int): Array<FlightDates?> {
                return arrayOfNulls(size)
            }
        }
    }
}
