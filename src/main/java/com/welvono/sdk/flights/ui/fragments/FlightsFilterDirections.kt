/*
 * Builds navigation actions that carry the current filter selections to the sub-screens for sort
 * order, airports, agents, airlines and transfer airports. Each companion factory wraps its
 * arguments in a private NavDirections data class that pairs a fixed action id with a Bundle built
 * when it is read. The receiving destination has to read the same string keys that these bundles
 * write, which equal the property names.
 */
package com.welvono.sdk.flights.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.welvono.sdk.flights.utils.SearchResultsSorting
import java.io.Serializable

/**
 * The private constructor leaves the companion factories as the only entry point, so the outer
 * class itself is never instantiated.
 */
internal class FlightsFilterDirections private constructor() {
    companion object {
        fun toFilterSort(selectedSort: SearchResultsSorting): NavDirections =
            ToFilterSortAction(selectedSort)

        fun toFilterAirports(
            toAirportsDeparture: Array<String>,
            toAirportsArrival: Array<String>,
            backAirportsDeparture: Array<String>,
            backAirportsArrival: Array<String>,
        ): NavDirections = ToFilterAirportsAction(
            toAirportsDeparture,
            toAirportsArrival,
            backAirportsDeparture,
            backAirportsArrival,
        )

        fun toFilterAgents(
            selectedAgents: Array<String>
        ): NavDirections = ToFilterAgentsAction(selectedAgents)

        fun toFilterAirlines(
            selectedAirlines: Array<String>,
            selectedAlliances: Array<String>
        ): NavDirections = ToFilterAirlinesAction(selectedAirlines, selectedAlliances)

        fun toFilterTransferAirports(
            transfersAirports: Array<String>
        ): NavDirections = ToFilterTransferAirportsAction(transfersAirports)
    }

    /**
     * Carries the chosen sort order to the sort screen under the key selectedSort.
     */
    private data class ToFilterSortAction(
        val selectedSort: SearchResultsSorting
    ) : NavDirections {
        override val actionId: Int = com.welvono.sdk.R.id.toFilterSortFragment

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // The branch is chosen by checking the declared class SearchResultsSorting, not
                // the runtime instance, so every read of arguments takes the same branch; if the
                // type is neither Parcelable nor Serializable, reading arguments throws instead of
                // returning a Bundle.
                if (Parcelable::class.java.isAssignableFrom(SearchResultsSorting::class.java)) {
                    result.putParcelable("selectedSort", this.selectedSort as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(SearchResultsSorting::class.java)) {
                    result.putSerializable("selectedSort", this.selectedSort as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        SearchResultsSorting::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }
    }

    /**
     * Holds four airport lists, outbound and return, each split into departure and arrival, and
     * each stored under a key equal to its property name.
     */
    private data class ToFilterAirportsAction(
        val toAirportsDeparture: Array<String>,
        val toAirportsArrival: Array<String>,
        val backAirportsDeparture: Array<String>,
        val backAirportsArrival: Array<String>,
    ) : NavDirections {
        override val actionId: Int = com.welvono.sdk.R.id.toFilterAirportsFragment

        /**
         * A new Bundle is built on every read of arguments; nothing is cached between calls.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putStringArray("toAirportsDeparture", this.toAirportsDeparture)
                result.putStringArray("toAirportsArrival", this.toAirportsArrival)
                result.putStringArray("backAirportsDeparture", this.backAirportsDeparture)
                result.putStringArray("backAirportsArrival", this.backAirportsArrival)
                return result
            }
    }

    /**
     * Single-list action whose array is stored under selectedAgents.
     */
    private data class ToFilterAgentsAction(
        val selectedAgents: Array<String>
    ) : NavDirections {
        override val actionId: Int = com.welvono.sdk.R.id.toFilterAgentsFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putStringArray("selectedAgents", this.selectedAgents)
                return result
            }
    }

    /**
     * Airlines and alliances stay in two independent arrays under separate keys, so either may be
     * empty without affecting the other.
     */
    private data class ToFilterAirlinesAction(
        val selectedAirlines: Array<String>,
        val selectedAlliances: Array<String>
    ) : NavDirections {
        override val actionId: Int = com.welvono.sdk.R.id.toFilterAirlinesFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putStringArray("selectedAirlines", this.selectedAirlines)
                result.putStringArray("selectedAlliances", this.selectedAlliances)
                return result
            }
    }

    private data class ToFilterTransferAirportsAction(
        val transfersAirports: Array<String>
    ) : NavDirections {
        /**
         * The key written below is transfersAirports, spelled exactly as the property; a reader
         * using any other spelling gets no value.
         */
        override val actionId: Int = com.welvono.sdk.R.id.toFilterTransferAirportsFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putStringArray("transfersAirports", this.transfersAirports)
                return result
            }
    }
}
