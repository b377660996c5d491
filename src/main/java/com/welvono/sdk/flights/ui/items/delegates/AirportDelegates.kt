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
import s3.c_2
import t3.a_2
import t3.d_2

/**
 * Builds the delegate for AirportItem rows. The click passes the AirportDTO of the item bound when
 * tapped.
 */
fun createAirportDelegate(
    onItemClick: (AirportDTO) -> Unit,
): c_2<List<Item>> =
    d_2(
        ::inflateAirportBinding,
        { item, _, _ -> item is AirportItem },
        { holder: a_2<AirportItem, AirportBinding> -> bindAirport(onItemClick, holder) },
        AirportInflater
    )

fun createRegionDelegate(
    onItemClick: (AirportDTO) -> Unit,
): c_2<List<Item>> =
    d_2(
        ::bindRegionInflate,
        { item, _, _ -> item is SearchAirportBigItem },
        { holder: a_2<SearchAirportBigItem, AirportBinding> -> bindRegion(onItemClick, holder) },
        RegionInflater
    )

fun createCityDelegate(
    onItemClick: (AirportDTO) -> Unit,
): c_2<List<Item>> =
    d_2(
        ::inflateCityBinding,
        { item, _, _ -> item is SearchAirportSmallItem },
        { holder: a_2<SearchAirportSmallItem, AirportSmallBinding> -> bindCity(onItemClick, holder) },
        CityInflater
    )

private object AirportInflater : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup): LayoutInflater = LayoutInflater.from(parent.context)
}

private object RegionInflater : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup): LayoutInflater = LayoutInflater.from(parent.context)
}

private object CityInflater : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup): LayoutInflater = LayoutInflater.from(parent.context)
}

private fun inflateAirportBinding(inflater: LayoutInflater, parent: ViewGroup) =
    AirportBinding.inflate(inflater, parent, false)

private fun bindRegionInflate(inflater: LayoutInflater, parent: ViewGroup) =
    AirportBinding.inflate(inflater, parent, false)

private fun inflateCityBinding(inflater: LayoutInflater, parent: ViewGroup) =
    AirportSmallBinding.inflate(inflater, parent, false)

private fun bindAirport(
    onItemClick: (AirportDTO) -> Unit,
    holder: a_2<AirportItem, AirportBinding>,
) = with(holder) {
    holder.P {
        val airportDTO = S().airport
        // Example: an AIRPORT with an empty mainAirportName and an empty name gets "" as its first
        // argument, leaving only the code. Other types use name unchanged.
        Q().title.text = U(
            R.string.ta_search_airports_item_name,

            // Airports prefer the main airport name, falling back to their own name
            if (airportDTO.type == Type.AIRPORT) {
                airportDTO.mainAirportName.takeUnless { it.isNullOrEmpty() }
                    ?: airportDTO.name.takeIf { it.isNotEmpty() }
                    ?: ""
            } else {
                airportDTO.name
            },

            S().airport.code
        )

        // AIRPORT entries get FlightsTabIcon, and every other type gets AirportTabIcon.
        Q().icon.setImageResource(
            when (S().airport.type) {
                Type.AIRPORT -> {
                    TabIconIds.FlightsTabIcon.icon.resId
                }

                else -> {
                    TabIconIds.AirportTabIcon.icon.resId
                }
            }
        )
        Q().country.text = S().airport.countryName
        Q().root.setOnClickListener {
            onItemClick(S().airport)
        }
    }
}

private fun bindRegion(
    onItemClick: (AirportDTO) -> Unit,
    holder: a_2<SearchAirportBigItem, AirportBinding>,
) = with(holder) {
    holder.P {
        val item = S()

        Q().title.text =
            U(R.string.ta_search_airports_item_name, item.airport.name, item.airport.code)

        Q().country.text = item.airport.countryName

        // isHighlighted is checked first, so a row that is both highlighted and compact shows
        // FlightsTabIcon.
        Q().icon.setImageResource(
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

        // The listener captures this bind's item. It is replaced on each bind, so it tracks the
        // current item.
        Q().root.setOnClickListener {
            onItemClick(item.airport)
        }
    }
}

private fun bindCity(
    onItemClick: (AirportDTO) -> Unit,
    holder: a_2<SearchAirportSmallItem, AirportSmallBinding>,
) = with(holder) {
    // Every city row shows the same icon, so it is set once per holder outside the bind block.
    Q().icon.setImageResource(TabIconIds.FlightsTabIcon.icon.resId)

    holder.P {
        val item = S()
        val airportDTO = item.airport

        // The fallback order is a non-empty mainAirportName, then a non-empty name, then cityName,
        // then "". Example: a null mainAirportName, an empty name and a null cityName give "".
        Q().name.text = U(
            R.string.ta_search_airports_item_name,

            airportDTO.mainAirportName.takeUnless { it.isNullOrEmpty() }
                ?: airportDTO.name.takeIf { airportDTO.mainAirportName.isNullOrEmpty() && it.isNotEmpty() }
                ?: airportDTO.cityName
                ?: "",

            airportDTO.code
        )

        Q().root.setOnClickListener {
            onItemClick(item.airport)
        }
    }
}
