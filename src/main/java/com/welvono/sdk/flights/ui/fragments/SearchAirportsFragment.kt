/*
 * Shows a sheet with a search field over a list of regions, cities and airports, and turns each
 * user action into an intention for SearchResultsViewModel. The place type from the arguments
 * starts the view model on first creation and also picks the title. Each edit to the field sends
 * the whole query. Each emitted state replaces the list and toggles the progress and empty views.
 * A tapped row is only reported to the view model, and the sheet posts a result and closes only
 * when the view model answers with a PlaceSelected side effect.
 */
package com.welvono.sdk.flights.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.delegates.spacerDelegate
import app.delegates.textDelegate
import app.item.SpacerItem
import by.kirich1409.viewbindingdelegate.viewBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.welvono.sdk.R
import com.welvono.sdk.databinding.TaFragmentSearchAirportsBinding
import com.welvono.sdk.flights.data.entity.FlightsPlaceType
import com.welvono.sdk.flights.data.entity.result.FlightsLocationSelection
import com.welvono.sdk.flights.di.FlightsComponent
import com.welvono.sdk.flights.ui.items.delegates.createAirportDelegate
import com.welvono.sdk.flights.ui.items.delegates.createCityDelegate
import com.welvono.sdk.flights.ui.items.delegates.createRegionDelegate
import com.welvono.sdk.flights.ui.viewmodels.SearchResultsViewModel
import com.welvono.sdk.internal.analytics.AnalyticsEvent
import com.welvono.sdk.internal.analytics.AnalyticsTracker
import com.welvono.sdk.internal.domain.flights.AirportDTO
import com.welvono.sdk.internal.ui.base.BaseBottomSheetDialogFragment
import com.welvono.sdk.internal.ui.base.CommonDiffutilCallback
import com.welvono.sdk.internal.ui.base.Item
import com.welvono.sdk.internal.ui.utils.collectInLifecycle
import com.welvono.sdk.internal.utils.getParcelable
import javax.inject.Inject

/**
 * Full-height sheet to pick the departure or arrival place of the search form: a search field and
 * the list of cities and airports (nearby and earlier searched ones while the field is empty). The
 * choice goes back to the form under [REQUEST_KEY] as a FlightsLocationSelection under
 * [RESULT_KEY]; closing the sheet sends nothing.
 */
internal class SearchAirportsFragment : BaseBottomSheetDialogFragment() {

    /**
     * Set in inject() and used only when a PlaceSelected side effect arrives, to record the chosen
     * origin or destination.
     */
    @Inject
    lateinit var analytics: AnalyticsTracker

    /**
     * The viewModels delegate reads this factory the first time viewModel is accessed, so
     * injection has to happen before that; onCreate touches viewModel only after super.onCreate.
     */
    @Inject
    lateinit var vmFactory: ViewModelProvider.Factory

    override val viewModel: SearchResultsViewModel by viewModels { vmFactory }

    private val binding by viewBinding(TaFragmentSearchAirportsBinding::bind)

    /**
     * A getter, so it reads the arguments on every access; requireArguments throws if the sheet
     * was made without newInstance, and a missing value falls back to DEPARTURE.
     */
    private val placeType: FlightsPlaceType
        get() = getParcelable(requireArguments(), PLACE_TYPE_KEY, FlightsPlaceType::class.java)
            ?: FlightsPlaceType.DEPARTURE

    /**
     * Built on first access in onViewCreated and kept by the fragment rather than the view; the
     * three place delegates share one click handler.
     */
    private val adapter by lazy {
        val manager = AdapterDelegatesManager<List<Item>>()
            .addDelegate(createRegionDelegate(::onAirportClick))
            .addDelegate(createCityDelegate(::onAirportClick))
            .addDelegate(createAirportDelegate(::onAirportClick))
            .addDelegate(textDelegate())
            .addDelegate(spacerDelegate())
        // Items assigned through adapter.items are diffed with CommonDiffutilCallback before the
        // list updates.
        AsyncListDifferDelegationAdapter(CommonDiffutilCallback, manager)
    }

    override fun inject() {
        FlightsComponent.get().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Init is sent only on first creation, so a recreated sheet does not restart the search it
        // already holds; the trySend result is not checked.
        if (savedInstanceState == null) {
            viewModel.intentions.trySend(SearchResultsViewModel.Intention.Init(placeType))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.ta_fragment_search_airports, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // Any place type other than DEPARTURE gets the destination title.
            title.setText(
                if (placeType == FlightsPlaceType.DEPARTURE) R.string.ta_search_origin_title
                else R.string.ta_search_destination_title
            )
            closeButton.setOnClickListener { dismiss() }
            list.layoutManager = LinearLayoutManager(requireContext())
            list.adapter = adapter
            // Sends the whole text after each change; a null editable becomes an empty query.
            searchInput.doAfterTextChanged {
                viewModel.intentions.trySend(SearchResultsViewModel.Intention.QueryChanged(it?.toString().orEmpty()))
            }
            searchInput.requestFocus()
        }

        // Both flows are collected within the view lifecycle, so nothing is rendered or handled
        // while the view is gone.
        viewModel.state.collectInLifecycle(viewLifecycleOwner, ::render)
        viewModel.sideEffectFlow.collectInLifecycle(viewLifecycleOwner, ::handleSideEffect)
    }

    private fun render(state: SearchResultsViewModel.State) = with(binding) {
        adapter.items = state.items
        progress.isVisible = state.isLoading
        // Spacers do not count as content, so a list holding only spacers shows the empty text
        // once loading ends; for example, [SpacerItem] with isLoading false shows it, and adding
        // one airport row hides it.
        emptyText.isVisible = !state.isLoading && state.items.none { it !is SpacerItem }
    }

    /**
     * A tap does not close the sheet; the view model has to answer with PlaceSelected first.
     */
    private fun onAirportClick(airport: AirportDTO) {
        viewModel.intentions.trySend(SearchResultsViewModel.Intention.AirportSelected(airport))
    }

    private fun handleSideEffect(sideEffect: SearchResultsViewModel.SideEffect) {
        when (sideEffect) {
            is SearchResultsViewModel.SideEffect.PlaceSelected -> {
                // The location's IATA code is the value recorded with the analytics event.
                val place = sideEffect.location.iata
                analytics.track(
                    if (sideEffect.placeType == FlightsPlaceType.DEPARTURE) AnalyticsEvent.SelectOrigin(place)
                    else AnalyticsEvent.SelectDestination(place)
                )
                // The place type comes from the side effect rather than the arguments, and the
                // result is posted before dismiss.
                setFragmentResult(
                    REQUEST_KEY,
                    bundleOf(RESULT_KEY to FlightsLocationSelection(sideEffect.location, sideEffect.placeType)),
                )
                dismiss()
            }
        }
    }

    companion object {
        /**
         * Read by SearchTicketsFragment to listen for and unpack the selection.
         */
        const val REQUEST_KEY = "search_airports_fragment_request_key"
        const val RESULT_KEY = "search_airports_location_result_key"

        private const val PLACE_TYPE_KEY = "search_airports_place_type_key"
        /**
         * Passed as the show tag and looked up through getTag() so a second copy of the sheet is
         * not opened.
         */
        private val TAG: String = SearchAirportsFragment::class.java.simpleName

        fun getTag() = TAG

        /**
         * The place type is stored as a parcelable argument and read back by placeType.
         */
        fun newInstance(placeType: FlightsPlaceType) = SearchAirportsFragment().apply {
            arguments = bundleOf(PLACE_TYPE_KEY to placeType)
        }
    }
}
