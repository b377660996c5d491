package app.ui.items

import com.welvono.sdk.R
import com.welvono.sdk.flights.ui.utils.TransferTexts
import com.welvono.sdk.internal.ui.base.Item

/**
 * One flight leg of the ticket card, with the transfer that follows it (transferTexts, null after
 * the last leg). The builder fills it with the leg's own names (origin/dest, airline...); the
 * delegate reads the row's names (departure/arrival, title...), given below as read-only views of
 * the same values. updateOffsets is set once the list is laid out for a screenshot.
 */
internal data class FlightSegmentItem(
    val airlineName: String,
    val airlineIcon: String,
    val transferTime: String,
    val originCity: String,
    val destCity: String,
    val originAirport: String,
    val destAirport: String,
    val originTime: String,
    val destTime: String,
    val originDate: String,
    val destDate: String,
    val transferTexts: TransferTexts?,
    val isFirst: Boolean,
    val isLast: Boolean,
    val forScreenShot: Boolean,
    val updateOffsets: Boolean = false,
) : Item {

    val title: String get() = airlineName
    /** The leg's flight time. */
    val subtitle: String get() = transferTime
    val airlineLogoUrl: String get() = airlineIcon
    val departureTime: String get() = originTime
    val departureDate: String get() = originDate
    val departureAirport: String get() = originAirport
    val departureCity: String get() = originCity
    val arrivalTime: String get() = destTime
    val arrivalDate: String get() = destDate
    val arrivalAirport: String get() = destAirport
    val arrivalCity: String get() = destCity
    /** A screenshot shows no info icons. */
    val infoIconsHidden: Boolean get() = forScreenShot

    override val viewType: Int = layoutRes

    override fun <T : Item> areItemsTheSame(item: T): Boolean =
        item is FlightSegmentItem && originTime == item.originTime && originAirport == item.originAirport &&
            destAirport == item.destAirport

    override fun <T : Item> areContentsTheSame(item: T): Boolean = item == this

    companion object {
        val layoutRes = R.layout.ta_item_ticket_card_flight
    }
}
