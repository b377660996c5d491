/*
 * Holds a passenger selection (adult, child and baby counts, their total and a flight type) as
 * state and changes it in reduce. Each counter action moves one count by one and recomputes
 * totalCount as the sum of the three counts. PassengersUpdated replaces the whole PassengersInfo,
 * and FlightTypeChanged swaps only the flight type. ConfirmClicked leaves the state as it is and
 * sends the current PassengersInfo out as a PassengersConfirmed side effect.
 */
package com.welvono.sdk.flights.ui.viewmodels

import com.welvono.sdk.internal.domain.flights.FlightType
import com.welvono.sdk.internal.domain.flights.PassengersInfo
import com.welvono.sdk.internal.ui.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow

internal class PassengersViewModel :
    BaseViewModel<PassengersViewModel.PassengersAction, PassengersViewModel.PassengersState, PassengersViewModel.PassengersSideEffect>() {

    override val _state: MutableStateFlow<PassengersState> = MutableStateFlow(PassengersState())

    override fun reduce(action: PassengersAction): PassengersState {
        // Every branch builds its result from this one snapshot, so reduce returns a copied state
        // rather than changing the old one.
        val currentState = state.value
        val passengersInfo = currentState.passengersInfo
        return when (action) {
            is PassengersAction.PassengersUpdated -> {
                // Takes the incoming totalCount as given instead of recomputing it from the
                // counts.
                currentState.copy(passengersInfo = action.passengersInfo)
            }
            is PassengersAction.AdultsChanged -> {
                val adults: Int
                var babies = passengersInfo.babiesCount
                if (action.isIncrease) {
                    adults = passengersInfo.adultsCount + 1
                } else {
                    // Babies must not outnumber adults once an adult is removed
                    if (passengersInfo.babiesCount > 1 && passengersInfo.babiesCount == passengersInfo.adultsCount) {
                        // For example, 2 adults and 2 babies become 1 adult and 1 baby. With 1
                        // adult and 1 baby, the baby count is left unchanged because the check
                        // needs more than one baby.
                        babies -= 1
                    }
                    adults = passengersInfo.adultsCount - 1
                }
                // totalCount is rebuilt from the new adults and babies values, so a removal that
                // also drops a baby lowers it by two.
                currentState.copy(
                    passengersInfo = passengersInfo.copy(
                        adultsCount = adults,
                        totalCount = adults + passengersInfo.childrenCount + babies,
                        babiesCount = babies,
                    ),
                )
            }
            is PassengersAction.ChildrenChanged -> {
                val children: Int
                if (action.isIncrease) {
                    // Children are not tied to the adult or baby counts, so this branch changes
                    // only childrenCount and the total.
                    children = passengersInfo.childrenCount + 1
                } else {
                    children = passengersInfo.childrenCount - 1
                }
                currentState.copy(
                    passengersInfo = passengersInfo.copy(
                        childrenCount = children,
                        totalCount = passengersInfo.adultsCount + children + passengersInfo.babiesCount,
                    ),
                )
            }
            is PassengersAction.BabiesChanged -> {
                // No check against adultsCount happens here; AdultsChanged is the only action that
                // adjusts babies.
                val babies = if (action.isIncrease) {
                    passengersInfo.babiesCount + 1
                } else {
                    passengersInfo.babiesCount - 1
                }
                currentState.copy(
                    passengersInfo = passengersInfo.copy(
                        babiesCount = babies,
                        totalCount = passengersInfo.adultsCount + passengersInfo.childrenCount + babies,
                    ),
                )
            }
            is PassengersAction.FlightTypeChanged -> currentState.copy(
                passengersInfo = passengersInfo.copy(flightType = action.flightType),
            )
            PassengersAction.ConfirmClicked -> {
                // trySend does not suspend, so the reducer stays synchronous, and its result is
                // not inspected here.
                sideEffectChannel.trySend(PassengersSideEffect.PassengersConfirmed(currentState.passengersInfo))
                currentState
            }
        }
    }

    /**
     * Counter actions carry only a direction; the step of one and the recomputed total come from
     * reduce.
     */
    internal sealed class PassengersAction {

        class PassengersUpdated(val passengersInfo: PassengersInfo) : PassengersAction()
        class AdultsChanged(val isIncrease: Boolean) : PassengersAction()
        class ChildrenChanged(val isIncrease: Boolean) : PassengersAction()
        class BabiesChanged(val isIncrease: Boolean) : PassengersAction()
        class FlightTypeChanged(val flightType: FlightType) : PassengersAction()
        object ConfirmClicked : PassengersAction()
    }

    internal data class PassengersState(
        val passengersInfo: PassengersInfo = PassengersInfo(),
    ) {
        /**
         * Prints as State(...) rather than the data-class default PassengersState(...).
         */
        override fun toString(): String = "State(passengersInfo=$passengersInfo)"
    }

    internal sealed class PassengersSideEffect {

        /**
         * Carries the PassengersInfo as it stood when ConfirmClicked was reduced.
         */
        class PassengersConfirmed(val passengersInfo: PassengersInfo) : PassengersSideEffect()
    }
}
