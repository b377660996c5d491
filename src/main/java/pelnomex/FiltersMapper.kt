/*
 * Turns the filter choices held by PelnoMexViewModel into a FiltersRequestDTO, and copies such a
 * request into the Gson-annotated FiltersResponseDTO shape. buildFilters reads each view-model
 * getter and turns empty selections into null. It puts per-leg settings into segment "0" (first
 * leg) and "1" (return leg), taking the base instant for arrival ranges from the filters
 * boundaries. toResponse and its to* helpers then copy the request field by field, converting
 * every time and min/max entry. formatTime, durationsToString and segmentsToString are shared
 * helpers used by buildFilters and by FiltersResponseDTO.toString.
 */
package pelnomex

import app.flights.hasNoFilters
import com.welvono.sdk.flights.ui.viewmodels.PelnoMexViewModel
import com.welvono.sdk.internal.domain.common.calendar.SelectedDates
import com.welvono.sdk.internal.domain.flights.FilterBoundariesDTO
import com.welvono.sdk.internal.domain.flights.FilterDurationDTO
import com.welvono.sdk.internal.domain.flights.FilterSegmentDTO
import com.welvono.sdk.internal.domain.flights.FilterTimeDTO
import com.welvono.sdk.internal.domain.flights.FiltersRequestDTO
import com.welvono.sdk.internal.utils.DateFormatters
import java.time.LocalDateTime
import java.time.ZoneOffset

/**
 * Step used to advance one calendar day at a time in epoch seconds when listing arrival dates.
 */
private const val SECONDS_IN_DAY = 86400L

fun toTimeRange(dto: FilterTimeDTO) = TimeRangeDTO(dto.min, dto.max)

fun toTimeRanges(dtos: List<FilterTimeDTO>): List<TimeRangeDTO> {
    return dtos.map { toTimeRange(it) }
}

fun toDurationRange(dto: FilterDurationDTO) = MinMaxDTO(dto.min, dto.max)

fun toDurationRanges(dtos: List<FilterDurationDTO>): List<MinMaxDTO> {
    return dtos.map { toDurationRange(it) }
}

fun toSegmentFilter(dto: FilterSegmentDTO) = SegmentFilterDTO(
    airportsArrival = dto.airportsArrival,
    airportsDeparture = dto.airportsDeparture,
    arrivalDate = dto.arrivalDate,
    arrivalTime = dto.arrivalTime?.let { toTimeRanges(it) },
    departureTime = dto.departureTime?.let { toTimeRanges(it) },
    tripDuration = dto.tripDuration?.let { toDurationRanges(it) },
)

/**
 * Keys (the segment index strings "0"/"1" produced by buildFilters) are kept as they are; only
 * values are converted.
 */
fun toSegmentFilters(dtos: Map<String, FilterSegmentDTO>) = dtos.mapValues {
    toSegmentFilter(it.value)
}

/**
 * Null lists stay null; price reuses the duration mapper because both are plain min/max integer
 * pairs.
 */
fun toResponse(dto: FiltersRequestDTO) = FiltersResponseDTO(
    transfersCount = dto.transfersCount,
    transfersDuration = dto.transfersDuration?.let { toDurationRanges(it) },
    transfersWithoutAirportChange = dto.transfersWithoutAirportChange,
    withoutNightTransfers = dto.withoutNightTransfers,
    segments = dto.segments?.let { toSegmentFilters(it) },
    baggage = dto.baggage,
    price = dto.price?.let { toDurationRanges(it) },
    agents = dto.agents,
    airlines = dto.airlines,
    alliances = dto.alliances,
    transfersAirports = dto.transfersAirports,
)

/**
 * isMerged makes the airline list the union of airlines() and otherAirlines(). filters supplies
 * the arrival-time lower bound: its first departureArrivalTime entry serves leg 1 and its last
 * entry serves leg 2.
 */
internal fun PelnoMexViewModel.buildFilters(
    dates: SelectedDates.FlightDates,
    filters: FilterBoundariesDTO?,
    isMerged: Boolean = false,
): FiltersRequestDTO {
    // The maximum transfer count becomes the list of every allowed count, e.g. maxTransfers() = 2
    // gives [0, 1, 2]; no maximum leaves the field null.
    val transfersCount = maxTransfers()?.let { localTransfersCount ->
        buildList {
            for (i in 0..localTransfersCount) add(i)
        }
    }
    // The request takes ranges, so a single maximum becomes the range 0..max, with toInt()
    // truncating the value.
    val transfersDuration = maxTransferDuration()?.let { listOf(FilterDurationDTO(0, it.toInt())) }

    // Empty selections become null instead of an empty list; map { it } copies the list.
    val departureAirports1 = departureAirports()
        .takeIf { it.isNotEmpty() }
        ?.map { it }

    val arrivalAirports1 = arrivalAirports()
        .takeIf { it.isNotEmpty() }
        ?.map { it }

    val sdk = this

    // Lists every arrival date covered by the range. The base instant is the first boundary
    // entry's arrivalTime.min, and the range values are second offsets added to it.
    val arrivalDate1: List<String>? = sdk
        .arrivalTimeRange()
        ?.let { rangeRaw ->
            val min = filters
                ?.departureArrivalTime
                ?.entries
                ?.firstOrNull()
                ?.value
                ?.arrivalTime
                ?.min
            // Parsed as UTC so the offsets in rangeRaw can be added to plain epoch seconds.
            val seconds = LocalDateTime.parse(min, DateFormatters.dateTimeFormatter())
                .toInstant(ZoneOffset.UTC)
                .epochSecond
            val min1 = formatTime(seconds, rangeRaw, true, true)
            val max1 = formatTime(seconds, rangeRaw, false, true)

            val dates = mutableListOf<String>()
            // When both offsets land on the same formatted date, the list holds just that one
            // date.
            if (min1 != max1) {
                dates.add(min1)
                // iterate over each day between min and max dates
                var daySeconds = seconds + SECONDS_IN_DAY
                // Walks day by day, always applying the lower offset. Example: the lower offset
                // lands on day D and the upper on D+3, giving D, then D+1 and D+2 added, then D+3
                // matches max1 and breaks, then max1 is appended. The cap of 100 days limits the
                // list to at most 102 entries, and max1 is always last.
                for (i in 0 until 100) {
                    val date = formatTime(daySeconds, rangeRaw, true, true)
                    daySeconds += SECONDS_IN_DAY
                    if (date == max1) break
                    dates.add(date)
                }
                dates.add(max1)
            } else {
                dates.add(min1)
            }
            dates
        }

    // One date-time window, from base+lower offset to base+upper offset, formatted with
    // formatDateTime rather than the date-only form.
    val arrivalTime1 = this
        .arrivalTimeRange()
        ?.let { arrivalTimesRange ->
            val seconds = filters
                ?.departureArrivalTime
                ?.entries
                ?.firstOrNull()
                ?.value
                ?.arrivalTime
                ?.min
                ?.let { dates ->
                    LocalDateTime.parse(dates, DateFormatters.dateTimeFormatter())
                        .toInstant(ZoneOffset.UTC)
                        .epochSecond
                }

            // seconds must be non-null here: the `!!` throws when a range is set but filters has
            // no first arrivalTime.min.
            listOf(
                FilterTimeDTO(
                    formatTime(seconds!!, arrivalTimesRange, true),
                    formatTime(seconds, arrivalTimesRange, false)
                )
            )
    }

    // Range values are minutes after midnight of the departure day, e.g. [360, 720] gives 06:00 to
    // 12:00. dates.departDate must be set whenever this range is set.
    val departureTime1 = this
        .departureTimeRange()
        ?.let {
            listOf(
                FilterTimeDTO(
                    dates.departDate!!.atStartOfDay().plusMinutes(it.first().toLong())
                        .format(DateFormatters.dateTimeFormatter()),
                    dates.departDate!!.atStartOfDay().plusMinutes(it.last().toLong())
                        .format(DateFormatters.dateTimeFormatter())
                )
            )
        }

    val tripDuration1 = this
        .tripDuration()
        ?.let { listOf(FilterDurationDTO(0, it.toInt())) }

    // LEG 2

    val departureAirports2 = this.returnDepartureAirports().takeIf { it.isNotEmpty() }
        ?.map { it }

    val arrivalAirports2 = this.returnArrivalAirports().takeIf { it.isNotEmpty() }
        ?.map { it }

    // Same date walk as arrivalDate1, but for the return leg, based on the last boundary entry.
    // With a single entry, first and last are the same.
    val arrivalDate2: List<String>? = sdk
        .returnArrivalTimeRange()
        ?.let { rangeRaw ->
            val min = filters
                ?.departureArrivalTime
                ?.entries
                ?.lastOrNull()
                ?.value
                ?.arrivalTime
                ?.min
            val seconds = LocalDateTime.parse(min, DateFormatters.dateTimeFormatter())
                .toInstant(ZoneOffset.UTC)
                .epochSecond
            val min1 = formatTime(seconds, rangeRaw, true, true)
            val max1 = formatTime(seconds, rangeRaw, false, true)

            val dates = mutableListOf<String>()
            if (min1 != max1) {
                dates.add(min1)
                // iterate over each day between min and max dates
                var daySeconds = seconds + SECONDS_IN_DAY
                for (i in 0 until 100) {
                    val date = formatTime(daySeconds, rangeRaw, true, true)
                    daySeconds += SECONDS_IN_DAY
                    if (date == max1) break
                    dates.add(date)
                }
                dates.add(max1)
            } else {
                dates.add(min1)
            }
            dates
        }

    // seconds must be non-null for the same reason as in arrivalTime1, here using the last
    // boundary entry.
    val arrivalTime2 = this
        .returnArrivalTimeRange()
        ?.let {
            val seconds = filters
                ?.departureArrivalTime
                ?.entries
                ?.lastOrNull()
                ?.value
                ?.arrivalTime
                ?.min
                ?.let { arrivalDates2 ->
                    LocalDateTime.parse(arrivalDates2, DateFormatters.dateTimeFormatter())
                        .toInstant(ZoneOffset.UTC)
                        .epochSecond
                }
            listOf(
                FilterTimeDTO(
                    formatTime(seconds!!, it, true),
                    formatTime(seconds, it, false)
                )
            )
        }

    // Unlike leg 1, a missing return date yields null here instead of throwing.
    val departureTime2: List<FilterTimeDTO>? = this.returnDepartureTimeRange()?.let {
        val departDate = dates.returnDate
        if (departDate != null) {
            listOf(
                FilterTimeDTO(
                    departDate.atStartOfDay().plusMinutes(it.first().toLong())
                        .format(DateFormatters.dateTimeFormatter()),
                    departDate.atStartOfDay().plusMinutes(it.last().toLong())
                        .format(DateFormatters.dateTimeFormatter())
                )
            )
        } else {
            null
        }
    }

    val tripDuration2 = this.returnTripDuration()?.let { listOf(FilterDurationDTO(0, it.toInt())) }
    // Price is sent as the range 0..maxPrice, using the same duration DTO shape.
    val price = this.maxPrice()?.let { listOf(FilterDurationDTO(0, it.toInt())) }

    val segments = mutableMapOf<String, FilterSegmentDTO>()
    // The arguments are positional, so their order must follow FilterSegmentDTO's parameters:
    // arrival airports, departure airports, arrival dates, arrival time, departure time, trip
    // duration.
    val dto1 = FilterSegmentDTO(
        arrivalAirports1, departureAirports1, arrivalDate1, arrivalTime1, departureTime1,
        tripDuration1
    )
    val dto2 = FilterSegmentDTO(
        airportsArrival = arrivalAirports2,
        airportsDeparture = departureAirports2,
        arrivalDate2,
        arrivalTime2,
        departureTime2,
        tripDuration2
    )

    // Only legs that carry filters get a key. If neither does, no branch matches, the map stays
    // empty, and segments is sent as null below.
    when {
        dto1.hasNoFilters && !dto2.hasNoFilters -> segments["1"] = dto2
        !dto1.hasNoFilters && dto2.hasNoFilters -> segments["0"] = dto1
        !dto1.hasNoFilters && !dto2.hasNoFilters -> {
            segments["0"] = dto1
            segments["1"] = dto2
        }
    }

    // The chosen baggage option is sent as a one-element list of its optionName.
    val baggage = this.baggage()?.optionName?.let { listOf(it) }

    val agents = this.agents()
        .takeIf { it.isNotEmpty() }
        ?.map { it.toInt() }

    // toSet drops airlines present in both lists while keeping first-seen order; an empty result
    // becomes null.
    val airlines = (if (isMerged) {
        (airlines() + otherAirlines()).toSet().toList()
    } else {
        airlines()
    }).takeIf { it.isNotEmpty() }

    val alliances = this.alliances()
        .takeIf { it.isNotEmpty() }
        ?.map { it.toInt() }

    val transfersAirports = this.transferAirports().takeIf { it.isNotEmpty() }

    return FiltersRequestDTO(
        transfersCount = transfersCount,
        transfersDuration = transfersDuration,
        transfersWithoutAirportChange = this.transfersWithoutAirportChange(),
        withoutNightTransfers = this.withoutNightTransfers(),
        segments = if (dto1.hasNoFilters && dto2.hasNoFilters) null else segments,
        baggage = baggage,
        price = price,
        agents = agents,
        airlines = airlines,
        alliances = alliances,
        transfersAirports = transfersAirports,
    )
}

// Adds the first (minMode) or last offset of the range to the given epoch seconds and formats the result
fun formatTime(
    seconds: Long,
    rangeRaw: List<Float>,
    minMode: Boolean,
    isoMode: Boolean = false
): String {
    // An empty rangeRaw throws NoSuchElementException from first()/last(). toLong() truncates
    // fractional offsets, e.g. seconds 1000 with [3600.7, 7200] in min mode gives 4600.
    val rangeTime = rangeRaw.run { if (minMode) first() else last() }
    val formattedTime = seconds + rangeTime.toLong()

    // isoMode selects the date-only formatter, which the arrival date lists use; otherwise
    // formatDateTime is used, as for the arrival time windows.
    return if (isoMode) {
        DateFormatters.formatDate(formattedTime)
    } else {
        DateFormatters.formatDateTime(formattedTime)
    }
}

/**
 * Builds ": [ a, b, " and then drops the trailing ", ". The caller supplies the field name, e.g.
 * [{0,5}] gives ": [ { min: 0, max: 5 } ]".
 */
fun durationsToString(list: List<MinMaxDTO>) =
    list.fold(": [ ") { acc, s -> "$acc$s, " }.dropLast(2) + " ]"

fun segmentsToString(segments: Map<String, SegmentFilterDTO>?) = StringBuilder().run {
    append("segments: [ ")
    segments?.forEach { (k, v) ->
        append("{ key: $k, value: $v").append(" }, ")
    }
    // Non-empty maps lose their trailing ", ". For null or empty maps only the space after "[" is
    // removed, giving "segments: [ ]".
    replace(length - if (segments.isNullOrEmpty()) 1 else 2, length, "").append(" ]").toString()
}
