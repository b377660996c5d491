/*
 * Supplies three adapter delegates for a list of Item, each claiming rows of one item class and
 * turning an airport record into a row with a title built from a string resource (a display name
 * plus the airport code), an icon and a click that hands the record back to the caller. Each row
 * is built in two steps: at holder creation an inflater object and an inflate function create the
 * view binding, then the block registered through holder.bind fills the views every time an item
 * is bound. The airport and region rows share one layout; the city row uses a smaller layout with
 * a single name field.
 */
@file:JvmName("AirportDelegates")

package com.welvono.sdk.flights.ui.items.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import com.welvono.sdk.R
import com.welvono.sdk.internal.domain.flights.AirportDTO
import com.welvono.sdk.internal.domain.flights.Type
import com.welvono.sdk.internal.ui.base.Item
import com.welvono.sdk.internal.ui.utils.TabIconIds
import databinding.AirportBinding
import databinding.AirportSmallBinding
import app.ui.items.AirportItem
import app.ui.items.SearchAirportBigItem
import app.ui.items.SearchAirportSmallItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * Claims only AirportItem rows; the region and city delegates below follow the same pattern with
 * their own item class, layout and bind function.
 */
fun createAirportDelegate(
    onItemClick: (AirportDTO) -> Unit,
): AdapterDelegate<List<Item>> =
    adapterDelegateViewBinding<AirportItem, Item, AirportBinding>(
        ::inflateAirportBinding,
        { item, _, _ -> item is AirportItem },
        block = { bindAirport(onItemClick, this) },
        layoutInflater = AirportInflater
    )

fun createRegionDelegate(
    onItemClick: (AirportDTO) -> Unit,
): AdapterDelegate<List<Item>> =
    adapterDelegateViewBinding<SearchAirportBigItem, Item, AirportBinding>(
        ::bindRegionInflate,
        { item, _, _ -> item is SearchAirportBigItem },
        block = { bindRegion(onItemClick, this) },
        layoutInflater = RegionInflater
    )

fun createCityDelegate(
    onItemClick: (AirportDTO) -> Unit,
): AdapterDelegate<List<Item>> =
    adapterDelegateViewBinding<SearchAirportSmallItem, Item, AirportSmallBinding>(
        ::inflateCityBinding,
        { item, _, _ -> item is SearchAirportSmallItem },
        block = { bindCity(onItemClick, this) },
        layoutInflater = CityInflater
    )

/**
 * Each inflater object returns a LayoutInflater for the parent's context; the three objects behave
 * the same.
 */
private object AirportInflater : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup): LayoutInflater = LayoutInflater.from(parent.context)
}

private object RegionInflater : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup): LayoutInflater = LayoutInflater.from(parent.context)
}

private object CityInflater : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup): LayoutInflater = LayoutInflater.from(parent.context)
}

/**
 * attachToRoot is false because RecyclerView adds the returned view to the parent itself.
 */
private fun inflateAirportBinding(inflater: LayoutInflater, parent: ViewGroup) =
    AirportBinding.inflate(inflater, parent, false)

private fun bindRegionInflate(inflater: LayoutInflater, parent: ViewGroup) =
    AirportBinding.inflate(inflater, parent, false)

private fun inflateCityBinding(inflater: LayoutInflater, parent: ViewGroup) =
    AirportSmallBinding.inflate(inflater, parent, false)

private fun bindAirport(
    onItemClick: (AirportDTO) -> Unit,
    holder: AdapterDelegateViewBindingViewHolder<AirportItem, AirportBinding>,
) = with(holder) {
    // Everything set inside bind runs again for each item bound to this recycled holder, so the
    // title, icon, country and listener of an earlier item are all replaced.
    holder.bind {
        val airportDTO = item.airport
        binding.title.text = getString(
            R.string.ta_search_airports_item_name,

            // Airports prefer the main airport name, falling back to their own name
            if (airportDTO.type == Type.AIRPORT) {
                // Example: a mainAirportName of null or "" with name "X" gives "X"; if name is
                // also empty, the display-name argument becomes "".
                airportDTO.mainAirportName.takeUnless { it.isNullOrEmpty() }
                    ?: airportDTO.name.takeIf { it.isNotEmpty() }
                    ?: ""
            } else {
                // Any other type uses name as is, even when it is empty.
                airportDTO.name
            },

            item.airport.code
        )

        // AIRPORT records get the flights icon and every other type gets the airport icon.
        binding.icon.setImageResource(
            when (item.airport.type) {
                Type.AIRPORT -> {
                    TabIconIds.FlightsTabIcon.icon.resId
                }

                else -> {
                    TabIconIds.AirportTabIcon.icon.resId
                }
            }
        )
        binding.country.text = item.airport.countryName
        // item is read when the click happens, so the callback gets the airport currently bound to
        // this holder.
        binding.root.setOnClickListener {
            onItemClick(item.airport)
        }
    }
}

private fun bindRegion(
    onItemClick: (AirportDTO) -> Unit,
    holder: AdapterDelegateViewBindingViewHolder<SearchAirportBigItem, AirportBinding>,
) = with(holder) {
    holder.bind {
        val item = this.item

        binding.title.text =
            getString(R.string.ta_search_airports_item_name, item.airport.name, item.airport.code)

        binding.country.text = item.airport.countryName

        // Highlight outranks compact: an item with both flags still gets the flights icon.
        binding.icon.setImageResource(
            when {
                item.isHighlighted -> {
                    TabIconIds.FlightsTabIcon.icon.resId
                }

                item.isCompact -> {
                    TabIconIds.CompactTabIcon.icon.resId
                }

                else -> {
                    TabIconIds.AirportTabIcon.icon.resId
                }
            }
        )

        binding.root.setOnClickListener {
            onItemClick(item.airport)
        }
    }
}

private fun bindCity(
    onItemClick: (AirportDTO) -> Unit,
    holder: AdapterDelegateViewBindingViewHolder<SearchAirportSmallItem, AirportSmallBinding>,
) = with(holder) {
    // The icon is the same for every city row, so it is set once when the holder is created rather
    // than on each bind.
    binding.icon.setImageResource(TabIconIds.FlightsTabIcon.icon.resId)

    holder.bind {
        val item = this.item
        val airportDTO = item.airport

        // Fallback order is mainAirportName, then name, then cityName, then "". Example:
        // mainAirportName null, name "" and cityName "Paris" gives "Paris".
        binding.name.text = getString(
            R.string.ta_search_airports_item_name,

            airportDTO.mainAirportName.takeUnless { it.isNullOrEmpty() }
                ?: airportDTO.name.takeIf { airportDTO.mainAirportName.isNullOrEmpty() && it.isNotEmpty() }
                ?: airportDTO.cityName
                ?: "",

            airportDTO.code
        )

        binding.root.setOnClickListener {
            onItemClick(item.airport)
        }
    }
}
