/*
 * Builds the three navigation actions that leave the tickets screen: a price chart dialog, a
 * single ticket card and the filters screen. Each companion factory wraps its parameters in a
 * private data class. That class's arguments getter builds a fresh Bundle on every read, under key
 * strings the receiving destinations must read back. The private constructor means callers only
 * ever get plain NavDirections from the factories.
 */
package com.welvono.sdk.flights.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import com.welvono.sdk.R
import com.welvono.sdk.internal.domain.flights.TicketsInfo
import androidx.navigation.NavDirections
import java.io.Serializable

class TicketsDirections private constructor() {
    companion object {
        fun openPriceChartDialog(
            ticketsInfo: TicketsInfo
        ): NavDirections = OpenPriceChartDialog(
            ticketsInfo = ticketsInfo
        )

        fun toTicketCardFragment(
            ticketId: String,
            isCheapest: Boolean,
            priceForAll: String
        ): NavDirections = ToTicketCardFragment(
            ticketId = ticketId,
            isCheapest = isCheapest,
            priceForAll = priceForAll
        )

        /**
         * The parameters initialPrice and isPriceDisplayChanged are renamed here, so they reach
         * the Bundle as "initialPricePerPerson" and "priceDisplayChanged".
         */
        fun toFiltersFragment(
            ticketsInfo: TicketsInfo,
            initialPrice: Int,
            isPriceDisplayChanged: Boolean
        ): NavDirections = ToFiltersFragment(
            ticketsInfo = ticketsInfo,
            initialPricePerPerson = initialPrice,
            priceDisplayChanged = isPriceDisplayChanged
        )
    }

    /**
     * As a data class, two instances with equal fields compare equal.
     */
    private data class ToTicketCardFragment(
        val ticketId: String,
        val isCheapest: Boolean,
        val priceForAll: String
    ) : NavDirections {
        override val actionId = R.id.toTicketCardFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                putString("ticketId", ticketId)
                putBoolean("isCheapest", isCheapest)
                // priceForAll travels as a String, so the receiver reads it with getString, not as
                // a number.
                putString("priceForAll", priceForAll)
            }
    }

    private data class OpenPriceChartDialog(
        val ticketsInfo: TicketsInfo
    ) : NavDirections {
        override val actionId = R.id.openPriceChartDialog

        override val arguments: Bundle
            get() = Bundle().apply {
                // The serialization path is picked from the TicketsInfo class itself, so it is
                // fixed for all calls. With neither interface, the getter throws when arguments is
                // read, not when the action is built.
                if (Parcelable::class.java.isAssignableFrom(TicketsInfo::class.java)) {
                    putParcelable("ticketsInfo", ticketsInfo as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(TicketsInfo::class.java)) {
                    putSerializable("ticketsInfo", ticketsInfo as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        TicketsInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            }
    }


    private data class ToFiltersFragment(
        val ticketsInfo: TicketsInfo,
        val initialPricePerPerson: Int,
        val priceDisplayChanged: Boolean
    ) : NavDirections {
        override val actionId = R.id.toFiltersFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                if (Parcelable::class.java.isAssignableFrom(TicketsInfo::class.java)) {
                    putParcelable("ticketsInfo", ticketsInfo as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(TicketsInfo::class.java)) {
                    putSerializable("ticketsInfo", ticketsInfo as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        TicketsInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                // initialPricePerPerson is an Int, so the receiver reads it with getInt; for
                // example, toFiltersFragment(info, 120, true) yields initialPricePerPerson=120 and
                // priceDisplayChanged=true alongside ticketsInfo.
                putInt("initialPricePerPerson", initialPricePerPerson)
                putBoolean("priceDisplayChanged", priceDisplayChanged)
            }
    }
}
