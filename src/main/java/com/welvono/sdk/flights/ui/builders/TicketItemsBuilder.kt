/*
 * Turns saved flight tickets into list rows: an empty list yields only a zero-data placeholder.
 * Otherwise, tickets whose depart or return date is before today come after the rest, under a
 * title, and are built with FlightItem's second argument set to false. Order within each group
 * follows the input.
 */
package com.welvono.sdk.flights.ui.builders

import android.content.Context
import app.item.SearchTitleItem
import app.item.ZeroDataItem
import app.ui.items.FlightItem
import com.welvono.sdk.R
import com.welvono.sdk.internal.domain.flights.TicketsInfo
import com.welvono.sdk.internal.ui.base.Item
import com.welvono.sdk.internal.utils.DateUtils

class TicketItemsBuilder(private val context: Context) {

    fun buildTicketItems(
        tickets: List<TicketsInfo>,
    ): List<Item> {
        val ticketItems = mutableListOf<Item>()
        if (tickets.isEmpty()) {
            ticketItems.add(
                ZeroDataItem(
                    R.drawable.ta_img_zero_data_favorite_flights,
                    R.string.ta_zero_data_title,
                    R.string.ta_zero_data_subtitle
                )
            )
            return ticketItems
        }
        val invalidTickets = tickets.filter {
            // A missing date never marks a ticket invalid, and a date equal to today stays valid.
            it.dates.departDate?.isBefore(DateUtils.today()) == true
                    || it.dates.returnDate?.isBefore(DateUtils.today()) == true
        }
        val validTickets = tickets.filter { it !in invalidTickets }
        validTickets.forEach { ticketItems.add(FlightItem(it)) }
        if (invalidTickets.isNotEmpty()) {
            ticketItems.add(SearchTitleItem(context.getString(R.string.ta_invalid_date_title)))
            invalidTickets.forEach { ticketItems.add(FlightItem(it, false)) }
        }
        return ticketItems
    }
}
