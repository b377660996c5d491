/*
 * Shows a bottom sheet where the user picks adult, child and baby counts and a cabin class, and
 * returns the choice to the caller. Each counter tap or class change is sent to
 * PassengersViewModel as a PassengersAction. Every new PassengersState is rendered back into the
 * counters and the class toggle. Confirming makes the view model emit a PassengersConfirmed side
 * effect, which is tracked, posted as a fragment result under REQUEST_KEY and closes the sheet.
 * Cancelling posts the same key with a null payload, so the caller gets a result either way.
 */
package com.welvono.sdk.flights.ui.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import by.kirich1409.viewbindingdelegate.viewBinding
import com.welvono.sdk.R
import com.welvono.sdk.databinding.TaFragmentPassengersBinding
import com.welvono.sdk.flights.di.FlightsComponent
import com.welvono.sdk.flights.ui.viewmodels.PassengersViewModel
import com.welvono.sdk.flights.ui.viewmodels.PassengersViewModel.PassengersAction
import com.welvono.sdk.flights.ui.viewmodels.PassengersViewModel.PassengersSideEffect
import com.welvono.sdk.flights.ui.viewmodels.PassengersViewModel.PassengersState
import com.welvono.sdk.internal.analytics.AnalyticsEvent
import com.welvono.sdk.internal.analytics.AnalyticsTracker
import com.welvono.sdk.internal.domain.flights.FlightType
import com.welvono.sdk.internal.domain.flights.PassengersInfo
import com.welvono.sdk.internal.ui.base.BaseBottomSheetDialogFragment
import com.welvono.sdk.internal.ui.utils.collectInLifecycle
import com.welvono.sdk.internal.ui.utils.getColorFromAttr
import com.welvono.sdk.internal.utils.getParcelable
import javax.inject.Inject

internal class PassengersFragment : BaseBottomSheetDialogFragment() {

    override val fullScreen: Boolean = false

    @Inject
    public lateinit var vmFactory: ViewModelProvider.Factory

    @Inject
    public lateinit var analytics: AnalyticsTracker

    /**
     * Created lazily on first access using vmFactory, so injection has to happen before anything
     * touches viewModel.
     */
    override val viewModel: PassengersViewModel by viewModels { vmFactory }

    /**
     * Binds to the view already inflated in onCreateView, so it can only be used while that view
     * exists.
     */
    private val binding by viewBinding { TaFragmentPassengersBinding.bind(it.requireView()) }

    /**
     * Runs once per view creation; the counters' enabled states are set later, in render.
     */
    private fun setupViews() {
        binding.adultsCounter.setTexts(
            R.string.ta_passengers_adults,
            R.string.ta_passengers_adults_description,
        )
        binding.childrenCounter.setTexts(
            R.string.ta_passengers_children,
            R.string.ta_passengers_children_description,
        )
        binding.babiesCounter.setTexts(
            R.string.ta_passengers_babies,
            R.string.ta_passengers_babies_description,
        )

        binding.adultsCounter.setListeners(
            ::onAdultsDecreased,
            ::onAdultsIncreased,
        )
        binding.childrenCounter.setListeners(
            ::onChildrenDecreased,
            ::onChildrenIncreased,
        )
        binding.babiesCounter.setListeners(
            ::onBabiesDecreased,
            ::onBabiesIncreased,
        )

        binding.confirmButton.setOnClickListener {
            onConfirmClicked()
        }
    }

    /**
     * Both flows are collected with viewLifecycleOwner, so collection follows the view's lifecycle
     * rather than the fragment's.
     */
    private fun observeState() {
        viewModel.state.collectInLifecycle(viewLifecycleOwner, ::render)
        viewModel.sideEffectFlow.collectInLifecycle(viewLifecycleOwner, ::handleSideEffect)
    }

    private fun onAdultsDecreased() {
        viewModel.intentions.trySend(PassengersAction.AdultsChanged(false))
    }

    private fun onAdultsIncreased() {
        viewModel.intentions.trySend(PassengersAction.AdultsChanged(true))
    }

    private fun onChildrenDecreased() {
        viewModel.intentions.trySend(PassengersAction.ChildrenChanged(false))
    }

    private fun onChildrenIncreased() {
        viewModel.intentions.trySend(PassengersAction.ChildrenChanged(true))
    }

    private fun onBabiesDecreased() {
        viewModel.intentions.trySend(PassengersAction.BabiesChanged(false))
    }

    private fun onBabiesIncreased() {
        viewModel.intentions.trySend(PassengersAction.BabiesChanged(true))
    }

    private fun onConfirmClicked() {
        viewModel.intentions.trySend(PassengersAction.ConfirmClicked)
    }

    /**
     * Runs on every render. It re-checks the radio button and recolours the labels from state,
     * then attaches the change listener again.
     */
    private fun updateFlightType(flightType: FlightType) = with(binding.flightTypeGroup) {
        applyFlightType(flightType)
        setOnCheckedChangeListener { _, checkedId ->
            onFlightTypeChanged(checkedId)
        }
    }

    /**
     * Any checked id other than R.id.economy is treated as BUSINESS.
     */
    private fun onFlightTypeChanged(checkedId: Int) {
        val selectedFlightType = if (checkedId == R.id.economy) {
            FlightType.ECONOMY
        } else {
            FlightType.BUSINESS
        }

        viewModel.intentions.trySend(
            PassengersAction.FlightTypeChanged(
                flightType = selectedFlightType
            )
        )
    }

    /**
     * Example: with 2 adults, 0 children and 2 babies, adults can still be decreased because 2 >
     * 1. Babies cannot be increased because babiesCount equals adultsCount. Once totalCount
     * reaches 9, all three increase buttons are disabled.
     */
    private fun render(state: PassengersState) {
        val passengers = state.passengersInfo

        // At most 9 passengers in total, at most 6 children and no more babies than adults
        binding.adultsCounter.setPassengerCount(passengers.adultsCount)
        // Adults cannot go below 1, so a booking always keeps at least one adult.
        binding.adultsCounter.setStates(
            isDecreaseEnabled = passengers.adultsCount > 1,
            isIncreaseEnabled = passengers.totalCount < 9,
        )

        binding.childrenCounter.setPassengerCount(passengers.childrenCount)
        binding.childrenCounter.setStates(
            isDecreaseEnabled = passengers.childrenCount > 0,
            isIncreaseEnabled = passengers.totalCount < 9 &&
                    passengers.childrenCount < 6,
        )

        binding.babiesCounter.setPassengerCount(passengers.babiesCount)
        binding.babiesCounter.setStates(
            isDecreaseEnabled = passengers.babiesCount > 0,
            isIncreaseEnabled = passengers.totalCount < 9 &&
                    passengers.babiesCount < passengers.adultsCount,
        )

        updateFlightType(passengers.flightType)
    }

    /**
     * The checked class's label gets ta_primary and the other gets ta_onSurfacePrimary, so exactly
     * one label is highlighted.
     */
    private fun applyFlightType(flightType: FlightType) {
        when (flightType) {
            FlightType.ECONOMY -> {
                binding.flightTypeGroup.check(R.id.economy)
                binding.economyLabel.setTextColor(
                    requireContext().getColorFromAttr(R.attr.ta_primary),
                )
                binding.businessLabel.setTextColor(
                    requireContext().getColorFromAttr(R.attr.ta_onSurfacePrimary),
                )
            }

            FlightType.BUSINESS -> {
                binding.flightTypeGroup.check(R.id.business)
                binding.businessLabel.setTextColor(
                    requireContext().getColorFromAttr(R.attr.ta_primary),
                )
                binding.economyLabel.setTextColor(
                    requireContext().getColorFromAttr(R.attr.ta_onSurfacePrimary),
                )
            }
        }
    }

    /**
     * The trailing let turns the when into an expression, so the compiler requires every
     * PassengersSideEffect case to be handled.
     */
    private fun handleSideEffect(sideEffect: PassengersSideEffect) {
        when (sideEffect) {
            is PassengersSideEffect.PassengersConfirmed -> {
                analytics.track(
                        AnalyticsEvent.SelectPassengers(
                        passengersAdultsCount = sideEffect.passengersInfo.adultsCount,
                        passengersChildrenCount = sideEffect.passengersInfo.childrenCount,
                        passengersInfantsCount = sideEffect.passengersInfo.babiesCount,
                        tripClass = sideEffect.passengersInfo.flightType.analyticsTripClass,
                    )
                )
                // The result is set before dismiss, so the listener registered for REQUEST_KEY
                // receives the confirmed PassengersInfo.
                setFragmentResult(
                    REQUEST_KEY,
                    bundleOf(SELECTED_INFO_KEY to sideEffect.passengersInfo),
                )
                dismiss()
            }
        }.let {}
    }

    override fun inject() {
        FlightsComponent.get()
            .inject(this)
    }

    /**
     * Cancelling posts a null SELECTED_INFO_KEY, which tells the caller the sheet closed without a
     * new selection.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        setFragmentResult(REQUEST_KEY, bundleOf(SELECTED_INFO_KEY to null))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Initial info is sent only on first creation. After recreation the view model keeps its
        // state instead of being reset to the arguments.
        if (savedInstanceState == null) {
            // The argument is absent when newInstance got null, and then a default
            // PassengersInfo() is used.
            val info = getParcelable(requireArguments(), BUNDLE_KEY, PassengersInfo::class.java)
            viewModel.intentions.trySend(PassengersAction.PassengersUpdated(info ?: PassengersInfo()))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.ta_fragment_passengers, container, false)
    }

    /**
     * setupViews runs before observeState, so listeners are wired before the first state is
     * rendered.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        observeState()
        analytics.track(AnalyticsEvent.OpenPassengersSelection)
    }

    public companion object {
        private val TAG = PassengersFragment::class.java.simpleName

        public fun getTag(): String = TAG

        /**
         * This key is used only between newInstance and onCreate to carry the starting selection.
         */
        private const val BUNDLE_KEY = "selected_passengers_info_bundle_key"

        public const val REQUEST_KEY: String = "passengers_fragment_request_key"

        public const val SELECTED_INFO_KEY: String = "selected_passengers_info"

        /**
         * current may be null; onCreate then falls back to default passengers.
         */
        public fun newInstance(current: PassengersInfo?): PassengersFragment = PassengersFragment()
            .apply {
                arguments = bundleOf(BUNDLE_KEY to current)
            }
    }
}
