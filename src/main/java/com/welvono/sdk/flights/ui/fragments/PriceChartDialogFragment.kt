/*
 * Shows a bottom sheet with a horizontal price chart for departure dates and, when the trip has a
 * return date, a second chart for return dates. The user picks dates by scrolling or tapping, and
 * the chosen dates go back to the caller as a fragment result. Tickets are requested through the
 * view model's intentions channel, and each ViewState is rendered into two delegation adapters.
 * Scroll events on each chart find the snapped item, store it in the view model as the current
 * selection, and move a floating price label through a StateFlow-driven animation. The selections
 * live in the view model, so onViewStateRestored can scroll both charts back to them after the
 * view is recreated.
 */
package com.welvono.sdk.flights.ui.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.doOnLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import by.kirich1409.viewbindingdelegate.viewBinding
import com.welvono.sdk.R
import com.welvono.sdk.config.CornerType
import com.welvono.sdk.config.TravelSdk
import app.ui.binding.FlightSearchBinding as TaDialogPriceChartBinding
import com.welvono.sdk.flights.di.FlightsComponent
import com.welvono.sdk.flights.ui.items.PriceChartItem
import com.welvono.sdk.flights.ui.items.delegates.createPriceChartDelegate
import com.welvono.sdk.flights.ui.utils.CenteredSmoothScroller
import com.welvono.sdk.flights.ui.utils.MonthEndDecoration
import com.welvono.sdk.flights.ui.utils.MonthStartDecoration
import com.welvono.sdk.flights.ui.viewmodels.CurrencyProvider
import com.welvono.sdk.flights.ui.viewmodels.PriceChartViewModel
import com.welvono.sdk.internal.analytics.AnalyticsEvent
import com.welvono.sdk.internal.analytics.AnalyticsTracker
import com.welvono.sdk.internal.domain.common.calendar.SelectedDates
import com.welvono.sdk.internal.domain.flights.LocationInfo
import com.welvono.sdk.internal.ui.base.BaseBottomSheetDialogFragment
import com.welvono.sdk.internal.ui.base.CommonDiffutilCallback
import com.welvono.sdk.internal.ui.base.sendWish
import com.welvono.sdk.internal.ui.utils.collectInLifecycle
import com.welvono.sdk.internal.ui.utils.dp
import com.welvono.sdk.internal.ui.utils.getScreenWidth
import com.welvono.sdk.internal.utils.CompactNumberFormatter
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import app.flowbinding.recyclerview.scrollStateChanges
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.debounce
import reactivecircus.flowbinding.recyclerview.RecyclerViewScrollEvent
import reactivecircus.flowbinding.recyclerview.scrollEvents
import timber.log.Timber

internal class PriceChartDialogFragment : BaseBottomSheetDialogFragment() {

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var vmFactory: ViewModelProvider.Factory

    /**
     * The factory is injected in inject(), so the view model can only be resolved after injection
     * has run.
     */
    override val viewModel by viewModels<PriceChartViewModel> {
        vmFactory
    }

    private val binding by viewBinding(TaDialogPriceChartBinding::bind)

    private val navArgs by navArgs<PriceChartDialogFragmentArgs>()

    override val fullScreen = false

    /**
     * Each snap helper settles its chart on the child nearest the centre, and findSnapView on it
     * is how the code tells which date is currently selected.
     */
    private val departSnapHelper = LinearSnapHelper()
    private val returnSnapHelper = LinearSnapHelper()

    /**
     * Each value is the vertical translation of a floating price label, animated in the view setup
     * code; because StateFlow skips equal consecutive values, the same offset is never animated
     * twice.
     */
    private val departScrollOffset = MutableStateFlow(0f)
    private val returnScrollOffset = MutableStateFlow(0f)

    /**
     * These flags are true while a new item list is being applied to the adapter, from renderState
     * until the adapter's commit callback, and the selection flows skip their progress or stop
     * step while they are true.
     */
    private var departItemsVisible = MutableStateFlow(false)
    private var returnItemsVisible = MutableStateFlow(false)

    /**
     * Uses the default locale, so the month and weekday names follow the device language.
     */
    private val dateFormatter = DateTimeFormatter.ofPattern("dd MMMM, EE")

    /**
     * The lazy read needs an attached context, so it must not be touched before the fragment is
     * attached.
     */
    private val isRightToLeft by lazy {
        requireContext().resources.getBoolean(R.bool.is_right_to_left)
    }

    /**
     * Created on first access in initDepartureViews; NONE skips locking, so the first access must
     * happen on one thread.
     */
    private val departAdapter: AsyncListDifferDelegationAdapter<PriceChartItem> by lazy(LazyThreadSafetyMode.NONE) {
        val delegatesManager = AdapterDelegatesManager<List<PriceChartItem>>()
        delegatesManager.addDelegate(
            PriceChartItem.VIEW_TYPE,
            createPriceChartDelegate { view, item ->
                onDepartItemClick(view, item)
            }
        )
        AsyncListDifferDelegationAdapter(PriceChartDiffCallback, delegatesManager)
    }

    private val returnAdapter: AsyncListDifferDelegationAdapter<PriceChartItem> by lazy(LazyThreadSafetyMode.NONE) {
        val delegatesManager = AdapterDelegatesManager<List<PriceChartItem>>()
        delegatesManager.addDelegate(
            PriceChartItem.VIEW_TYPE,
            createPriceChartDelegate { view, item ->
                onReturnItemClick(view, item)
            }
        )
        AsyncListDifferDelegationAdapter(PriceChartDiffCallback, delegatesManager)
    }

    /**
     * Evaluated once when the fragment is constructed, from the SDK's corner setting; the same
     * background is later applied to both floating price labels.
     */
    private val cornerBackgroundRes: Int = when (TravelSdk.config.cornerType) {
        CornerType.SHARP -> R.drawable.ta_bg_tooltip_sharp
        CornerType.DEFAULT -> R.drawable.ta_bg_tooltip_default
        CornerType.ROUND -> R.drawable.ta_bg_tooltip_round
    }

    // Reacts to the departure chart settling after a scroll
    private val departSelectionFlow: Flow<Int> by lazy {
        // Every scroll state change refreshes the price label; idle states, debounced by 50 ms,
        // refresh the date text; and only when no list is being applied is the floating label
        // moved to the snapped item's progress.
        val scrollStates: Flow<Int> = binding.departurePriceChart.scrollStateChanges()
            .onEach { updateDepartPriceText() }
        scrollStates.filter { it == RecyclerView.SCROLL_STATE_IDLE }.debounce(50L)
            .onEach { updateDepartDateText() }
            .filter { !departItemsVisible.value }
            .onEach {
                departSnapHelper.findSnapView(binding.departurePriceChart.layoutManager)?.let {
                    updateDepartProgress(it as ViewGroup)
                }
            }
    }

    // Reacts to the return chart settling after a scroll
    private val returnSelectionFlow: Flow<Int> by lazy {
        // Unlike the departure chain there is no debounce, and progress is updated on every idle
        // state; the final stopScroll runs only when no return list is being applied.
        val scrollStates: Flow<Int> = binding.returnPriceChart.scrollStateChanges()
        scrollStates
            .onEach { updateReturnPriceText() }
            .filter { it == RecyclerView.SCROLL_STATE_IDLE }
            .onEach {
                returnSnapHelper.findSnapView(binding.returnPriceChart.layoutManager)?.let {
                    updateReturnProgress(it as ViewGroup)
                }
            }
            .filter { !returnItemsVisible.value }
            .onEach { binding.returnPriceChart.stopScroll() }
    }


    override fun inject() {
        FlightsComponent.get().inject(this)
    }

    /**
     * Tickets are requested only on a fresh start; when saved state exists the view model is
     * expected to still hold its state, so no second load is sent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return

        viewModel.intentions.trySend(
            PriceChartViewModel.Intent.LoadTickets(navArgs.ticketsInfo)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.ta_dialog_price_chart, container, false)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // Both charts are restored only when a departure item was selected; positions are looked
        // up in the adapters' current lists.
        departItem?.let {
            val departItemPosition = departItems.indexOf(it)
            binding.departurePriceChart.scrollToPosition(departItemPosition)

            val returnItemPosition = returnItems.indexOf(returnItem)
            binding.returnPriceChart.scrollToPosition(returnItemPosition)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The order matters here: the chart views and their flows are set up before observeState
        // starts rendering items into them.
        registerResultListener()
        initDepartureViews()
        // initReturnViews hands back the return chart's scroll-event flow, and it is collected
        // here in the view lifecycle scope; the Job from initDepartureViews is not kept.
        initReturnViews().launchIn(viewLifecycleOwner.lifecycleScope)
        bindClickListeners()
        observeState()

        analytics.track(AnalyticsEvent.OpenPriceChart)
    }

    /**
     * Gives an empty string while no departure item or date is selected.
     */
    private fun buildDepartDateText(): String {
        return (departItem?.date?.format(dateFormatter)).orEmpty()
    }

    /**
     * Either missing date yields an empty string.
     */
    private fun buildDaysDifferenceText(): String {
        val from = departItem?.date ?: return ""
        val to = returnItem?.date ?: return ""
        // For example, a departure on the 10th and a return on the 17th of the same month give 7,
        // so the text is the formatted return date followed by the plural days text for 7; equal
        // dates give 0 and only the date.
        val diffDays = (to.toEpochDay() - from.toEpochDay()).toInt()
        val daysCountText = resources.getQuantityString(R.plurals.ta_days_count, diffDays, diffDays)
        return if (diffDays == 0) {
            to.format(dateFormatter)
        } else {
            "${to.format(dateFormatter)} – $daysCountText"
        }
    }

    /**
     * For a round trip the two selected prices are added, with a missing one counted as 0; for
     * example, 100 and 150 give 250. With no return item only the departure price is used.
     */
    private fun buildPriceText(): String {
        val currency = CurrencyProvider.get()?.sign
        val price =
            if (returnItem != null) (returnItem?.price ?: .0) + (departItem?.price ?: .0)
            else departItem?.price ?: .0
        // A total of exactly 0 shows the no-price text instead of a formatted amount.
        return if (price == .0) {
            getString(R.string.ta_price_chart_find_no_price)
        } else {
            val sPrice = CompactNumberFormatter.formatWhole(price)
            getString(R.string.ta_price_chart_find_from, "$sPrice $currency")
        }
    }

    private fun getLocationLabel(location: LocationInfo?): String {
        return when {
            location == null -> ""
            // Preference order: the location's own case form, then the city's case form, then the
            // plain city name wrapped in a "to city" string; if none of these exist the label is
            // empty.
            location.cases?.vi != null -> location.cases.vi
            location.cityCases?.vi != null -> location.cityCases.vi
            location.cityName != null -> getString(R.string.ta_price_chart_to_city, location.cityName)
            else -> ""
        }
    }

    /**
     * A one-way trip needs only departure items, while a round trip needs both lists to be
     * non-empty; this gates the search button and both filter switches.
     */
    private fun hasSelectableItems(state: PriceChartViewModel.ViewState): Boolean {
        return if (navArgs.ticketsInfo.dates.returnDate == null) {
            state.toItems.isNotEmpty()
        } else {
            state.toItems.isNotEmpty() && state.fromItems.isNotEmpty()
        }
    }

    /**
     * The departure selection is kept in the view model as selectedToItem, so it outlives the
     * fragment's view.
     */
    private var departItem: PriceChartItem?
        get() = viewModel.selectedToItem
        set(value) {
            viewModel.selectedToItem = value
        }

    /**
     * The return selection is kept in the view model as selectedFromItem.
     */
    private var returnItem: PriceChartItem?
        get() = viewModel.selectedFromItem
        set(value) {
            viewModel.selectedFromItem = value
        }

    /**
     * These hold the last snapped adapter position of each chart and are used to ignore scroll
     * events that do not change it; renderState resets both to 0.
     */
    private var departPosition: Int = 0
    private var returnPosition: Int = 0

    /**
     * These are the adapters' last committed lists; until the commit callback of setItems runs,
     * they can still hold the previous list.
     */
    private val departItems get() = departAdapter.items
    private val returnItems get() = returnAdapter.items

    private fun bindClickListeners() {
        val binding = binding

        binding.searchButton.setOnClickListener {
            submitSelectedDates()
        }

        // The loaders swallow clicks
        binding.departureLoader.setOnClickListener { }

        binding.returnLoader.setOnClickListener { }

        binding.errorView.setRetryCallback {
            loadCalendar()
        }

        // Each switch reloads tickets with the current selections, reading the other switch's
        // current state so that both filters are always sent together.
        binding.directFlightsSwitch.setOnCheckedChangeListener { _, isChecked ->
            sendSearchIntention(
                isDirect = isChecked,
                hasLuggage = binding.luggageSwitch.isChecked,
            )
        }

        binding.luggageSwitch.setOnCheckedChangeListener { _, isChecked ->
            sendSearchIntention(
                isDirect = binding.directFlightsSwitch.isChecked,
                hasLuggage = isChecked,
            )
        }
    }

    /**
     * Reloads with the original navigation arguments, so any dates picked in the charts are not
     * used.
     */
    private fun loadCalendar() {
        viewModel.intentions.trySend(
            PriceChartViewModel.Intent.LoadTickets(navArgs.ticketsInfo)
        )
    }

    /**
     * A date is null when nothing is selected on that chart; copy keeps the rest of the ticket
     * info and replaces only the dates.
     */
    private fun sendSearchIntention(
        isDirect: Boolean,
        hasLuggage: Boolean,
    ) {
        val dates = SelectedDates.FlightDates(
            departItem?.date,
            returnItem?.date,
        )
        val info = navArgs.ticketsInfo.copy(dates = dates)
        viewModel.intentions.trySend(
            PriceChartViewModel.Intent.LoadTickets(info, isDirect, hasLuggage)
        )
    }

    /**
     * When the search results screen sends its result, this sheet also removes itself from the
     * back stack.
     */
    private fun registerResultListener() {
        setFragmentResultListener("search_result_fragment_request_key") { _, _ ->
            findNavController().popBackStack()
        }
    }

    /**
     * Each emitted state is fully rendered by renderState while the view lifecycle allows it.
     */
    private fun observeState() {
        viewModel.state.collectInLifecycle(viewLifecycleOwner) { state ->
            renderState(state)
        }
    }

    private fun renderState(state: PriceChartViewModel.ViewState) {
        val binding = binding

        Timber.tag("state").e("renderState. items size: ${state.toItems.size}")

        // After a reset, a snap at position 0 is treated as unchanged by the scroll-event
        // handlers, while any other snapped position counts as a new selection.
        departPosition = 0
        returnPosition = 0

        showError(state.error)

        // Since && binds tighter than ||, the loader shows when there are no departure items, or
        // when a round trip still has no return items; for example, 30 departure items and no
        // return items on a round trip keep it visible.
        binding.departureLoader.isVisible =
            state.toItems.isEmpty() ||
            navArgs.ticketsInfo.dates.returnDate != null &&
            state.fromItems.isEmpty()

        binding.selectedDeparturePrice.isInvisible =
            state.toItems.isEmpty() ||
            navArgs.ticketsInfo.dates.returnDate != null &&
            state.fromItems.isEmpty()

        // The return loader is hidden once return items exist, and it is always hidden for a
        // one-way trip.
        binding.returnLoader.isGone =
            state.fromItems.isNotEmpty() || navArgs.ticketsInfo.dates.returnDate == null
        binding.selectedReturnPrice.isVisible = state.fromItems.isNotEmpty()

        binding.searchButton.isEnabled = hasSelectableItems(state)
        binding.directFlightsSwitch.isEnabled = hasSelectableItems(state)
        binding.luggageSwitch.isEnabled = hasSelectableItems(state)

        // Empty lists are never sent to the adapters, so a loading state leaves the previous items
        // in place.
        if (state.toItems.isNotEmpty()) {
            departItemsVisible.value = true
            // The commit callback runs after the diff has been applied, so onDepartSelected sees
            // the new list.
            departAdapter.setItems(state.toItems) {
                onDepartSelected(binding)
            }
        }

        if (state.fromItems.isNotEmpty()) {
            returnItemsVisible.value = true
            returnAdapter.setItems(state.fromItems) {
                onReturnSelected(binding)
            }
        }
    }

    private fun showError(error: Throwable?) {
        val binding = binding
        error?.let { binding.errorView.showError(it) }
        binding.errorView.isVisible = error != null
    }

    /**
     * Finds the first item marked SELECTED, or stops if there is none, and scrolls it close to the
     * screen centre. With a 1080 px screen and 32 dp equal to 96 px, the offset is 540 - 48 - 1 =
     * 491. It then stores the item, refreshes the labels and progress, and clears the flag so the
     * selection flow may act again.
     */
    private fun onDepartSelected(binding: TaDialogPriceChartBinding) {
        val selectedPosition = departItems.indexOfFirst {
            it.state == PriceChartItem.State.SELECTED
        }.takeIf { it >= 0 } ?: return

        (binding.departurePriceChart.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
            selectedPosition,
            getScreenWidth(requireContext()) / 2 -
                32.dp.toInt() / 2 -
                1
        )

        departItem = departItems[selectedPosition]
        updateDepartPriceText()
        updateDepartDateText()
        departSnapHelper.findSnapView(binding.departurePriceChart.layoutManager)?.let {
            updateDepartProgress(it as ViewGroup)
        }
        departItemsVisible.value = false
    }

    private fun onReturnSelected(binding: TaDialogPriceChartBinding) {
        val selectedPosition = returnItems.indexOfFirst {
            it.state == PriceChartItem.State.SELECTED
        }.takeIf { it >= 0 } ?: return

        (binding.returnPriceChart.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
            selectedPosition,
            getScreenWidth(requireContext()) / 2 -
                32.dp.toInt() / 2 -
                1
        )

        returnItem = returnItems[selectedPosition]
        // The text depends on both selections, so it is rebuilt here after returnItem has changed.
        this.binding.returnDate.text = buildDaysDifferenceText()
        returnItemsVisible.value = false

        updateReturnPriceText()

        // After the next layout, a one-pixel scroll fires the return chart's scroll callbacks,
        // which drive its scroll-event and selection flows on the newly applied list.
        binding.returnPriceChart.doOnLayout {
            binding.returnPriceChart.smoothScrollBy(1, 0)
        }
    }

    /**
     * Clicks on views that the layout manager cannot place are ignored. The scroll centres the
     * tapped date, and scroll events then update the floating price label.
     */
    private fun onDepartItemClick(view: View, item: PriceChartItem) {
        val newPosition = binding.departurePriceChart.layoutManager?.getPosition(view) ?: return

        smoothScrollTo(binding.departurePriceChart, newPosition)

        departItem = item
        binding.departureDate.text = buildDepartDateText()
    }

    /**
     * Unlike a departure click, this updates the date text and the search button price before the
     * scroll starts.
     */
    private fun onReturnItemClick(view: View, item: PriceChartItem) {
        val newPosition = binding.returnPriceChart.layoutManager?.getPosition(view) ?: return

        returnItem = item
        binding.returnDate.text = buildDaysDifferenceText()
        binding.searchButton.text = buildPriceText()
        smoothScrollTo(binding.returnPriceChart, newPosition)
        // After 250 ms the current return list is read on the IO dispatcher and passed to the view
        // model as the new list of return items.
        viewLifecycleOwner.lifecycleScope.launch {
            val newItems = delay(250)
                .let {
                    withContext(Dispatchers.IO) {
                        returnItems
                    }
                }
            viewModel.sendWish(PriceChartViewModel.Intent.SetFromItems(newItems))
        }
    }

    /**
     * Positions the scroller's target and lets the layout manager run it; every call here uses the
     * default, non-instant mode.
     */
    private fun smoothScrollTo(recyclerView: RecyclerView, newPosition: Int, instant: Boolean = false) {
        val smoothScroller = CenteredSmoothScroller(
            requireContext(),
            instant
        )
            .apply {
                targetPosition = newPosition
            }
        recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
    }

    /**
     * Returns the Job that collects departSelectionFlow in the view lifecycle scope.
     */
    @SuppressLint("SetTextI18n")
    private fun initDepartureViews(): Job {
        val binding = binding

        binding.departureTitle.text =
            getString(R.string.ta_price_chart_depart_to, getLocationLabel(navArgs.ticketsInfo.to))

        // The decoration depends on layout direction, so month markers sit at the visual start of
        // each month in both LTR and RTL.
        binding.departurePriceChart.adapter = departAdapter
        binding.departurePriceChart.addItemDecoration(
            if (isRightToLeft) {
                MonthEndDecoration(requireContext())
            } else {
                MonthStartDecoration(requireContext())
            }
        )
        departSnapHelper.attachToRecyclerView(binding.departurePriceChart)

        departScrollOffset
            .onEach {
                binding.selectedDeparturePrice
                    .animate()
                    .translationY(it)
                    .setDuration(100)
                    .start()
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        binding.selectedDeparturePrice.setBackgroundResource(cornerBackgroundRes)

        // On each scroll event the snapped child is located. Events at an unchanged position are
        // skipped; otherwise the item at that position becomes the selection. A DUMMY item is
        // still stored as the selection, but scrolling is halted and the labels are not updated.
        binding.departurePriceChart.scrollEvents()
            .onEach {
                val view = departSnapHelper.findSnapView(binding.departurePriceChart.layoutManager)
                    ?: return@onEach
                val position = binding.departurePriceChart.getChildAdapterPosition(view)

                if (position == departPosition) {
                    return@onEach
                }

                departPosition = position
                departItem = departItems[position]

                if (departItem?.state == PriceChartItem.State.DUMMY) {
                    binding.departurePriceChart.stopScroll()
                    return@onEach
                }
                updateDepartPriceText()
                updateDepartProgress(view as ViewGroup)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Must run after the adapter and snap helper are attached, because the flow reads both.
        return departSelectionFlow.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * The return widgets are hidden for a one-way trip, but the chart still gets its adapter,
     * decoration and flows.
     */
    private fun initReturnViews(): Flow<RecyclerViewScrollEvent> {
        val binding = binding

        if (navArgs.ticketsInfo.dates.returnDate == null) {
            // trip wo return date
            binding.returnTitle.isVisible = false
            binding.returnPriceChart.isVisible = false
            binding.returnDate.isVisible = false
            binding.selectedReturnPrice.isVisible = false
            binding.divider.isVisible = false
        }

        binding.returnTitle.text =
            getString(R.string.ta_price_chart_return_to, getLocationLabel(navArgs.ticketsInfo.from))

        // With no item animator, list updates on the return chart are applied without change
        // animations.
        binding.returnPriceChart.itemAnimator = null
        binding.returnPriceChart.adapter = returnAdapter
        binding.returnPriceChart.addItemDecoration(
            if (isRightToLeft) {
                MonthEndDecoration(requireContext())
            } else {
                MonthStartDecoration(requireContext())
            }
        )
        returnSnapHelper.attachToRecyclerView(binding.returnPriceChart)

        binding.selectedReturnPrice.setBackgroundResource(cornerBackgroundRes)

        returnScrollOffset
            .onEach {
                this@PriceChartDialogFragment.binding.selectedReturnPrice
                    .animate()
                    .translationY(it)
                    .setDuration(100)
                    .start()
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // The Job is not kept; collection ends with the view lifecycle scope.
        returnSelectionFlow.launchIn(viewLifecycleOwner.lifecycleScope)

        // The returned flow is built but not collected here
        return binding.returnPriceChart.scrollEvents()
            .onEach {
                val view = returnSnapHelper
                    .findSnapView(binding.returnPriceChart.layoutManager)
                    ?: return@onEach
                val position = binding.returnPriceChart.getChildAdapterPosition(view)

                if (position == returnPosition) {
                    return@onEach
                }

                returnPosition = position
                returnItem = returnItems[position]

                if (returnItem?.state == PriceChartItem.State.DUMMY) {
                    return@onEach
                }

                updateReturnPriceText()
                updateReturnProgress(view as ViewGroup)
            }
    }

    /**
     * Both progress methods use the height of the first child of the snapped item view as the full
     * bar height.
     */
    private fun updateDepartProgress(viewGroup: ViewGroup) {
        val itemHeight = viewGroup.getChildAt(0).height
        // The label sits at the top of the bar: with height 200 and progress 0.25 the offset is
        // 150; progress above 1 would go negative and is clamped to 0; a missing item counts as
        // progress 0 and gives the full height.
        val offset = itemHeight - (itemHeight * (departItem?.progress ?: .0f))
        departScrollOffset.value = offset.coerceAtLeast(0f)
    }

    private fun updateReturnProgress(viewGroup: ViewGroup) {
        val itemHeight = viewGroup.getChildAt(0).height
        val offset = itemHeight - (itemHeight * (returnItem?.progress ?: .0f))
        returnScrollOffset.value = offset.coerceAtLeast(0f)
    }

    /**
     * For a round trip the search button text is set by the return price update, so here it is
     * only refreshed for a one-way trip.
     */
    private fun updateDepartDateText() {
        val binding = binding
        binding.departureDate.text = buildDepartDateText()
        if (navArgs.ticketsInfo.dates.returnDate == null) {
            // trip wo return date
            binding.searchButton.text = buildPriceText()
        }
    }

    private fun updateDepartPriceText() {
        val sPrice = CompactNumberFormatter.formatWhole(departItem?.price ?: .0)
        val currency = CurrencyProvider.get()?.sign
        // Formatted text equal to "0" is treated as no price, so values that round to zero also
        // show the no-price text.
        binding.selectedDeparturePrice.text = if (sPrice == "0") {
            getString(R.string.ta_price_chart_no_price)
        } else {
            getString(R.string.ta_price_chart_price_from, "$sPrice $currency")
        }
    }

    private fun updateReturnPriceText() {
        val price = returnItem?.price ?: .0
        val currency = CurrencyProvider.get()?.sign
        binding.selectedReturnPrice.text = if (price == .0) {
            getString(R.string.ta_price_chart_no_price)
        } else {
            getString(
                R.string.ta_price_chart_price_from,
                "${CompactNumberFormatter.formatWhole(price)} $currency"
            )
        }
        // The return price changes the combined total, so the search button is refreshed together
        // with the label.
        binding.searchButton.text = buildPriceText()
    }

    /**
     * Analytics receives the dates as strings, while the result bundle carries the date objects
     * themselves, null when nothing is selected. The sheet then closes itself.
     */
    private fun submitSelectedDates() {
        val departDate = departItem?.date?.toString()
        val returnDate = returnItem?.date?.toString()
        val hasDirectFlights = binding.directFlightsSwitch.isChecked
        val hasLuggage = binding.luggageSwitch.isChecked

        analytics.track(
            AnalyticsEvent.SearchFromPriceChart(
                departDate,
                returnDate,
                hasDirectFlights,
                hasLuggage,
            )
        )

        setFragmentResult(
            REQUEST_KEY,
            bundleOf(
                DEPART_DATE_KEY to departItem?.date,
                RETURN_DATE_KEY to returnItem?.date
            )
        )
        findNavController().popBackStack()
    }

    companion object {

        /**
         * Callers listen under this key and read the two dates from the bundle using the keys
         * below.
         */
        const val REQUEST_KEY = "price_chart_fragment_request_key"

        const val DEPART_DATE_KEY = "depart_date"
        const val RETURN_DATE_KEY = "return_date"

    }

}
