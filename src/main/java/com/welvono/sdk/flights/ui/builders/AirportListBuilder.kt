/*
 * Turns a list of airport and city records into an ordered list of rows for an airport search
 * screen. buildAirportItems puts airports that belong to no listed city first, as highlighted big
 * rows. Each city then follows as a big row with small rows under it, and an optional block of
 * earlier searched entries comes last. buildGroupedAirportItems builds the same city groups but
 * keeps the input order, emitting a city block or a standalone airport where each one appears.
 * Both methods match an airport to a city only by comparing the airport's cityCode with the city's
 * code, and both always end with a spacer.
 */
package com.welvono.sdk.flights.ui.builders

import android.content.Context
import app.item.SearchTitleItem
import app.item.SpacerItem
import app.ui.items.AirportItem
import app.ui.items.SearchAirportBigItem
import app.ui.items.SearchAirportSmallItem
import com.welvono.sdk.R
import com.welvono.sdk.internal.domain.flights.AirportDTO
import com.welvono.sdk.internal.domain.flights.Type
import com.welvono.sdk.internal.ui.base.Item

class AirportListBuilder(private val context: Context) {

    fun buildAirportItems(
        points: List<AirportDTO>,
        showNearbyAirports: Boolean,
        searchedAirports: List<AirportDTO>,
    ): List<Item> {
        val items = mutableListOf<Item>()
        val airports = points.filter { it.type == Type.AIRPORT }
        val cities = points.filter { it.type == Type.CITY }
        // The nearby title appears whenever the flag is set and points is non-empty, even if no
        // entry in points is an airport or a city and so no rows follow it.
        if (showNearbyAirports && points.isNotEmpty()) {
            items.add(SearchTitleItem(context.getString(R.string.ta_search_near_arports_title)))
        }
        // With no cities, every airport becomes a highlighted big row, and entries of any other
        // type are dropped.
        if (cities.isEmpty()) {
            airports.forEach {
                items.add(SearchAirportBigItem(it, isHighlighted = true, isCity = true))
            }
        } else {
            // restAirports ends up holding only airports whose cityCode matches no city code. For
            // example, airports with city codes A, A and B plus one city A leave only the B
            // airport.
            val restAirports = airports.toMutableList()
            cities.forEach { city ->
                restAirports.removeAll { it.cityCode == city.code }
            }
            restAirports.forEach {
                items.add(SearchAirportBigItem(it, isHighlighted = true, isCity = true))
            }
            cities.forEach { city ->
                items.add(SearchAirportBigItem(city, isCity = true))
                // A small row for the city itself is added only when it has a non-empty
                // mainAirportName.
                city.mainAirportName?.let {
                    if (it.isNotEmpty()) {
                        items.add(SearchAirportSmallItem(city))
                    }
                }
                // This reads the full airports list, so an airport is listed under every city
                // sharing its code, in input order.
                airports
                    .filter { it.cityCode == city.code }
                    .forEach { items.add(SearchAirportSmallItem(it)) }
            }
        }
        if (searchedAirports.isNotEmpty()) {
            items.add(SearchTitleItem(context.getString(R.string.ta_search_was_searched_title)))
            searchedAirports.forEach { items.add(AirportItem(it)) }
        }
        // The spacer is appended in every case, including empty input.
        items.add(SpacerItem())

        return items
    }

    fun buildGroupedAirportItems(
        airports: List<AirportDTO>,
    ): List<Item> {
        val items = mutableListOf<Item>()
        val cities: List<AirportDTO> = airports.filter { it.type == Type.CITY }
        val airportsList: List<AirportDTO> = airports.filter { it.type == Type.AIRPORT }
        // airportsListCopy shrinks as each city claims its airports. exclusiveAirports is a
        // separate copy from which every airport belonging to any city is removed up front.
        val airportsListCopy: MutableList<AirportDTO> = airportsList.toMutableList()
        val exclusiveAirports: MutableList<AirportDTO> = airportsListCopy.toMutableList()
        cities.forEach { city ->
            exclusiveAirports.removeAll { isAirportInCity(city, it) }
        }
        // The loop walks the original mixed list, so a city emits its block at its own position.
        // An airport emits a highlighted row at its position only if no city claims it.
        for (airport in airports) {
            if (airport.type == Type.CITY) {
                items.add(SearchAirportBigItem(airport))
                if (airport.mainAirportName.isNullOrEmpty().not()) items.add(SearchAirportSmallItem(airport))
                val airportInCity: List<AirportDTO> = airportsListCopy.filter { isAirportInCity(airport, it) }
                airportInCity.forEach {
                    items.add(SearchAirportSmallItem(it))
                }
                // Removing claimed airports keeps a later city with the same code from listing
                // them again.
                airportsListCopy.removeAll(airportInCity)
            }
            if (airport.type == Type.AIRPORT && exclusiveAirports.contains(airport)) {
                items.add(SearchAirportBigItem(airport, isHighlighted = true))
            }
        }
        items.add(SpacerItem())
        return items
    }

    private fun isAirportInCity(city: AirportDTO, airport: AirportDTO): Boolean = airport.cityCode == city.code

}
