/*
 * Builds the navigation action to the search results screen, putting a TicketsInfo into the
 * argument Bundle under "ticketsInfo"; the private constructor leaves the companion factory as the
 * only way in.
 */
package com.welvono.sdk.flights.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import com.welvono.sdk.R
import com.welvono.sdk.internal.domain.flights.TicketsInfo
import androidx.navigation.NavDirections
import java.io.Serializable

class SearchResultsDirections private constructor() {
    companion object {

        fun toSearchResultsFragment(
            ticketsInfo: TicketsInfo
        ): NavDirections = ToSearchResultsFragment(
            ticketsInfo = ticketsInfo
        )
    }
    private data class ToSearchResultsFragment(
        val ticketsInfo: TicketsInfo
    ) : NavDirections {
        override val actionId = R.id.toSearchResultsFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                // The branch depends on the declared TicketsInfo class, not the instance, so every
                // call takes the same path; a type that is neither Parcelable nor Serializable
                // makes reading arguments throw.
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
}
