/*
 * Reads its starting filters, bounds and cities from the BookingViewModel shared over the
 * searchResults graph and hands them to a FiltersViewModel, whose state drives every slider,
 * switch and row label. Slider ranges and which groups show are fixed once in onViewCreated from
 * the bounds, so render must only run after that setup. Listeners send intentions only for user
 * changes, while render sets widgets programmatically, so state and widgets never feed each other
 * in a loop. Sheet answers arrive through fragment result listeners registered in onCreate, and
 * the Applied side effect writes the filters back before the screen leaves.
 */
package com.welvono.sdk.flights.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.ui.binding.FragmentFiltersBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.slider.RangeSlider
import com.google.android.material.slider.Slider
import com.welvono.sdk.R
import com.welvono.sdk.flights.di.FlightsComponent
import com.welvono.sdk.flights.ui.viewmodels.BookingViewModel
import com.welvono.sdk.flights.ui.viewmodels.FiltersViewModel
import com.welvono.sdk.flights.ui.viewmodels.PelnoMexViewModel
import com.welvono.sdk.flights.utils.BaggageOptions
import com.welvono.sdk.flights.utils.FlightPriceDisplay
import com.welvono.sdk.flights.utils.SearchResultsSorting
import com.welvono.sdk.internal.analytics.AnalyticsEvent
import com.welvono.sdk.internal.analytics.AnalyticsTracker
import com.welvono.sdk.internal.core.prefs.common.CommonPreferences
import com.welvono.sdk.internal.core.utils.vmFactory
import com.welvono.sdk.internal.di.DefaultValueQualifier
import com.welvono.sdk.internal.domain.flights.FilterBoundariesDTO
import com.welvono.sdk.internal.domain.flights.TransferDurationDTO
import com.welvono.sdk.internal.ui.base.BaseFragment
import com.welvono.sdk.internal.ui.utils.applyInsets
import com.welvono.sdk.internal.ui.utils.collectInLifecycle
import com.welvono.sdk.internal.ui.utils.getColorFromAttr
import com.welvono.sdk.internal.ui.utils.isNightMode
import com.welvono.sdk.internal.utils.DateFormatters
import com.welvono.sdk.internal.utils.getParcelable
import java.time.LocalDateTime
import java.time.ZoneOffset
import javax.inject.Inject
import javax.inject.Provider
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.MutableStateFlow
import pelnomex.formatTime

/**
 * The filters screen of the results. It edits a copy of the shared filters (BookingViewModel of
 * the searchResults graph) through FiltersViewModel: sliders for transfers, transfer and travel
 * durations, price and the departure and arrival windows of each leg, switches, and rows opening
 * the sort, airports, transfer airports, airlines and agents sheets, whose results come back here.
 * Apply writes the filters back and posts [REQUEST_KEY] with [RESULT_KEY] true; leaving any other
 * way posts false.
 *
 * A slider at its upper end (or a window over the whole span) means "no limit" and is stored as
 * null. Departure windows are minutes from midnight of the travel day, arrival windows seconds
 * from the leg's earliest arrival, as the filters mapper reads them.
 */
internal class FiltersFragment : BaseFragment(R.layout.ta_fragment_filters) {

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var viewModelLazy: Provider<FiltersViewModel.Factory>

    @Inject
    lateinit var commonPrefs: CommonPreferences

    @Inject
    @DefaultValueQualifier
    lateinit var defaultValue: MutableStateFlow<String>

    private val navArgs by navArgs<FiltersFragmentArgs>()

    /**
     * Scoped to the searchResults navigation graph, so this is the same instance the results
     * screen uses, and Apply writes its filters there.
     */
    private val sharedViewModel: BookingViewModel by navGraphViewModels(R.id.searchResults) { viewModelFactory }

    /**
     * The factory runs on first access to viewModel; requireNotNull throws if the shared bounds
     * are null at that moment, and missing cities become an empty list.
     */
    override val viewModel: FiltersViewModel by viewModels {
        vmFactory {
            viewModelLazy.get().create(
                sharedViewModel.filters,
                requireNotNull(sharedViewModel.boundaries),
                sharedViewModel.cities.orEmpty(),
                navArgs.ticketsInfo,
                requireContext().getColorFromAttr(R.attr.ta_primary),
                requireContext().isNightMode(),
            )
        }
    }

    private val binding by viewBinding(FragmentFiltersBinding::bind)

    /**
     * Reads the current state snapshot on every access, so rows and switch guards always see the
     * latest filters rather than a stale copy.
     */
    private val filters: PelnoMexViewModel
        get() = viewModel.state.value.filters

    // Base instants (epoch seconds) of the arrival windows of both legs, null without bounds.
    private var arrivalBase: Long? = null
    private var returnArrivalBase: Long? = null

    /**
     * Set just before the Apply result is posted, so onDestroy does not post a second, false
     * answer afterwards.
     */
    private var resultSent = false

    override fun inject() {
        FlightsComponent.get().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tracked only on first creation, not when the fragment is recreated from saved state.
        if (savedInstanceState == null) {
            analytics.track(AnalyticsEvent.OpenFlightsFilterScreen)
        }
        // Registered in onCreate rather than with the view, so answers from sheets are caught even
        // while this fragment has no view.
        listenToSheets()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The results screen stores the bounds before it opens this screen; without them there is
        // nothing to filter.
        val boundaries = sharedViewModel.boundaries ?: run {
            // Returning here skips setup and collection, so the view model is never asked for on
            // this path.
            findNavController().popBackStack()
            return
        }
        view.applyInsets()

        setupSliders(boundaries)
        setupButtons()

        // Collected only after setupSliders, because render relies on the group visibility and
        // slider ranges set there.
        viewModel.state.collectInLifecycle(viewLifecycleOwner) { render(it) }
        viewModel.sideEffectFlow.collectInLifecycle(viewLifecycleOwner) { handleSideEffect(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Leaving without Apply still answers, so the results screen stops waiting.
        if (!resultSent && !requireActivity().isChangingConfigurations) {
            setFragmentResult(REQUEST_KEY, bundleOf(RESULT_KEY to false))
        }
    }

    // region Setup

    private fun setupSliders(boundaries: FilterBoundariesDTO) = with(binding) {
        // Keys are transfer counts held as strings; for example keys "0", "1", "2" give 2, keys
        // that do not parse are dropped, and none at all gives 0, which hides the group.
        val maxStops = boundaries.transfersCount?.keys?.mapNotNull { it.toIntOrNull() }?.maxOrNull() ?: 0
        stopsGroup.isVisible = maxStops > 0
        if (maxStops > 0) {
            stopsSlider.valueFrom = 0f
            stopsSlider.valueTo = maxStops.toFloat()
            stopsSlider.stepSize = 1f
            // The slider starts at its top, which stands for any number of transfers.
            stopsSlider.value = maxStops.toFloat()
            stopsSlider.addOnChangeListener(FiltersStopsSliderListener(binding, this@FiltersFragment))
        }

        transferDurationGroup.isVisible = setupDuration(transferDurationSlider, boundaries.transfersDuration)
        transferDurationSlider.addOnChangeListener(FiltersDurationSliderListener(binding, this@FiltersFragment))

        val legs = boundaries.departureArrivalTime?.values?.toList().orEmpty()
        tripDurationGroup.isVisible = setupDuration(tripDurationSlider, legs.firstOrNull()?.tripDuration)
        tripDurationSlider.addOnChangeListener(FiltersTimeSliderListener(binding, this@FiltersFragment))
        // Shown only for a round trip with at least two legs, and it reads the last leg's bounds.
        returnTripDurationGroup.isVisible = isRoundTrip() && legs.size > 1 &&
            setupDuration(returnTripDurationSlider, legs.lastOrNull()?.tripDuration)
        returnTripDurationSlider.addOnChangeListener(FiltersSliderListener(binding, this@FiltersFragment))

        val price = boundaries.price
        priceGroup.isVisible = price != null && price.max > price.min
        // A price range with min equal to max gives no span for the slider, so the group stays
        // hidden and the slider is left unset.
        if (price != null && price.max > price.min) {
            priceSlider.valueFrom = price.min.toFloat()
            priceSlider.valueTo = price.max.toFloat()
            priceSlider.value = price.max.toFloat()
            priceSlider.addOnChangeListener(FiltersPriceSliderListener(binding, this@FiltersFragment))
        }
        // The title follows the price display mode passed in the arguments.
        priceTitle.setText(
            if (navArgs.initialPricePerPerson == FlightPriceDisplay.SINGLE.id) R.string.ta_filters_price_per_person_title
            else R.string.ta_filters_price_title
        )

        // Both departure windows cover the whole day, 0 to 1440 minutes, and start fully open;
        // they get this range even when the return group is hidden.
        for (slider in listOf(departureTimeSlider, returnDepartureTimeSlider)) {
            slider.valueFrom = 0f
            slider.valueTo = MINUTES_IN_DAY
            slider.values = listOf(0f, MINUTES_IN_DAY)
            slider.addOnChangeListener(FiltersTimeRangeSliderListener(binding, this@FiltersFragment))
        }
        departureTimeGroup.isVisible = true
        returnDepartureTimeGroup.isVisible = isRoundTrip()

        val fromText = getString(R.string.ta_filters_from_text)
        val toText = getString(R.string.ta_filters_to_text)
        // The outbound arrival window is only set up when both bounds parse and end after start;
        // its base is kept for the labels and the listener.
        arrivalBase = setupArrival(arrivalTimeSlider, legs.firstOrNull()?.arrivalTime?.min, legs.firstOrNull()?.arrivalTime?.max)
        arrivalTimeGroup.isVisible = arrivalBase != null
        arrivalBase?.let {
            arrivalTimeSlider.addOnChangeListener(FiltersRangeSliderListener(binding, this@FiltersFragment, it, fromText, toText))
        }
        // A one-way trip, or one with fewer than two legs, gets no return arrival base, which
        // hides that group.
        returnArrivalBase = if (isRoundTrip() && legs.size > 1) {
            setupArrival(returnArrivalTimeSlider, legs.last().arrivalTime?.min, legs.last().arrivalTime?.max)
        } else {
            null
        }
        returnArrivalTimeGroup.isVisible = returnArrivalBase != null
        returnArrivalBase?.let {
            returnArrivalTimeSlider.addOnChangeListener(FiltersFareRangeSliderListener(binding, this@FiltersFragment, it, fromText, toText))
        }

        // Each switch and row shows only when the bounds offer something to choose from; the
        // airlines row shows if either airlines or alliances exist.
        baggageSwitch.isVisible = boundaries.baggage != null
        nightTransfersSwitch.isVisible = boundaries.hasNightTransfers == true
        airportChangeSwitch.isVisible = boundaries.hasTransfersWithAirportChange == true
        airportsRow.isVisible = !boundaries.airports.isNullOrEmpty()
        transferAirportsRow.isVisible = !boundaries.transfersAirports.isNullOrEmpty()
        airlinesRow.isVisible = !boundaries.airlines.isNullOrEmpty() || !boundaries.alliances.isNullOrEmpty()
        agentsRow.isVisible = !boundaries.agents.isNullOrEmpty()
    }

    /** Returns false (the group stays hidden) when the bounds hold no span. */
    private fun setupDuration(slider: Slider, bounds: TransferDurationDTO?): Boolean {
        if (bounds == null || bounds.max <= bounds.min) return false
        slider.valueFrom = bounds.min.toFloat()
        slider.valueTo = bounds.max.toFloat()
        // Starting at the top means no limit, matching a null value in the filters.
        slider.value = bounds.max.toFloat()
        return true
    }

    /** Returns the base instant of the window, or null when the bounds are missing or empty. */
    private fun setupArrival(slider: RangeSlider, min: String?, max: String?): Long? {
        // A string that fails to parse also yields null here, through epochSeconds.
        val base = min?.let(::epochSeconds) ?: return null
        val end = max?.let(::epochSeconds) ?: return null
        if (end <= base) return null
        slider.valueFrom = 0f
        // For example, arrivals from 10:00 to 16:00 on the same day give a range of 0 to 21600
        // seconds.
        slider.valueTo = (end - base).toFloat()
        slider.values = listOf(0f, (end - base).toFloat())
        return base
    }

    private fun setupButtons() = with(binding) {
        // Popping without Apply leads to onDestroy, which answers false.
        closeButton.setOnClickListener { findNavController().popBackStack() }
        resetButton.setOnClickListener { viewModel.intentions.trySend(FiltersViewModel.Intention.Reset) }
        applyButton.setOnClickListener { viewModel.intentions.trySend(FiltersViewModel.Intention.Apply) }

        sortRow.setOnClickListener {
            // Each sheet gets the current selection from the state so it opens with it pre-chosen.
            navigate(FlightsFilterDirections.toFilterSort(filters.sorting))
        }
        airportsRow.setOnClickListener {
            navigate(
                FlightsFilterDirections.toFilterAirports(
                    filters.departureAirports().toTypedArray(),
                    filters.arrivalAirports().toTypedArray(),
                    filters.returnDepartureAirports().toTypedArray(),
                    filters.returnArrivalAirports().toTypedArray(),
                )
            )
        }
        transferAirportsRow.setOnClickListener {
            navigate(FlightsFilterDirections.toFilterTransferAirports(filters.transferAirports().toTypedArray()))
        }
        airlinesRow.setOnClickListener {
            navigate(
                FlightsFilterDirections.toFilterAirlines(
                    filters.airlines().toTypedArray(),
                    filters.alliances().toTypedArray(),
                )
            )
        }
        agentsRow.setOnClickListener {
            navigate(FlightsFilterDirections.toFilterAgents(filters.agents().toTypedArray()))
        }

        baggageSwitch.setOnCheckedChangeListener { _, checked ->
            val option = if (checked) BaggageOptions.FULL_BAGGAGE else null
            // Unchecked maps to null, the same as no baggage filter, so a check change caused by
            // render finds the state equal and sends nothing.
            if (filters.baggage() != option) send(FiltersViewModel.Intention.SetBaggage(option))
        }
        nightTransfersSwitch.setOnCheckedChangeListener { _, checked ->
            val value = checked.takeIf { it }
            // takeIf turns false into null, matching how the state holds "off", so only a real
            // difference sends an intention.
            if (filters.withoutNightTransfers() != value) send(FiltersViewModel.Intention.SetWithoutNightTransfers(checked))
        }
        airportChangeSwitch.setOnCheckedChangeListener { _, checked ->
            val value = checked.takeIf { it }
            if (filters.transfersWithoutAirportChange() != value) send(FiltersViewModel.Intention.SetWithoutAirportChange(checked))
        }
    }

    private fun navigate(directions: androidx.navigation.NavDirections) {
        val navController = findNavController()
        // Navigates only if the current destination still has this action, so a second tap after
        // the screen has already moved is ignored.
        if (navController.currentDestination?.getAction(directions.actionId) != null) {
            navController.navigate(directions)
        }
    }

    /** The sheets answer on this fragment manager; a cancelled sheet sends confirm = false. */
    private fun listenToSheets() {
        setFragmentResultListener(FilterSortFragment.REQUEST_KEY) { _, bundle ->
            if (!bundle.getBoolean(FilterSortFragment.CONFIRM_KEY)) return@setFragmentResultListener
            getParcelable(bundle, FilterSortFragment.SORT_KEY, SearchResultsSorting::class.java)
                ?.let { send(FiltersViewModel.Intention.SetSorting(it)) }
        }
        setFragmentResultListener(FilterAirportsFragment.REQUEST_KEY) { _, bundle ->
            if (!bundle.getBoolean(FilterAirportsFragment.confirm)) return@setFragmentResultListener
            send(
                FiltersViewModel.Intention.SetAirports(
                    bundle.stringList(FilterAirportsFragment.toAirportsDeparture),
                    bundle.stringList(FilterAirportsFragment.toAirportsArrival),
                    bundle.stringList(FilterAirportsFragment.backAirportsDeparture),
                    bundle.stringList(FilterAirportsFragment.backAirportsArrival),
                )
            )
        }
        setFragmentResultListener(FilterTransferAirportsFragment.REQUEST_KEY) { _, bundle ->
            if (!bundle.getBoolean(FilterTransferAirportsFragment.CONFIRM_KEY)) return@setFragmentResultListener
            send(FiltersViewModel.Intention.SetTransferAirports(bundle.stringList(FilterTransferAirportsFragment.TRANSFER_AIRPORTS_KEY)))
        }
        setFragmentResultListener(FilterAirlinesFragment.REQUEST_KEY) { _, bundle ->
            if (!bundle.getBoolean(FilterAirlinesFragment.CONFIRM_KEY)) return@setFragmentResultListener
            send(
                FiltersViewModel.Intention.SetAirlines(
                    bundle.stringList(FilterAirlinesFragment.AIRLINES_KEY),
                    bundle.stringList(FilterAirlinesFragment.ALLIANCES_KEY),
                )
            )
        }
        setFragmentResultListener(FilterAgentsFragment.REQUEST_KEY) { _, bundle ->
            if (!bundle.getBoolean(FilterAgentsFragment.CONFIRM_KEY)) return@setFragmentResultListener
            send(FiltersViewModel.Intention.SetAgents(bundle.stringList(FilterAgentsFragment.AGENTS_KEY)))
        }
    }

    // endregion

    // region State

    private fun render(state: FiltersViewModel.State) = with(binding) {
        val f = state.filters
        // A null limit means any, shown at the slider's top; for example with at most 2 transfers
        // a null gives 2, while a stored 1 gives 1.
        if (stopsGroup.isVisible) stopsSlider.value = (f.maxTransfers ?: stopsSlider.valueTo.toInt()).toFloat()
            .coerceIn(stopsSlider.valueFrom, stopsSlider.valueTo)
        // Each slider is set only when its group shows, since a hidden slider may never have been
        // given a range.
        if (transferDurationGroup.isVisible) transferDurationSlider.setLimit(f.maxTransferDuration())
        if (tripDurationGroup.isVisible) tripDurationSlider.setLimit(f.tripDuration())
        if (returnTripDurationGroup.isVisible) returnTripDurationSlider.setLimit(f.returnTripDuration())
        if (priceGroup.isVisible) priceSlider.setLimit(f.maxPrice()?.toFloat())
        // Set whatever their visibility, because their range of 0 to 1440 is always set during
        // setup.
        departureTimeSlider.setWindow(f.departureTimeRange())
        returnDepartureTimeSlider.setWindow(f.returnDepartureTimeRange())
        if (arrivalTimeGroup.isVisible) arrivalTimeSlider.setWindow(f.arrivalTimeRange())
        if (returnArrivalTimeGroup.isVisible) returnArrivalTimeSlider.setWindow(f.returnArrivalTimeRange())

        // Labels of sliders whose value did not change (no listener call) are refreshed here.
        updateLabels()

        // Setting isChecked fires the switch listeners, whose guards find the state unchanged and
        // send nothing.
        baggageSwitch.isChecked = f.baggage() == BaggageOptions.FULL_BAGGAGE
        nightTransfersSwitch.isChecked = f.withoutNightTransfers() == true
        airportChangeSwitch.isChecked = f.transfersWithoutAirportChange() == true

        sortValue.setText(f.sorting.sortName)
        // Counts all four airport lists together; zero shows the "all" text.
        airportsValue.text = selectionText(
            f.departureAirports().size + f.arrivalAirports().size +
                f.returnDepartureAirports().size + f.returnArrivalAirports().size
        )
        transferAirportsValue.text = selectionText(f.transferAirports().size)
        airlinesValue.text = selectionText(f.airlines().size + f.alliances().size)
        agentsValue.text = selectionText(f.agents().size)
        // Reset is only offered when the filters differ from their defaults.
        resetButton.isEnabled = !f.isDefault
    }

    /**
     * Recomputes every label from the sliders' current values; the arrival labels are only written
     * when their base exists.
     */
    private fun updateLabels() = with(binding) {
        stopsValue.text = stopsText(stopsSlider.value, stopsSlider.valueTo)
        transferDurationValue.text = limitText(transferDurationSlider, ::durationText)
        tripDurationValue.text = limitText(tripDurationSlider, ::durationText)
        returnTripDurationValue.text = limitText(returnTripDurationSlider, ::durationText)
        priceValue.text = limitText(priceSlider, ::priceText)
        departureTimeValue.text = clockWindowText(departureTimeSlider.values)
        returnDepartureTimeValue.text = clockWindowText(returnDepartureTimeSlider.values)
        arrivalBase?.let {
            arrivalTimeValue.text = arrivalText(it, getString(R.string.ta_filters_from_text), getString(R.string.ta_filters_to_text), arrivalTimeSlider.values)
        }
        returnArrivalBase?.let {
            returnArrivalTimeValue.text = arrivalText(it, getString(R.string.ta_filters_from_text), getString(R.string.ta_filters_to_text), returnArrivalTimeSlider.values)
        }
    }

    /**
     * The shared filters are written before the result is posted so the results screen reads the
     * new filters when it reacts, and resultSent is set before popping so onDestroy stays silent.
     */
    private fun handleSideEffect(sideEffect: FiltersViewModel.SideEffect) {
        when (sideEffect) {
            is FiltersViewModel.SideEffect.Applied -> {
                sharedViewModel.filters = sideEffect.filters
                resultSent = true
                setFragmentResult(REQUEST_KEY, bundleOf(RESULT_KEY to true))
                findNavController().popBackStack()
            }
        }
    }

    private fun send(intention: FiltersViewModel.Intention) {
        viewModel.intentions.trySend(intention)
    }

    /**
     * A return date in the arguments marks a round trip; it decides which return groups can show.
     */
    private fun isRoundTrip() = navArgs.ticketsInfo.dates.returnDate != null

    // endregion

    // region Texts

    private fun stopsText(value: Float, max: Float): String {
        // With a top of 2: value 2 gives "any", 0 gives "direct only", and 1 gives the plural text
        // for one transfer.
        val stops = value.roundToInt()
        return when {
            value >= max -> getString(R.string.ta_filters_any)
            stops == 0 -> getString(R.string.ta_filters_direct_only)
            else -> resources.getQuantityString(R.plurals.ta_filters_stops_count, stops, stops)
        }
    }

    /**
     * At the slider's top the text is "any"; below it, "up to" with the formatted value.
     */
    private fun limitText(slider: Slider, format: (Float) -> String): String =
        if (slider.value >= slider.valueTo) getString(R.string.ta_filters_any)
        else getString(R.string.ta_filters_up_to, format(slider.value))

    /**
     * For example 135.4 minutes rounds to 135 and is shown as 2 hours 15 minutes.
     */
    private fun durationText(minutes: Float): String {
        val total = minutes.roundToInt()
        return getString(R.string.ta_filters_hours_minutes, total / 60, total % 60)
    }

    /**
     * Without a chosen currency the sign is empty and trim drops the trailing space, so 1200.4
     * gives "1200".
     */
    private fun priceText(price: Float): String {
        val sign = commonPrefs.selectedCurrency?.sign.orEmpty()
        return "${price.roundToInt()} $sign".trim()
    }

    private fun clockWindowText(values: List<Float>): String {
        // A range slider with fewer than two thumbs gets an empty label.
        if (values.size < 2) return ""
        return getString(R.string.ta_filters_range, clockText(values.first()), clockText(values.last()))
    }

    private fun clockText(minutes: Float): String {
        // Clamped to 0..1439 so the end of the day reads 23:59 rather than 24:00.
        val total = minutes.roundToInt().coerceAtMost(MINUTES_IN_DAY.toInt() - 1).coerceAtLeast(0)
        return "%02d:%02d".format(total / 60, total % 60)
    }

    private fun arrivalText(base: Long, firstText: String, secondText: String, values: List<Float>): String {
        if (values.size < 2) return ""
        // Both ends are formatted by formatTime from the same base and thumb values, told apart by
        // the boolean flag.
        return "$firstText ${formatTime(base, values, true)} $secondText ${formatTime(base, values, false)}"
    }

    private fun selectionText(count: Int): String =
        if (count == 0) getString(R.string.ta_filters_all) else getString(R.string.ta_filters_selected_count, count)

    // endregion

    companion object {
        // Key and bundle entry the results screen listens for; the value is true after Apply and
        // false otherwise.
        const val REQUEST_KEY = "filters_fragment_request_key"
        const val RESULT_KEY = "filters_fragment_result"

        // A float so it can be used directly as a slider bound.
        private const val MINUTES_IN_DAY = 1440f

        /** Transfers: the upper end means any number of transfers. */
        @JvmStatic
        fun onStopsSliderChanged(binding: FragmentFiltersBinding, fragment: FiltersFragment, slider: Slider, value: Float, fromUser: Boolean) {
            // The label follows every change, including ones set by render, but only a user's drag
            // sends an intention.
            binding.stopsValue.text = fragment.stopsText(value, slider.valueTo)
            if (fromUser) {
                // With a top of 2, value 2 becomes null (any number) and value 1 stays 1.
                val stops = value.roundToInt().takeIf { value < slider.valueTo }
                fragment.send(FiltersViewModel.Intention.SetMaxTransfers(stops))
            }
        }

        /** Longest transfer, in minutes. */
        @JvmStatic
        fun onDurationSliderChanged(binding: FragmentFiltersBinding, fragment: FiltersFragment, slider: Slider, value: Float, fromUser: Boolean) {
            binding.transferDurationValue.text = fragment.limitText(slider, fragment::durationText)
            // A value at the slider's top becomes null, meaning no limit on transfer length.
            if (fromUser) fragment.send(FiltersViewModel.Intention.SetMaxTransferDuration(slider.limitOrNull(value)))
        }

        /** Travel time of the outbound leg, in minutes. */
        @JvmStatic
        fun onTimeSliderChanged(binding: FragmentFiltersBinding, fragment: FiltersFragment, slider: Slider, value: Float, fromUser: Boolean) {
            binding.tripDurationValue.text = fragment.limitText(slider, fragment::durationText)
            // Leg index 0 is the outbound leg; the return leg uses index 1.
            if (fromUser) fragment.send(FiltersViewModel.Intention.SetMaxTripDuration(0, slider.limitOrNull(value)))
        }

        /** Travel time of the return leg, in minutes. */
        @JvmStatic
        fun handleSliderValueChange(binding: FragmentFiltersBinding, fragment: FiltersFragment, slider: Slider, value: Float, fromUser: Boolean) {
            binding.returnTripDurationValue.text = fragment.limitText(slider, fragment::durationText)
            if (fromUser) fragment.send(FiltersViewModel.Intention.SetMaxTripDuration(1, slider.limitOrNull(value)))
        }

        @JvmStatic
        fun onPriceSliderChanged(binding: FragmentFiltersBinding, fragment: FiltersFragment, slider: Slider, value: Float, fromUser: Boolean) {
            binding.priceValue.text = fragment.limitText(slider, fragment::priceText)
            // The price limit is sent as a Double, or null at the slider's top.
            if (fromUser) fragment.send(FiltersViewModel.Intention.SetMaxPrice(slider.limitOrNull(value)?.toDouble()))
        }

        /** Departure windows of both legs, minutes from midnight of the travel day. */
        @JvmStatic
        fun onTimeRangeSliderChanged(binding: FragmentFiltersBinding, fragment: FiltersFragment, slider: RangeSlider, value: Float, fromUser: Boolean) {
            // An identity check decides which leg changed, since one function serves both
            // departure sliders.
            val isReturn = slider === binding.returnDepartureTimeSlider
            val label = if (isReturn) binding.returnDepartureTimeValue else binding.departureTimeValue
            label.text = fragment.clockWindowText(slider.values)
            if (fromUser) fragment.send(FiltersViewModel.Intention.SetDepartureTimeRange(if (isReturn) 1 else 0, slider.windowOrNull()))
        }

        /** Arrival window of the outbound leg: seconds after [number], its earliest arrival. */
        @JvmStatic
        fun onRangeSliderChanged(binding: FragmentFiltersBinding, fragment: FiltersFragment, number: Long, firstText: String, secondText: String, slider: RangeSlider, value: Float, fromUser: Boolean) {
            binding.arrivalTimeValue.text = fragment.arrivalText(number, firstText, secondText, slider.values)
            // Only the window in slider units is sent; the base stays in the fragment and is only
            // used for the label.
            if (fromUser) fragment.send(FiltersViewModel.Intention.SetArrivalTimeRange(0, slider.windowOrNull()))
        }

        /** Arrival window of the return leg: seconds after [number], its earliest arrival. */
        @JvmStatic
        fun onFareRangeSliderChanged(binding: FragmentFiltersBinding, fragment: FiltersFragment, number: Long, firstText: String, secondText: String, slider: RangeSlider, value: Float, fromUser: Boolean) {
            binding.returnArrivalTimeValue.text = fragment.arrivalText(number, firstText, secondText, slider.values)
            if (fromUser) fragment.send(FiltersViewModel.Intention.SetArrivalTimeRange(1, slider.windowOrNull()))
        }

        // For example with a top of 120, 90 gives 90 and 120 gives null.
        private fun Slider.limitOrNull(value: Float): Float? = value.takeIf { it < valueTo }

        // A window spanning the whole range, for example 0 and 1440, becomes null; a narrower one
        // such as 360 and 1440 is copied into a new list.
        private fun RangeSlider.windowOrNull(): List<Float>? =
            values.takeIf { it.size == 2 && (it[0] > valueFrom || it[1] < valueTo) }?.toList()

        private fun Slider.setLimit(limit: Float?) {
            // The stored limit is clamped into the current range because a slider rejects values
            // outside its bounds.
            val target = (limit ?: valueTo).coerceIn(valueFrom, valueTo)
            // Assigning only on change avoids a listener call when the value is already right.
            if (value != target) value = target
        }

        private fun RangeSlider.setWindow(window: List<Float>?) {
            // A null or malformed window resets to the full span, with each end clamped into the
            // range.
            val target = window?.takeIf { it.size == 2 }
                ?.map { it.coerceIn(valueFrom, valueTo) }
                ?: listOf(valueFrom, valueTo)
            if (values != target) values = target
        }

        // A missing key gives an empty list rather than null.
        private fun Bundle.stringList(key: String): List<String> = getStringArray(key)?.toList().orEmpty()

        // The text is parsed as a local time treated as UTC, so differences between two values are
        // plain wall-clock seconds; any parse failure gives null.
        private fun epochSeconds(dateTime: String): Long? = runCatching {
            LocalDateTime.parse(dateTime, DateFormatters.dateTimeFormatter()).toInstant(ZoneOffset.UTC).epochSecond
        }.getOrNull()
    }
}
