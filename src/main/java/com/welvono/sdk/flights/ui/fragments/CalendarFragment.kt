/*
 * A bottom sheet where the user picks a flight departure date, and optionally a return date, on a
 * range calendar covering the next twelve months. The chosen dates go back to the caller through
 * the fragment result API. Arguments arrive in a bundle built by newInstance. On first creation
 * the initial dates go to CalendarViewModel as a DatesSelected intention, and each calendar click
 * sends another. The view model's state drives the confirm button and the per-date calendar texts,
 * and its DatesConfirmed side effect logs analytics, publishes the result under REQUEST_KEY and
 * dismisses the sheet.
 */
package com.welvono.sdk.flights.ui.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import by.kirich1409.viewbindingdelegate.viewBinding
import com.welvono.sdk.R
import com.welvono.sdk.config.CornerType
import com.welvono.sdk.config.TravelSdk
import com.welvono.sdk.databinding.TaFragmentCalendarBinding
import com.welvono.sdk.flights.data.entity.args.FlightsCalendarInfoArguments
import com.welvono.sdk.flights.data.entity.result.FlightsCalendarInfoResult
import com.welvono.sdk.flights.di.FlightsComponent
import com.welvono.sdk.flights.ui.viewmodels.CalendarViewModel
import com.welvono.sdk.flights.utils.formatDateRange
import com.welvono.sdk.internal.analytics.AnalyticsEvent
import com.welvono.sdk.internal.analytics.AnalyticsTracker
import com.welvono.sdk.internal.domain.common.calendar.SelectedDates
import com.welvono.sdk.internal.ui.base.BaseBottomSheetDialogFragment
import com.welvono.sdk.internal.ui.utils.collectInLifecycle
import com.welvono.sdk.internal.utils.getParcelable
import com.welvono.sdk.internal.utils.lazyValue
import com.welvono.sdk.internal.utils.toCalendarDate
import com.welvono.sdk.internal.utils.today
import app.dates.isNoneSelected
import app.dates.isRangeComplete
import java.util.Calendar
import javax.inject.Inject
import ru.cleverpumpkin.calendar.CalendarDate
import ru.cleverpumpkin.calendar.CalendarView

internal class CalendarFragment : BaseBottomSheetDialogFragment() {

    companion object {
        /**
         * Callers listen under REQUEST_KEY; a confirmed selection is stored under RESULT_KEY as a
         * FlightsCalendarInfoResult.
         */
        const val REQUEST_KEY = "flights_calendar_fragment_request_key"
        const val RESULT_KEY = "flights_calendar_info_result_key"

        private val TAG: String = CalendarFragment::class.java.simpleName
        private const val ARGUMENTS_KEY = "flights_calendar_info_bundle_key"

        /**
         * The arguments are stored as a parcelable under ARGUMENTS_KEY and read back lazily by
         * argumentsLazy, so they are rebuilt from the bundle whenever the fragment is recreated.
         */
        fun newInstance(arguments: FlightsCalendarInfoArguments) = CalendarFragment().apply {
            this.arguments = bundleOf(ARGUMENTS_KEY to arguments)
        }

        fun getTag() = TAG
    }

    @Inject
    lateinit var vmFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analytics: AnalyticsTracker

    /**
     * The factory lambda reads vmFactory, so inject must have filled it before viewModel is first
     * accessed.
     */
    override val viewModel: CalendarViewModel by viewModels { vmFactory }

    /**
     * Read once on first access. requireArguments throws if no bundle was set, while a missing key
     * gives null, which the chained lookups below pass on.
     */
    private val argumentsLazy = lazyValue {
        getParcelable(requireArguments(), ARGUMENTS_KEY, FlightsCalendarInfoArguments::class.java)
    }

    private val fromLocationLazy = lazyValue {
        argumentsLazy.value?.from
    }

    private val toLocationLazy = lazyValue {
        argumentsLazy.value?.to
    }

    private val calendarArguments get() = argumentsLazy.value
    private val fromLocation get() = fromLocationLazy.value
    private val toLocation get() = toLocationLazy.value

    private val binding by viewBinding(TaFragmentCalendarBinding::bind)

    // Falls back to the dates passed in the arguments while nothing is selected yet
    private val currentDates get() = viewModel.state.value.selectedDates
        .takeIf { it != SelectedDates.FlightDates() } ?: calendarArguments?.flightDates ?: SelectedDates.FlightDates()

    /**
     * Departure of the effective selection. When it is null, setupCalendar opens the calendar on
     * today.
     */
    private val departDate: CalendarDate?
        get() = toCalendarDate(currentDates.departDate)

    /**
     * Builds the calendar's pre-selection: an empty list, the two ends of a range, or the
     * departure listed twice when it is the only date set, so a partial choice still yields two
     * entries.
     */
    private fun selectedCalendarDates(): List<CalendarDate> = with(currentDates) {
        when {
            isNoneSelected -> listOf()
            isRangeComplete -> listOf(
                toCalendarDate(departDate)!!,
                toCalendarDate(returnDate)!!,
            )
            else -> listOf(
                toCalendarDate(departDate)!!,
                toCalendarDate(departDate)!!,
            )
        }
    }

    /**
     * Fills vmFactory and analytics from FlightsComponent; both are read later in the lifecycle.
     */
    override fun inject() {
        FlightsComponent.get().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only on first creation. After a configuration change the view model keeps the user's
        // picks, and resending the argument dates would replace them.
        if (savedInstanceState == null) {
            val selectedDates = mutableListOf<CalendarDate>()
            val initialDates = calendarArguments?.flightDates ?: SelectedDates.FlightDates()

            // Missing dates are skipped, so the list holds zero, one or two dates.
            toCalendarDate(initialDates.departDate)?.let(selectedDates::add)
            toCalendarDate(initialDates.returnDate)?.let(selectedDates::add)

            viewModel.intentions.trySend(CalendarViewModel.Intention.DatesSelected(fromLocation, toLocation, selectedDates))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = inflater.inflate(R.layout.ta_fragment_calendar, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setupListeners also configures the calendar, so the calendar is built before state
        // collection starts.
        setupListeners()
        observeViewModel()

        analytics.track(AnalyticsEvent.OpenFlightsCalendar)
    }

    private fun observeViewModel() {
        // Both collections are bound to viewLifecycleOwner, not the fragment, so they end with the
        // view.
        viewModel.state.collectInLifecycle(viewLifecycleOwner, ::renderState)
        viewModel.sideEffectFlow.collectInLifecycle(viewLifecycleOwner, ::handleEvent)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // A cancel still posts to REQUEST_KEY, but without a RESULT_KEY entry, so listeners can
        // tell it apart from a confirmation.
        setFragmentResult(REQUEST_KEY, bundleOf("selected_passengers_info" to null))
    }

    private fun setupCalendar() = with(binding) {
        val startDate = CalendarDate.today
        // The window runs from today to the day before the same date twelve months on, so exactly
        // twelve months are selectable.
        val endDate = startDate.plusMonths(12).minusDays(1)

        calendarView.setUseRootLocale(true)
        calendarView.setupCalendar(
            startDate,
            startDate,
            endDate,
            CalendarView.SelectionMode.RANGE,
            selectedCalendarDates(),
            Calendar.getInstance().firstDayOfWeek,
            false
        )
        // This when is an expression and must stay exhaustive, so every CornerType needs its own
        // drawable here.
        val backgroundRes = when (TravelSdk.config.cornerType) {
            CornerType.SHARP -> R.drawable.ta_custom_calendar_drawable_sharp
            CornerType.DEFAULT -> R.drawable.ta_custom_calendar_drawable_default
            CornerType.ROUND -> R.drawable.ta_custom_calendar_drawable_round
        }
        calendarView.setDateCellBackgroundRes(backgroundRes)
        calendarView.setDateCellTextColorRes(R.color.ta_calendar_date_text_selector)
        // Opens on the departure's month, or on today's month when no departure is set.
        calendarView.moveToDate(departDate ?: startDate)

        calendarView.onDateClickListener = { selectedDate ->
            // With only the departure chosen, the clicked date completes the range
            if (
                viewModel.state.value.selectedDates.departDate != null &&
                viewModel.state.value.selectedDates.returnDate == null
            ) {
                // Anchors the range at the view model's stored departure whatever the calendar
                // selected on its own. calendarView.selectedDates, not the raw click, is then sent
                // below.
                calendarView.updateSelectedDates(
                    listOf(
                        toCalendarDate(viewModel.state.value.selectedDates.departDate)!!,
                        selectedDate
                    )
                )
            }

            viewModel.intentions.trySend(
                CalendarViewModel.Intention.DatesSelected(fromLocation, toLocation, calendarView.selectedDates)
            )
        }
    }

    private fun renderState(state: CalendarViewModel.State) = with(binding) {
        with(confirmButton) {
            // Enabled only for a set departure that is not before today. A past departure restored
            // from the arguments keeps the button disabled.
            isEnabled = state.selectedDates.departDate != null && !state.selectedDates.departDate.isBefore(
                today()
            )
            renderDateText(state)
        }

        // Reassigned only when the texts differ, so identical state emissions leave the calendar
        // untouched.
        if (calendarView.datesAdditionalTexts != state.datesAdditionalTexts) {
            calendarView.datesAdditionalTexts = state.datesAdditionalTexts
        }
    }

    private fun renderDateText(state: CalendarViewModel.State) {
        val button = binding.confirmButton
        val text = formatDateRange(requireContext(), state.selectedDates)

        // Without a price the button shows dates on one line. With a price it shows two lines, the
        // price smaller.
        if (state.price.isEmpty()) {
            button.minLines = 1
            button.text = text

            // A shorter date text without dots is used when the full one wraps
            if (button.isLaidOut && !button.isLayoutRequested) {
                if (button.lineCount > 1) {
                    button.text =
                        formatDateRange(requireContext(), state.selectedDates, false)
                            .replace(".", "")
                }
            } else {
                button.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int,
                    ) {
                        // Removed first, so the check runs once for this render and not on every
                        // later layout.
                        v.removeOnLayoutChangeListener(this)
                        if (button.lineCount > 1) {
                            button.text =
                                formatDateRange(requireContext(), state.selectedDates, false)
                                    .replace(".", "")
                        }
                    }
                })
            }
        } else {
            val costText = getString(R.string.ta_price_info_text, state.price)
            button.minLines = 2
            // The span starts at the newline and runs to the end. For example, a 10-character date
            // text and an 8-character cost give span 10 to 19, which is the full length of
            // "text\ncost" (10 + 1 + 8).
            val startIndex = text.length
            val endIndex = startIndex + costText.length + 1
            button.text = SpannableString("$text\n$costText")
                .apply {
                    setSpan(
                        RelativeSizeSpan(0.7f),
                        startIndex,
                        endIndex,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
        }
    }

    private fun setupListeners() = with(binding) {
        setupCalendar()

        // A click only sends ConfirmClicked; the result comes back through the DatesConfirmed side
        // effect.
        confirmButton.setOnClickListener { viewModel.intentions.trySend(CalendarViewModel.Intention.ConfirmClicked) }
    }

    private fun handleEvent(event: CalendarViewModel.SideEffect) {
        when (event) {
            is CalendarViewModel.SideEffect.DatesConfirmed -> {
                // The leave date is always logged, and the return date is logged only when a
                // return is set.
                if (event.dates.returnDate != null) {
                    analytics.track(
                        AnalyticsEvent.SelectLeaveDate(
                            event.dates.departDate.toString()
                        )
                    )
                    analytics.track(
                        AnalyticsEvent.SelectReturnDate(
                            event.dates.returnDate.toString()
                        )
                    )
                } else {
                    analytics.track(
                        AnalyticsEvent.SelectLeaveDate(
                            event.dates.departDate.toString()
                        )
                    )
                }

                // fromDate falls back to true when the arguments or their fromDate are null.
                setFragmentResult(
                    REQUEST_KEY,
                    bundleOf(
                        RESULT_KEY to FlightsCalendarInfoResult(
                            event.dates,
                            calendarArguments?.fromDate ?: true
                        )
                    )
                )
                // Dismissed only after the result has been set.
                dismiss()
            }
        }
    }
}
