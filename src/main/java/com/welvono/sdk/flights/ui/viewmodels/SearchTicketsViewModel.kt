/*
 * A view model for the flight search form that turns wishes into a new State and one-off side
 * effects. Each wish goes to reduce, which returns the next State, writes search choices to
 * FlightsPreferences and sends side effects for the UI. Init restores saved locations and dates,
 * and falls back to a geo-IP airport lookup when no departure is stored. A submitted ticket link
 * is parsed and then replayed as a chain of follow-up wishes that ends in Search.
 */
package com.welvono.sdk.flights.ui.viewmodels

import androidx.lifecycle.viewModelScope
import app.dates.isRangeComplete
import app.dates.isStartOnly
import app.flights.toLocationInfo
import com.welvono.sdk.R
import com.welvono.sdk.flights.data.entity.FlightsPlaceType
import com.welvono.sdk.flights.utils.TicketLinkUtil
import com.welvono.sdk.internal.core.prefs.flights.FlightsPreferences
import com.welvono.sdk.internal.domain.common.calendar.SelectedDates
import com.welvono.sdk.internal.domain.flights.LocationInfo
import com.welvono.sdk.internal.domain.flights.PassengersInfo
import com.welvono.sdk.internal.domain.flights.TicketsInfo
import com.welvono.sdk.internal.ui.base.BaseViewModel
import com.welvono.sdk.internal.ui.base.sendWish
import com.welvono.sdk.internal.utils.today
import com.welvono.sdk.internal.utils.andThen
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import repositories.BookingRepository
import repositories.IpRepository

internal class SearchTicketsViewModel(
    private val preferences: FlightsPreferences,
    private val geoIpRepository: IpRepository,
    private val airportRepository: BookingRepository,
) : BaseViewModel<SearchTicketsViewModel.Wish, SearchTicketsViewModel.State, SearchTicketsViewModel.SideEffect>() {

    sealed class Wish {
        object Refresh : Wish()
        object Init : Wish()
        class SetLoading(val isLoadingEnabled: Boolean = true) : Wish()
        class SelectPlaceType(val placeType: FlightsPlaceType) : Wish()
        object OpenPassengersEditor : Wish()
        class SetOrigin(val location: LocationInfo) : Wish()
        class SetDestination(val location: LocationInfo) : Wish()
        class SetLinkInfo(val linkEnabled: Boolean, val link: String?) : Wish()
        class SetPassengers(val passengers: PassengersInfo) : Wish()
        class SetDates(val dates: SelectedDates.FlightDates?) : Wish()
        class ShowMessage(val errorTitle: Int, val errorDescription: Int) : Wish()
        object Search : Wish()
        class SubmitLink(val link: String) : Wish()
        object SwapLocations : Wish()
    }

    sealed class SideEffect {
        class ShowResults(val tickets: TicketsInfo, val isShowingResults: Boolean) : SideEffect()
        class OpenPlaceSelection(val placeType: FlightsPlaceType) : SideEffect()
        class OpenPassengers(val passengers: PassengersInfo) : SideEffect()
        class ShowError(val errorTitle: Int, val errorDescription: Int) : SideEffect()
        class OpenTicketsEditor(val ticketsInfo: TicketsInfo) : SideEffect()
    }

    data class State(
        val ticketsInfo: TicketsInfo,
        val loading: Boolean = false,
    )

    /**
     * Starts with an empty TicketsInfo and loading off. Every later value comes from what reduce
     * returns.
     */
    override val _state: MutableStateFlow<State> = MutableStateFlow(
        State(TicketsInfo())
    )

    init {
        /**
         * Queues Init so that saved locations and dates are restored when the view model is
         * created. The result of trySend is ignored.
         */
        intentions.trySend(Wish.Init)
    }

    /**
     * Checks run in a fixed order: return date before depart date, then passengers, then airport
     * codes. The first check that fails sends ShowMessage, which also clears loading. Dates are
     * sent before the passenger check, so a link whose passengers cannot be parsed still changes
     * the selected dates.
     */
    private fun handleLink(link: String) {
        val linkUtil = TicketLinkUtil(link)

        // Example: depart on the 10th and return on the 8th gives the date error, and nothing else
        // from the link is applied. A link with no return date skips this check.
        if (linkUtil.getReturnDate() != null && linkUtil.getReturnDate()!! < linkUtil.getDepartDate()) {
            return sendWish(
                Wish.ShowMessage(
                    R.string.ta_date_error_title,
                    R.string.ta_date_error_description
                )
            )
        }

        sendWish(Wish.SetDates(SelectedDates.FlightDates(linkUtil.getDepartDate(), linkUtil.getReturnDate())))
        val passengers = linkUtil.parsePassengersInfo()
            ?: return sendWish(
                Wish.ShowMessage(
                    R.string.ta_link_error_title,
                    R.string.ta_link_error_description
                )
            )

        // The airport lookups use the repository and run in a coroutine, so the rest of the link
        // is applied after reduce has already returned the loading state.
        viewModelScope.launch {
            val departureAirport = linkUtil.getOriginAirport(airportRepository)
            val returnAirport = linkUtil.getDestinationAirport(airportRepository)

            if (departureAirport == null || returnAirport == null) {
                return@launch sendWish(
                    Wish.ShowMessage(
                        R.string.ta_iata_error_title,
                        R.string.ta_iata_error_description
                    )
                )
            }

            // The departure airport goes through SetDestination, which fills ticketsInfo.from. The
            // return airport goes through SetOrigin, which fills ticketsInfo.to.
            sendWish(Wish.SetDestination(departureAirport.toLocationInfo()))
            sendWish(Wish.SetOrigin(returnAirport.toLocationInfo()))
            sendWish(Wish.SetPassengers(passengers))
            sendWish(Wish.SetLinkInfo(true, linkUtil.getTicketId()))
            // Search is sent last, after the link's ticket id has been stored as the signature
            // with fromLink true, so OpenTicketsEditor receives them.
            sendWish(Wish.Search)
        }
    }

    /**
     * With no stored departure, the geo-IP lookup may fill `from` later and asynchronously. The
     * stored arrival is restored on its own, whether or not a departure was found.
     */
    private fun restoreLocations() {
        val lastDeparture = preferences.lastSearchedDeparture
        val lastArrival = preferences.lastSearchedArrival

        if (lastDeparture == null) {
            loadGeoIp()
        } else {
            intentions.trySend(Wish.SetDestination(lastDeparture))
        }

        if (lastArrival != null) {
            intentions.trySend(Wish.SetOrigin(lastArrival))
        }
    }

    /**
     * Reads the current state, applies one wish and returns the result. Branches that only emit
     * side effects return the state unchanged.
     */
    override fun reduce(wish: Wish): State {
        var s = state.value

        when (wish) {
            is Wish.Init -> {
                restoreLocations()
                loadSavedDates()
            }

            is Wish.Refresh -> {
                loadSavedDates()
            }

            is Wish.SetDestination -> {
                // Saving here means a later Init restores this value through restoreLocations.
                preferences.setLastSearchedDeparture(wish.location)
                s = s.copy(ticketsInfo = s.ticketsInfo.copy(from = wish.location))
            }

            is Wish.SetOrigin -> {
                preferences.setLastSearchedArrival(wish.location)
                s = s.copy(ticketsInfo = s.ticketsInfo.copy(to = wish.location))
            }

            is Wish.SetPassengers -> {
                s = s.copy(ticketsInfo = s.ticketsInfo.copy(passengersInfo = wish.passengers))
            }

            is Wish.SetDates -> {
                // Dates lying in the past are dropped.
                val fd = wish.dates
                // Example with today as the 5th: a full range of the 6th to the 9th is kept as it
                // is. A range of the 4th to the 9th becomes null for both ends, because one past
                // date drops the whole range. A start-only selection of the 5th is kept, since a
                // date equal to today is not before today.
                val startDate = when {
                    fd?.isRangeComplete == true -> {
                        if (!fd.departDate!!.isBefore(today()) && !fd.returnDate!!.isBefore(
                                today()
                            )
                        )
                            fd.departDate else null
                    }

                    fd?.isStartOnly == true -> {
                        if (!fd.departDate!!.isBefore(today()))
                            fd.departDate else null
                    }

                    else -> null
                }

                // Only a complete range can produce a return date. Start-only, null or any other
                // selection leaves it null.
                val endDate = when {
                    fd?.isRangeComplete == true -> {
                        if (!fd.departDate!!.isBefore(today()) && !fd.returnDate!!.isBefore(
                                today()
                            )
                        )
                            fd.returnDate else null
                    }

                    else -> null
                }

                s = s.copy(
                    ticketsInfo = s.ticketsInfo.copy(
                        dates = SelectedDates.FlightDates(departDate = startDate, returnDate = endDate)
                    )
                )
                // Kept for the next visit of the search form (loadSavedDates reads it back).
                preferences.setLastSearchedFlightDates(s.ticketsInfo.dates)
            }

            is Wish.SetLoading -> {
                // Sends a ShowResults side effect with the current tickets and the flag from the
                // wish. This branch does not change the loading field in State.
                sideEffectChannel.trySend(
                    SideEffect.ShowResults(
                        s.ticketsInfo,
                        wish.isLoadingEnabled
                    )
                )
            }

            is Wish.OpenPassengersEditor -> {
                sideEffectChannel.trySend(
                    SideEffect.OpenPassengers(
                        s.ticketsInfo.passengersInfo
                    )
                )
            }

            is Wish.SelectPlaceType -> {
                sideEffectChannel.trySend(SideEffect.OpenPlaceSelection(wish.placeType))
            }

            is Wish.SwapLocations -> {
                // Swaps from and to and stores both. The stored departure becomes the old `to`
                // value, and restoreLocations reads them back the same way.
                val departure = s.ticketsInfo.to
                val arrival = s.ticketsInfo.from
                preferences.setLastSearchedDeparture(departure)
                preferences.setLastSearchedArrival(arrival)
                s = s.copy(ticketsInfo = s.ticketsInfo.copy(from = departure, to = arrival))
            }

            is Wish.Search -> {
                // The side effect is sent before signature and fromLink are cleared, so the editor
                // still sees the link data. Any later search from the form has no link attached.
                sideEffectChannel.trySend(SideEffect.OpenTicketsEditor(s.ticketsInfo))
                s = s.copy(ticketsInfo = s.ticketsInfo.copy(signature = null, fromLink = false), loading = false)
            }

            is Wish.SubmitLink -> {
                // Loading stays on until Search or ShowMessage clears it. When a link fails early,
                // that happens through ShowMessage.
                s = s.copy(loading = true)
                handleLink(wish.link)
            }

            is Wish.SetLinkInfo -> {
                s = s.copy(ticketsInfo = s.ticketsInfo.copy(
                    signature = wish.link,
                    fromLink = wish.linkEnabled
                ))
            }

            is Wish.ShowMessage -> {
                // Every error path that handleLink takes ends here, so showing an error always
                // turns loading off.
                sideEffectChannel.trySend(SideEffect.ShowError(wish.errorTitle, wish.errorDescription))
                s = s.copy(loading = false)
            }
        }

        return s
    }

    /**
     * When nothing has been saved, no wish is sent and the current dates stay as they are. Saved
     * dates go through SetDates again, so dates that are now in the past get dropped.
     */
    private fun loadSavedDates() {
        preferences.lastSearchedFlightDates?.let {
            intentions.trySend(Wish.SetDates(it))
        }
    }

    /**
     * Any failure or empty result along the chain ends in null, and then nothing is sent.
     * Otherwise the first airport found for the IP's iata value becomes ticketsInfo.from and is
     * also saved to preferences.
     */
    private fun loadGeoIp() {
        viewModelScope.launch {
            geoIpRepository.getIp()
                .andThen { ip ->
                    if (ip == null) return@andThen null
                    airportRepository.getIataByCity(ip.iata).getOrNull()
                }
                .getOrNull()
                ?.firstOrNull()
                ?.let { intentions.trySend(Wish.SetDestination(it.toLocationInfo())) }
        }
    }
}
