/*
 * Converts a parsed flight search response body into the SDK's DTO tree, starting at
 * toSearchResultsResponse and descending through one converter per nested type. Entities with
 * required fields, such as tickets, flight legs, proposals, airlines and places, first pass an
 * isValid check. If the check fails, the converter returns null and the enclosing list or map
 * converter drops that element with mapNotNull, so one malformed item removes only itself. Only
 * after the check passes does the converter apply !! to the fields it covered, so each validator
 * must name every field its converter asserts. Optional sub-objects are mapped with ?.let and stay
 * null when absent, and the functions share no state.
 */
package com.welvono.sdk.flights.services.response

import app.flights.badgeType
import app.flights.flightType
import app.flights.isKnownBadgeType
import com.welvono.sdk.internal.domain.flights.AdditionalTariffInfoDTO
import com.welvono.sdk.internal.domain.flights.AgentsDTO
import com.welvono.sdk.internal.domain.flights.AirlineDTO
import com.welvono.sdk.internal.domain.flights.AirportsDTO
import com.welvono.sdk.internal.domain.flights.AlliancesDTO
import com.welvono.sdk.internal.domain.flights.BadgesDTO
import com.welvono.sdk.internal.domain.flights.BadgesMetaDTO
import com.welvono.sdk.internal.domain.flights.BaggageDTO
import com.welvono.sdk.internal.domain.flights.CitiesDTO
import com.welvono.sdk.internal.domain.flights.ColorsDTO
import com.welvono.sdk.internal.domain.flights.CountriesDTO
import com.welvono.sdk.internal.domain.flights.DatetimeDTO
import com.welvono.sdk.internal.domain.flights.DepartureArrivalTimeDTO
import com.welvono.sdk.internal.domain.flights.DirectFlightsDTO
import com.welvono.sdk.internal.domain.flights.DurationDTO
import com.welvono.sdk.internal.domain.flights.EquipmentDTO
import com.welvono.sdk.internal.domain.flights.FilterBoundariesAirportsDTO
import com.welvono.sdk.internal.domain.flights.FilterBoundariesBaggageDTO
import com.welvono.sdk.internal.domain.flights.FilterBoundariesDTO
import com.welvono.sdk.internal.domain.flights.FilterBoundariesPriceDTO
import com.welvono.sdk.internal.domain.flights.IsFromConfigDTO
import com.welvono.sdk.internal.domain.flights.MarketingCarrierDesignatorDTO
import com.welvono.sdk.internal.domain.flights.MergedTermsInfoDTO
import com.welvono.sdk.internal.domain.flights.MetaDTO
import com.welvono.sdk.internal.domain.flights.MinimumFareDTO
import com.welvono.sdk.internal.domain.flights.NameDTO
import com.welvono.sdk.internal.domain.flights.OperatingCarrierDesignatorDTO
import com.welvono.sdk.internal.domain.flights.PassengersDTO
import com.welvono.sdk.internal.domain.flights.PlacesDTO
import com.welvono.sdk.internal.domain.flights.PriceDTO
import com.welvono.sdk.internal.domain.flights.ScheduleDTO
import com.welvono.sdk.internal.domain.flights.SearchParamsDTO
import com.welvono.sdk.internal.domain.flights.SearchResultsCoordinatesDTO
import com.welvono.sdk.internal.domain.flights.SearchResultsFlightLegsDTO
import com.welvono.sdk.internal.domain.flights.SearchResultsResponseDTO
import com.welvono.sdk.internal.domain.flights.TariffInfoDTO
import com.welvono.sdk.internal.domain.flights.TechnicalStopsDTO
import com.welvono.sdk.internal.domain.flights.TermsInfoDTO
import com.welvono.sdk.internal.domain.flights.TicketProposalsDTO
import com.welvono.sdk.internal.domain.flights.TicketProposalsFlightTermDTO
import com.welvono.sdk.internal.domain.flights.TicketSegmentTransferDTO
import com.welvono.sdk.internal.domain.flights.TicketSegmentsDTO
import com.welvono.sdk.internal.domain.flights.TicketsDTO
import com.welvono.sdk.internal.domain.flights.TransferDurationDTO
import com.welvono.sdk.internal.domain.flights.TransferTermsDTO
import com.welvono.sdk.internal.domain.flights.VisaRulesDTO

/**
 * Builds the top-level result by running each section through its converter. Invalid tickets,
 * legs, directory entries and direct flights are dropped inside those converters. meta is mapped
 * only when present, while chunkId, lastUpdateTimestamp and order are copied unchanged. isOver
 * receives the canBuildMore argument as given.
 */
internal fun toSearchResultsResponse(
    response: SearchResultsResponseBody,
    canBuildMore: Boolean
): SearchResultsResponseDTO = SearchResultsResponseDTO(
    isOver = canBuildMore,
    chunkId = response.chunkId,
    lastUpdateTimestamp = response.lastUpdateTimestamp,
    tickets = toTicketsList(response.tickets),
    flightLegs = toFlightLegs(response.flightLegs),
    airlines = toAirlinesMap(response.airlines),
    places = toPlaces(response.places),
    agents = toAgentsMap(response.agents),
    alliances = toAlliancesMap(response.alliances),
    searchParams = toSearchParams(response.searchParams),
    filterBoundaries = toFilterBoundaries(response.filterBoundaries),
    meta = response.meta?.let { toMeta(it) },
    order = response.order,
    directFlights = toDirectFlights(response.directFlightsV2),
)

/**
 * Keeps tickets in response order and omits each one that toTicketsDto rejects; an empty input, or
 * one where every ticket is invalid, yields an empty list.
 */
internal fun toTicketsList(response: List<TicketsResponseBody>): List<TicketsDTO> {
    return response.mapNotNull(::toTicketsDto)
}

/**
 * A leg that is missing any field checked by isValidFlightLeg is omitted, rather than failing the
 * whole response.
 */
internal fun toFlightLegs(response: List<SearchResultsFlightLegsResponseBody>): List<SearchResultsFlightLegsDTO> {
    return response.mapNotNull(::toFlightLeg)
}

/**
 * Keeps each key with its converted airline and drops the entry when toAirline returns null; for
 * example {"A" to valid, "B" to one with null iata} becomes a map holding only "A". Keys are
 * copied unchanged.
 */
internal fun toAirlinesMap(response: Map<String, AirlineResponseBody>): Map<String, AirlineDTO> {
    return response.mapNotNull { (key, value) ->
        toAirline(value)?.let { key to it }
    }.toMap()
}

/**
 * Each of the three directories is filtered on its own, so an airport can remain even when the
 * city its cityCode names was dropped from cities.
 */
internal fun toPlaces(response: PlacesResponseBody): PlacesDTO {
    return PlacesDTO(
        airports = toAirportsMap(response.airports),
        cities = toCitiesMap(response.cities),
        countries = toCountriesMap(response.countries)
    )
}

/**
 * Drops agents that fail isValidAgent and keeps the original map keys for the rest.
 */
internal fun toAgentsMap(response: Map<String, AgentsResponseBody>): Map<String, AgentsDTO> {
    return response.mapNotNull { (key, value) ->
        toAgent(value)?.let { key to it }
    }.toMap()
}

/**
 * Drops alliances lacking id or name and keeps the original keys for the rest.
 */
internal fun toAlliancesMap(response: Map<String, AlliancesResponseBody>): Map<String, AlliancesDTO> {
    return response.mapNotNull { (key, value) ->
        toAlliance(value)?.let { key to it }
    }.toMap()
}

/**
 * tripClass is turned into its typed form through the flightType extension, and passengers are
 * copied field by field without checks.
 */
internal fun toSearchParams(response: SearchParamsResponseBody): SearchParamsDTO {
    return SearchParamsDTO(
        passengers = toPassengers(response.passengers),
        tripClass = response.tripClass.flightType,
        sourceKind = response.sourceKind
    )
}

/**
 * Counts are copied as they are; no range or sum check is applied here.
 */
fun toPassengers(response: PassengersResponseBody): PassengersDTO {
    return PassengersDTO(
        adults = response.adults,
        children = response.children,
        infants = response.infants
    )
}

/**
 * List and flag fields pass through unchanged, and each nested boundary object is converted only
 * when present, otherwise staying null. Unlike the directory maps, nothing here is validated or
 * filtered.
 */
internal fun toFilterBoundaries(response: FilterBoundariesResponseBody): FilterBoundariesDTO {
    return FilterBoundariesDTO(
        agents = response.agents,
        airlines = response.airlines,
        alliances = response.alliances,
        airports = response.airports?.let(::toFilterAirportsMap),
        baggage = response.baggage?.let(::toFilterBoundariesBaggage),
        price = response.price?.let(::toFilterBoundariesPrice),
        departureArrivalTime = response.departureArrivalTime?.let(::toDepartureArrivalTimesMap),
        transfersCount = response.transfersCount,
        transfersDuration = response.transfersDuration?.let(::toTransferDuration),
        transfersAirports = response.transfersAirports,
        hasTransfersWithAirportChange = response.hasTransfersWithAirportChange,
        hasNightTransfers = response.hasNightTransfers
    )
}

/**
 * Copies the three counters; toSearchResultsResponse calls this only when meta is non-null.
 */
internal fun toMeta(response: MetaResponseBody): MetaDTO {
    return MetaDTO(
        filteredTicketsCount = response.filteredTicketsCount,
        totalTicketsCount = response.totalTicketsCount,
        directTicketsCount = response.directTicketsCount
    )
}

/**
 * Returns null unless every required field is present, including a fully valid operating carrier
 * and equipment; the !! operators below rely on that check.
 */
internal fun toFlightLeg(response: SearchResultsFlightLegsResponseBody): SearchResultsFlightLegsDTO? {
    if (!isValidFlightLeg(response)) {
        return null
    }
    // The nested converters cannot return null here because isValidFlightLeg already ran the same
    // carrier and equipment checks. Technical stops are filtered separately, so an invalid stop is
    // removed without rejecting the leg.
    return SearchResultsFlightLegsDTO(
        origin = response.origin!!,
        destination = response.destination!!,
        localDepartureDateTime = response.localDepartureDateTime!!,
        localArrivalDateTime = response.localArrivalDateTime!!,
        departureUnixTimestamp = response.departureUnixTimestamp!!,
        arrivalUnixTimestamp = response.arrivalUnixTimestamp!!,
        operatingCarrierDesignator = response.operatingCarrierDesignator
            ?.let { toOperatingCarrierDesignator(it) }!!,
        equipment = response.equipment?.let(::toEquipment)!!,
        technicalStops = response.technicalStops!!.let(::toTechnicalStops),
        signature = response.signature!!,
    )
}

/**
 * Omits direct-flight groups that toDirectFlight rejects, keeping the others in order.
 */
internal fun toDirectFlights(response: List<DirectFlightsResponseBody>): List<DirectFlightsDTO> {
    return response.mapNotNull(::toDirectFlight)
}

/**
 * A group is kept only if its cheapest ticket itself passes isValidTickets, which guarantees that
 * toTicketsDto returns non-null for the !! below. schedule and exceptionMessage are optional.
 */
internal fun toDirectFlight(response: DirectFlightsResponseBody): DirectFlightsDTO? {
    return when {
        isValidDirectFlight(response) -> DirectFlightsDTO(
            airlines = response.airlines!!,
            cheapestTicket = response.cheapestTicket!!.let(::toTicketsDto)!!,
            exceptionMessage = response.exceptionMessage,
            groupKey = response.groupKey!!,
            schedule = response.schedule?.let(::toSchedule),
        )

        else -> null
    }
}

/**
 * Drops airports that fail isValidAirport and keeps the original keys for the rest.
 */
internal fun toAirportsMap(response: Map<String, AirportsResponseBody>): Map<String, AirportsDTO> {
    return response.mapNotNull { (key, value) ->
        toAirport(value)?.let { key to it }
    }.toMap()
}

/**
 * Drops cities that miss any of the five fields required by isValidCity.
 */
internal fun toCitiesMap(response: Map<String, CitiesResponseBody>): Map<String, CitiesDTO> {
    return response.mapNotNull { (key, value) ->
        toCity(value)?.let { key to it }
    }.toMap()
}

/**
 * Drops countries without code or name.
 */
internal fun toCountriesMap(response: Map<String, CountriesResponseBody>): Map<String, CountriesDTO> {
    return response.mapNotNull { (key, value) ->
        toCountry(value)?.let { key to it }
    }.toMap()
}

/**
 * Uses map instead of mapNotNull because toFilterBoundariesAirports never returns null, so every
 * entry is kept.
 */
fun toFilterAirportsMap(response: Map<String, FilterBoundariesAirportsResponseBody>): Map<String, FilterBoundariesAirportsDTO> {
    return response.map { (key, value) ->
        key to value.let(::toFilterBoundariesAirports)
    }.toMap()
}

/**
 * The three values are copied without checks.
 */
fun toFilterBoundariesBaggage(response: FilterBoundariesBaggageResponseBody): FilterBoundariesBaggageDTO {
    return FilterBoundariesBaggageDTO(
        fullBaggage = response.fullBaggage,
        noBaggage = response.noBaggage,
        largeHandbag = response.largeHandbag
    )
}

/**
 * min and max are copied as given, with no check that min is at most max.
 */
fun toFilterBoundariesPrice(response: FilterBoundariesPriceResponseBody): FilterBoundariesPriceDTO {
    return FilterBoundariesPriceDTO(
        min = response.min,
        max = response.max
    )
}

/**
 * Every entry is kept, because toDepartureArrivalTime converts without validation.
 */
internal fun toDepartureArrivalTimesMap(response: Map<String, DepartureArrivalTimeResponseBody>): Map<String, DepartureArrivalTimeDTO> {
    return response.map { (key, value) ->
        key to value.let(::toDepartureArrivalTime)
    }.toMap()
}

/**
 * Also reused for tripDuration in toDepartureArrivalTime, since both bodies carry min, max,
 * buckets and bucketWidth.
 */
internal fun toTransferDuration(response: TransferDurationResponseBody): TransferDurationDTO {
    return TransferDurationDTO(
        min = response.min,
        max = response.max,
        buckets = response.buckets,
        bucketWidth = response.bucketWidth
    )
}

/**
 * Accepts null so toDirectFlight can pass cheapestTicket straight in. A ticket needs id, segments,
 * proposals and signature. Segments and proposals are then filtered element by element, so a kept
 * ticket can end up with empty lists. badges stays null when absent, and position is copied as is.
 */
internal fun toTicketsDto(response: TicketsResponseBody?): TicketsDTO? {
    return when {
        isValidTickets(response) -> {
            TicketsDTO(
                id = response!!.id!!,
                segments = response.segments!!.let(::toTicketSegments),
                proposals = response.proposals!!.let(::toTicketProposals),
                signature = response.signature!!,
                badges = response.badges?.let { toBadges(it) },
                position = response.position,
            )
        }

        else -> null
    }
}

/**
 * Drops badges whose type fails isKnownBadgeType before toBadge converts it. For example, types
 * [known, unknown, known] yield two badges in their original order. A null list gives an empty
 * list.
 */
internal fun toBadges(response: List<BadgesResponseBody>?): List<BadgesDTO> {
    return buildList {
        response?.forEach {
            if (it.type.isKnownBadgeType()) add(toBadge(it))
        }
    }
}

/**
 * Keeps only proposals that pass isValidTicketProposal, in input order.
 */
internal fun toTicketProposals(response: List<TicketProposalsResponseBody>): List<TicketProposalsDTO> {
    return response.mapNotNull { toTicketProposal(it) }
}

/**
 * Keeps only segments that have both flights and transfers.
 */
fun toTicketSegments(response: List<TicketSegmentsResponseBody>): List<TicketSegmentsDTO> {
    return response.mapNotNull { toTicketSegment(it) }
}

/**
 * Returns null for a null designator or when carrier, airlineId or number is missing.
 */
fun toOperatingCarrierDesignator(response: OperatingCarrierDesignatorResponseBody?): OperatingCarrierDesignatorDTO? {
    return when {
        isValidOperatingCarrier(response) -> OperatingCarrierDesignatorDTO(
            carrier = response!!.carrier!!,
            airlineId = response.airlineId!!,
            number = response.number!!
        )

        else -> null
    }
}

/**
 * Returns null for null equipment or when code, type or name is missing.
 */
fun toEquipment(response: EquipmentResponseBody?): EquipmentDTO? {
    return when {
        isValidEquipment(response) -> EquipmentDTO(
            code = response!!.code!!,
            type = response.type!!,
            name = response.name!!
        )

        else -> null
    }
}

/**
 * Drops stops without an airport code; an empty list stays empty.
 */
fun toTechnicalStops(response: List<TechnicalStopsResponseBody>): List<TechnicalStopsDTO> {
    return response.mapNotNull(::toTechnicalStop)
}

/**
 * The only required field is airportCode.
 */
fun toTechnicalStop(response: TechnicalStopsResponseBody): TechnicalStopsDTO? {
    return when {
        isValidTechnicalStop(response) -> TechnicalStopsDTO(airportCode = response.airportCode!!)
        else -> null
    }
}

/**
 * Drops transfers rejected by toTicketSegmentTransfer, keeping order.
 */
fun toTicketSegmentTransfers(response: List<TicketSegmentTransferResponseBody>): List<TicketSegmentTransferDTO> {
    return response.mapNotNull(::toTicketSegmentTransfer)
}

/**
 * flights is copied as given, and only the transfers list is filtered further.
 */
fun toTicketSegment(response: TicketSegmentsResponseBody): TicketSegmentsDTO? {
    return when {
        isValidTicketSegment(response) -> TicketSegmentsDTO(
            flights = response.flights!!,
            transfers = response.transfers!!.let(::toTicketSegmentTransfers)
        )

        else -> null
    }
}

/**
 * A transfer needs both flags and visa rules with required set. Because
 * isValidTicketSegmentTransfer checks the visa rules, toVisaRules is non-null at the !!. tags is
 * optional.
 */
fun toTicketSegmentTransfer(response: TicketSegmentTransferResponseBody): TicketSegmentTransferDTO? {
    return when {
        isValidTicketSegmentTransfer(response) -> TicketSegmentTransferDTO(
            nightTransfer = response.nightTransfer!!,
            recheckBaggage = response.recheckBaggage!!,
            visaRules = response.visaRules!!.let(::toVisaRules)!!,
            tags = response.tags
        )

        else -> null
    }
}

/**
 * Returns null for null rules or a missing required flag.
 */
fun toVisaRules(response: VisaRulesResponseBody?): VisaRulesDTO? {
    return when {
        isValidVisaRules(response) -> {
            VisaRulesDTO(required = response!!.required!!)
        }

        else -> null
    }
}

/**
 * All three prices must pass isValidPrice in isValidTicketProposal, so toPrice cannot return null
 * at each !!. flightTerms drops invalid entries per key. transferTerms keeps its outer list shape
 * and filters only the inner lists. minimumFare is converted only when present.
 */
internal fun toTicketProposal(response: TicketProposalsResponseBody): TicketProposalsDTO? {
    return when {
        isValidTicketProposal(response) -> TicketProposalsDTO(
            id = response.id!!,
            price = response.price!!.let(::toPrice)!!,
            pricePerPerson = response.pricePerPerson!!.let(::toPrice)!!,
            agentId = response.agentId!!,
            flightTerms = response.flightTerms!!.let(::toTicketProposalFlightTermsMap),
            transferTerms = response.transferTerms!!.let(::toTransferTermsLists),
            unifiedPrice = response.unifiedPrice!!.let(::toPrice)!!,
            fromMainAirline = response.fromMainAirline!!,
            minimumFare = response.minimumFare?.let(::toMinimumFare)
        )

        else -> null
    }
}

/**
 * Each of the six parts is optional and converted on its own; baggage and handbags share
 * toBaggage, and the four return and change rules share toTariffInfo.
 */
internal fun toMinimumFare(response: MinimumFareResponseBody): MinimumFareDTO {
    return MinimumFareDTO(
        baggage = response.baggage?.let(::toBaggage),
        handbags = response.handbags?.let(::toBaggage),
        returnBeforeFlight = response.returnBeforeFlight?.let(::toTariffInfo),
        returnAfterFlight = response.returnAfterFlight?.let(::toTariffInfo),
        changeBeforeFlight = response.changeBeforeFlight?.let(::toTariffInfo),
        changeAfterFlight = response.changeAfterFlight?.let(::toTariffInfo),
    )
}

/**
 * penalty goes through toPrice, which yields null when the penalty lacks currency or value, so an
 * incomplete penalty becomes null while available is kept.
 */
internal fun toTariffInfo(response: TariffInfoResponseBody): TariffInfoDTO {
    return TariffInfoDTO(
        available = response.available,
        penalty = response.penalty?.let(::toPrice),
    )
}

/**
 * Every measurement is copied as given, with no unit conversion or checks.
 */
internal fun toBaggage(response: BaggageResponseBody): BaggageDTO {
    return BaggageDTO(
        count = response.count,
        weight = response.weight,
        height = response.height,
        length = response.length,
        sumDimension = response.sumDimension,
        totalWeight = response.totalWeight,
        width = response.width,
    )
}

/**
 * Shared by proposal prices and tariff penalties; a null body, or a missing currency code or
 * value, gives null.
 */
fun toPrice(response: PriceResponseBody?): PriceDTO? {
    return when {
        isValidPrice(response) -> PriceDTO(
            currencyCode = response!!.currencyCode!!,
            value = response.value!!
        )

        else -> null
    }
}

/**
 * Keeps one inner list per outer element even when it becomes empty, so positions match the input:
 * [[a, bad], [bad]] gives [[a], []], where bad lacks isVirtualInterline.
 */
fun toTransferTermsLists(response: List<List<TransferTermsResponseBody>>): List<List<TransferTermsDTO>> {
    return response.map(::toTransferTermsList)
}

/**
 * Drops terms without isVirtualInterline, keeping order.
 */
fun toTransferTermsList(response: List<TransferTermsResponseBody>): List<TransferTermsDTO> {
    return response.mapNotNull(::toTransferTerms)
}

/**
 * The only required field is isVirtualInterline.
 */
fun toTransferTerms(response: TransferTermsResponseBody): TransferTermsDTO? {
    return when {
        isValidTransferTerms(response) -> TransferTermsDTO(
            isVirtualInterline = response.isVirtualInterline!!
        )

        else -> null
    }
}

/**
 * Keeps each key whose flight term passes isValidTicketProposalFlightTerm and drops the rest.
 */
internal fun toTicketProposalFlightTermsMap(response: Map<String, TicketProposalsFlightTermResponseBody>): Map<String, TicketProposalsFlightTermDTO> {
    return response.mapNotNull { (key, value) ->
        toTicketProposalFlightTerm(value)?.let { key to it }
    }.toMap()
}

/**
 * Requires fareCode, tripClass, isCharter and mergedTermsInfo. tripClass is mapped through
 * flightType, as in the search params. seatsAvailable is copied, and the optional sub-objects
 * convert only when present.
 */
internal fun toTicketProposalFlightTerm(response: TicketProposalsFlightTermResponseBody): TicketProposalsFlightTermDTO? {
    return when {
        isValidTicketProposalFlightTerm(response) -> TicketProposalsFlightTermDTO(
            fareCode = response.fareCode!!,
            tripClass = response.tripClass!!.flightType,
            seatsAvailable = response.seatsAvailable,
            marketingCarrierDesignator = response.marketingCarrierDesignator
                ?.let(::toMarketingCarrierDesignator),
            baggage = response.baggage?.let(::toBaggage),
            handbags = response.handbags?.let(::toBaggage),
            additionalTariffInfo = response.additionalTariffInfo
                ?.let(::toAdditionalTariffInfo),
            isCharter = response.isCharter!!,
            mergedTermsInfo = response.mergedTermsInfo!!.let(::toMergedTermsInfo),
        )

        else -> null
    }
}

/**
 * Each of the eight terms is optional and goes through toTermsInfo. The info object itself is
 * required by the flight-term validator.
 */
internal fun toMergedTermsInfo(response: MergedTermsInfoResponseBody): MergedTermsInfoDTO {
    return MergedTermsInfoDTO(
        seatAtRegistration = response.seatAtRegistration?.let(::toTermsInfo),
        seatAtPurchase = response.seatAtPurchase?.let(::toTermsInfo),
        returnBeforeFlight = response.returnBeforeFlight?.let(::toTermsInfo),
        returnAfterFlight = response.returnAfterFlight?.let(::toTermsInfo),
        changeBeforeFlight = response.changeBeforeFlight?.let(::toTermsInfo),
        changeAfterFlight = response.changeAfterFlight?.let(::toTermsInfo),
        baggage = response.baggage?.let(::toTermsInfo),
        handbags = response.handbags?.let(::toTermsInfo),
    )
}

/**
 * isFromConfig stays null when absent.
 */
internal fun toTermsInfo(response: TermsInfoResponseBody): TermsInfoDTO {
    return TermsInfoDTO(
        isFromConfig = response.isFromConfig?.let(::toIsFromConfig)
    )
}

/**
 * Penalty currency and value are copied as separate fields rather than built through toPrice, so
 * neither is required.
 */
internal fun toIsFromConfig(response: IsFromConfigResponseBody): IsFromConfigDTO {
    return IsFromConfigDTO(
        available = response.available,
        penaltyCurrencyCode = response.penaltyCurrencyCode,
        penaltyValue = response.penaltyValue
    )
}

/**
 * Converts the same four tariff rules as toMinimumFare and reuses toTariffInfo.
 */
internal fun toAdditionalTariffInfo(response: AdditionalTariffInfoResponseBody): AdditionalTariffInfoDTO {
    return AdditionalTariffInfoDTO(
        returnBeforeFlight = response.returnBeforeFlight?.let(::toTariffInfo),
        returnAfterFlight = response.returnAfterFlight?.let(::toTariffInfo),
        changeBeforeFlight = response.changeBeforeFlight?.let(::toTariffInfo),
        changeAfterFlight = response.changeAfterFlight?.let(::toTariffInfo),
    )
}

/**
 * Copied without a validity check, unlike the operating carrier, so any of the three fields may be
 * null.
 */
internal fun toMarketingCarrierDesignator(response: MarketingCarrierDesignatorResponseBody): MarketingCarrierDesignatorDTO {
    return MarketingCarrierDesignatorDTO(
        carrier = response.carrier,
        airlineId = response.airlineId,
        number = response.number
    )
}

/**
 * The source field name fills names, and entries with no default are dropped by toNamesMap.
 * Coordinates are checked in isValidAirport, so toSearchResultsCoordinates is non-null at the !!.
 * hasTransitZone is optional.
 */
internal fun toAirport(response: AirportsResponseBody?): AirportsDTO? {
    return when {
        isValidAirport(response) -> AirportsDTO(
            names = response!!.name!!.let(::toNamesMap),
            code = response.code!!,
            cityCode = response.cityCode!!,
            coordinates = response.coordinates!!.let(::toSearchResultsCoordinates)!!,
            hasTransitZone = response.hasTransitZone
        )

        else -> null
    }
}

/**
 * Drops entries whose name has no default and keeps the other keys.
 */
internal fun toNamesMap(response: Map<String, NameResponseBody>): Map<String, NameDTO> {
    return response.mapNotNull { (key, value) -> toName(value)?.let { key to it } }.toMap()
}

/**
 * allianceId is optional and is not checked against the alliances map.
 */
internal fun toAirline(response: AirlineResponseBody): AirlineDTO? {
    return when {
        isValidAirline(response) -> AirlineDTO(
            iata = response.iata!!,
            isLowcost = response.isLowcost!!,
            name = response.name!!.let(::toNamesMap),
            allianceId = response.allianceId
        )

        else -> null
    }

}

/**
 * Called only for badges whose type passed isKnownBadgeType in toBadges, so badgeType receives a
 * known type.
 */
internal fun toBadge(response: BadgesResponseBody): BadgesDTO {
    return BadgesDTO(
        type = response.type.badgeType,
        meta = toBadgesMeta(response.meta)
    )
}

/**
 * The source name fills names, and colors is converted unconditionally.
 */
internal fun toBadgesMeta(response: BadgesMetaResponseBody): BadgesMetaDTO {
    return BadgesMetaDTO(
        type = response.type,
        names = response.name,
        colors = toColors(response.colors)
    )
}

/**
 * Both theme colors are copied as given.
 */
fun toColors(response: ColorsResponseBody): ColorsDTO {
    return ColorsDTO(
        light = response.light,
        dark = response.dark
    )
}

/**
 * Both directions are optional; a missing departure or returns list stays null rather than
 * becoming empty.
 */
fun toSchedule(response: ScheduleResponseBody): ScheduleDTO {
    return ScheduleDTO(
        departure = response.departure?.let(::toDatetimes),
        returns = response.returns?.let(::toDatetimes)
    )
}

/**
 * Converts every entry one to one and keeps order.
 */
fun toDatetimes(response: List<DatetimeResponseBody>): List<DatetimeDTO> {
    return response.map(::toDatetime)
}

fun toDatetime(response: DatetimeResponseBody): DatetimeDTO {
    return DatetimeDTO(datetime = response.datetime!!)
}

fun toFilterBoundariesAirports(response: FilterBoundariesAirportsResponseBody): FilterBoundariesAirportsDTO {
    return FilterBoundariesAirportsDTO(
        arrival = response.arrival,
        departure = response.departure
    )
}

/**
 * arrivalDate is copied into a new map with toMap, and the three duration parts convert only when
 * present.
 */
internal fun toDepartureArrivalTime(response: DepartureArrivalTimeResponseBody): DepartureArrivalTimeDTO {
    return DepartureArrivalTimeDTO(
        arrivalDate = response.arrivalDate?.toMap<String?, String?>(),
        arrivalTime = response.arrivalTime?.let(::toDuration),
        departureTime = response.departureTime?.let(::toDuration),
        tripDuration = response.tripDuration?.let(::toTransferDuration)
    )
}

/**
 * Copies the range and bucket values unchanged.
 */
internal fun toDuration(response: DurationResponseBody): DurationDTO {
    return DurationDTO(
        min = response.min,
        max = response.max,
        buckets = response.buckets,
        bucketWidth = response.bucketWidth,
    )
}

/**
 * Code and name are required, and names with no default are removed from the name map.
 */
internal fun toCountry(response: CountriesResponseBody?): CountriesDTO? {
    return when {
        isValidCountry(response) -> CountriesDTO(
            code = response!!.code!!,
            name = response.name!!.let(::toNamesMap)
        )

        else -> null
    }
}

/**
 * All five fields are required, and airports is copied as given.
 */
internal fun toCity(response: CitiesResponseBody?): CitiesDTO? {
    return when {
        isValidCity(response) -> CitiesDTO(
            code = response!!.code!!,
            names = response.name!!.let(::toNamesMap),
            country = response.country!!,
            timezone = response.timezone!!,
            airports = response.airports!!
        )

        else -> null
    }
}

/**
 * The source id and name become allianceId and allianceName.
 */
internal fun toAlliance(response: AlliancesResponseBody?): AlliancesDTO? {
    return when {
        isValidAlliance(response) -> AlliancesDTO(
            allianceId = response!!.id!!,
            allianceName = response.name!!
        )

        else -> null
    }
}

/**
 * label is a localized names map filtered through toNamesMap.
 */
internal fun toAgent(response: AgentsResponseBody?): AgentsDTO? {
    return when {
        isValidAgent(response) -> AgentsDTO(
            id = response!!.id!!,
            gateName = response.gateName!!,
            label = response.label!!.let(::toNamesMap)
        )

        else -> null
    }
}

/**
 * Only default is required; the other forms may be null.
 */
internal fun toName(response: NameResponseBody?): NameDTO? {
    return when {
        isValidName(response) -> NameDTO(
            default = response!!.default!!,
            from = response.from,
            lookAt = response.lookAt,
            to = response.to,
            where = response.where,
            which = response.which
        )

        else -> null
    }
}

/**
 * Returns null unless both lat and lng are present.
 */
internal fun toSearchResultsCoordinates(response: SearchResultsCoordinatesResponseBody?): SearchResultsCoordinatesDTO? {
    return when {
        isValidCoordinates(response) -> SearchResultsCoordinatesDTO(
            lat = response!!.lat!!,
            lng = response.lng!!
        )

        else -> null
    }
}

/**
 * && stops at the first false, so a null response never reaches the field checks; toDirectFlight
 * and isValidDirectFlight rely on this too.
 */
internal fun isValidTickets(response: TicketsResponseBody?): Boolean {
    return response != null &&
            response.id != null &&
            response.segments != null &&
            response.proposals != null &&
            response.signature != null
}

/**
 * cheapestTicket is checked through isValidTickets, so the !! on toTicketsDto in toDirectFlight
 * holds.
 */
private fun isValidDirectFlight(response: DirectFlightsResponseBody): Boolean {
    return response.airlines != null &&
            response.cheapestTicket != null &&
            isValidTickets(response.cheapestTicket) &&
            response.groupKey != null
}

/**
 * Lists every field that toFlightLeg asserts with !!, including the nested carrier and equipment
 * checks. technicalStops must be present, but its elements are not checked here.
 */
private fun isValidFlightLeg(response: SearchResultsFlightLegsResponseBody?): Boolean {
    return response != null &&
            response.origin != null &&
            response.destination != null &&
            response.localDepartureDateTime != null &&
            response.localArrivalDateTime != null &&
            response.departureUnixTimestamp != null &&
            response.arrivalUnixTimestamp != null &&
            response.operatingCarrierDesignator != null &&
            isValidOperatingCarrier(response.operatingCarrierDesignator) &&
            response.equipment != null &&
            isValidEquipment(response.equipment) &&
            response.technicalStops != null &&
            response.signature != null
}

/**
 * allianceId is not required, and name entries are checked later by toNamesMap.
 */
private fun isValidAirline(response: AirlineResponseBody?): Boolean {
    return response != null &&
            response.iata != null && response.isLowcost != null && response.name != null
}

/**
 * isValidCoordinates also rejects null coordinates, so no separate null check is needed;
 * hasTransitZone is not required.
 */
private fun isValidAirport(response: AirportsResponseBody?): Boolean {
    return response != null &&
            response.name != null &&
            response.code != null &&
            response.cityCode != null &&
            isValidCoordinates(response.coordinates)
}

/**
 * airports must be present but may be empty.
 */
private fun isValidCity(response: CitiesResponseBody?): Boolean {
    return response != null &&
            response.code != null &&
            response.name != null &&
            response.country != null &&
            response.timezone != null &&
            response.airports != null
}

/**
 * label contents are not checked here; invalid names are filtered later.
 */
private fun isValidAgent(response: AgentsResponseBody?): Boolean {
    return response != null && response.id != null && response.gateName != null && response.label != null
}

/**
 * Matches the two fields toCountry asserts.
 */
private fun isValidCountry(response: CountriesResponseBody?): Boolean {
    return response != null &&
            response.code != null &&
            response.name != null
}

/**
 * Matches the two fields toAlliance asserts.
 */
private fun isValidAlliance(response: AlliancesResponseBody?): Boolean {
    return response != null && response.id != null && response.name != null
}

/**
 * Only default is asserted in toName.
 */
private fun isValidName(response: NameResponseBody?): Boolean {
    return response != null && response.default != null
}

/**
 * Both coordinates must be present for toSearchResultsCoordinates.
 */
private fun isValidCoordinates(response: SearchResultsCoordinatesResponseBody?): Boolean {
    return response != null && response.lat != null && response.lng != null
}

/**
 * All three fields are asserted in toOperatingCarrierDesignator.
 */
private fun isValidOperatingCarrier(response: OperatingCarrierDesignatorResponseBody?): Boolean {
    return response != null &&
            response.carrier != null &&
            response.airlineId != null &&
            response.number != null
}

/**
 * All three fields are asserted in toEquipment.
 */
private fun isValidEquipment(response: EquipmentResponseBody?): Boolean {
    return response != null &&
            response.code != null &&
            response.name != null &&
            response.type != null
}

/**
 * Accepts null, although toTechnicalStops passes only elements of a non-null list.
 */
private fun isValidTechnicalStop(response: TechnicalStopsResponseBody?): Boolean {
    return response != null && response.airportCode != null
}

/**
 * The elements of flights are not inspected.
 */
private fun isValidTicketSegment(response: TicketSegmentsResponseBody): Boolean {
    return response.flights != null && response.transfers != null
}

/**
 * Visa rules are checked in full, so toVisaRules returns non-null in toTicketSegmentTransfer.
 */
private fun isValidTicketSegmentTransfer(response: TicketSegmentTransferResponseBody): Boolean {
    return response.nightTransfer != null &&
            response.recheckBaggage != null &&
            response.visaRules != null &&
            isValidVisaRules(response.visaRules)
}

/**
 * Used both for transfers and directly by toVisaRules.
 */
private fun isValidVisaRules(response: VisaRulesResponseBody?): Boolean {
    return response != null && response.required != null
}

/**
 * Each price is checked for currency and value, not just presence, so the three toPrice calls in
 * toTicketProposal are non-null. The contents of flightTerms and transferTerms are filtered later,
 * not here.
 */
private fun isValidTicketProposal(response: TicketProposalsResponseBody?): Boolean {
    return response != null &&
            response.id != null &&
            response.price != null &&
            isValidPrice(response.price) &&
            response.pricePerPerson != null &&
            isValidPrice(response.pricePerPerson) &&
            response.flightTerms != null &&
            response.transferTerms != null &&
            response.agentId != null &&
            response.unifiedPrice != null &&
            isValidPrice(response.unifiedPrice) &&
            response.fromMainAirline != null
}

/**
 * Both currencyCode and value are needed for PriceDTO.
 */
private fun isValidPrice(response: PriceResponseBody?): Boolean {
    return response != null &&
            response.currencyCode != null &&
            response.value != null
}

/**
 * Takes a non-null body because it is reached only through toTransferTerms.
 */
private fun isValidTransferTerms(response: TransferTermsResponseBody): Boolean {
    return response.isVirtualInterline != null
}

/**
 * seatsAvailable and the optional sub-objects are not required; mergedTermsInfo is, because
 * toTicketProposalFlightTerm asserts it.
 */
private fun isValidTicketProposalFlightTerm(response: TicketProposalsFlightTermResponseBody?): Boolean {
    return response != null &&
            response.fareCode != null &&
            response.tripClass != null &&
            response.isCharter != null &&
            response.mergedTermsInfo != null
}
