/*
 * Declares the dependency graph for the flight screens: fragments, dialogs, the link helper and
 * the alarm receiver each ask it to fill their fields. One component is built lazily from
 * ComponentHolder.holder the first time getComponent or get is called. After that, both return the
 * same shared instance.
 */
package com.welvono.sdk.flights.di

import com.welvono.sdk.config.FlightSearchLinkUtil
import com.welvono.sdk.flights.ui.fragments.BuyTicketFragment
import com.welvono.sdk.flights.ui.fragments.CalendarFragment
import com.welvono.sdk.flights.ui.fragments.FilterAgentsFragment
import com.welvono.sdk.flights.ui.fragments.FilterAirlinesFragment
import com.welvono.sdk.flights.ui.fragments.FilterAirportsFragment
import com.welvono.sdk.flights.ui.fragments.FilterSortFragment
import com.welvono.sdk.flights.ui.fragments.FilterTransferAirportsFragment
import com.welvono.sdk.flights.ui.fragments.FiltersFragment
import com.welvono.sdk.flights.ui.fragments.FlightsFavoritesFragment
import com.welvono.sdk.flights.ui.fragments.PassengersFragment
import com.welvono.sdk.flights.ui.fragments.PriceChartDialogFragment
import com.welvono.sdk.flights.ui.fragments.SearchAirportsFragment
import com.welvono.sdk.flights.ui.fragments.SearchResultsFragment
import com.welvono.sdk.flights.ui.fragments.SearchTicketsFragment
import com.welvono.sdk.flights.ui.fragments.SellersFragment
import com.welvono.sdk.flights.ui.fragments.ShareDialog
import com.welvono.sdk.flights.ui.fragments.TicketCardFragment
import com.welvono.sdk.flights.ui.utils.AlarmBroadcastReceiver
import com.welvono.sdk.internal.di.ComponentHolder
import com.welvono.sdk.internal.di.SdkComponent
import com.welvono.sdk.internal.di.FlightsDependencies
import kotlin.LazyThreadSafetyMode

@SdkComponent
internal interface FlightsComponent {
    fun inject(fragment: BuyTicketFragment)
    fun inject(fragment: CalendarFragment)
    fun inject(fragment: FilterSortFragment)
    fun inject(fragment: FiltersFragment)
    fun inject(fragment: FilterAgentsFragment)
    fun inject(fragment: FilterAirlinesFragment)
    fun inject(fragment: FilterTransferAirportsFragment)
    fun inject(fragment: FilterAirportsFragment)
    fun inject(fragment: FlightsFavoritesFragment)
    fun inject(fragment: PassengersFragment)
    fun inject(fragment: SearchAirportsFragment)
    fun inject(fragment: SearchResultsFragment)
    fun inject(fragment: SearchTicketsFragment)
    fun inject(fragment: TicketCardFragment)
    fun inject(fragment: SellersFragment)
    fun inject(fragment: ShareDialog)
    fun inject(fragment: PriceChartDialogFragment)

    /**
     * Besides the screens, the search link helper and the alarm broadcast receiver are also
     * injected through this graph.
     */
    fun inject(fastLinkUtil: FlightSearchLinkUtil)
    fun inject(alarmBroadcastReceiver: AlarmBroadcastReceiver)

    /**
     * Supply the FlightsDependencies, then call build to get the component; the companion follows
     * exactly this sequence.
     */
    interface Builder {
        fun dependencies(dependencies: FlightsDependencies): Builder
        fun build(): FlightsComponent
    }

    companion object {
        /**
         * PUBLICATION mode lets several threads run the initializer at once during a first-use
         * race, but only the first finished component is stored, and every caller gets that one.
         */
        private val component = lazy(LazyThreadSafetyMode.PUBLICATION) {
            // ComponentHolder.holder is read only during this first build, so the component keeps
            // whatever dependencies it held at that moment.
            DaggerFlightsComponent.builder()
                .dependencies(ComponentHolder.holder)
                .build()
        }
        /**
         * Reading value triggers the build on first use and returns the stored component on every
         * later call.
         */
        fun getComponent(): FlightsComponent {
            return component.value
        }

        /** The same instance as [getComponent]; the screens and receivers call it by this name. */
        fun get(): FlightsComponent = component.value
    }
}
