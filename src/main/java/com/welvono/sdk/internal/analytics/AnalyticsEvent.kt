/*
 * Defines a closed set of analytics events, each pairing a fixed snake_case event name with an
 * optional parameter map that is built once, at construction. Events that take arguments are
 * classes whose constructor parameters are not kept as properties. Those values are copied into
 * the map under fixed keys, so the map is the only place a consumer can read them. Events without
 * arguments are data objects that leave parameters at its default of null, so a consumer sees a
 * null map rather than an empty one. List arguments are turned into capped strings before they
 * enter the map, while other nullable arguments enter as null values under their key.
 */
package com.welvono.sdk.internal.analytics

/**
 * Sealed class для типобезопасных аналитических событий.
 *
 * Каждое событие передаёт имя и, при необходимости, параметры.
 * Для параметров событий используем snake_case.
 * Строковые представления списков обрезаются до 99 символов, если длиннее 100.
 */
sealed class AnalyticsEvent(
    val eventName: String,
    val parameters: Map<String, Any?>? = null
) {

    // ===== Search Events =====

    class SearchFlights(
        origin: String,
        destination: String,
        leaveDate: String,
        returnDate: String,
        passengersAdultsCount: Int,
        passengersChildrenCount: Int,
        passengersInfantsCount: Int,
        tripClass: String,
    ) : AnalyticsEvent(
        eventName = "search_flights",
        parameters = mapOf(
            "origin" to origin,
            "destination" to destination,
            "leave_date" to leaveDate,
            "return_date" to returnDate,
            "passengers_adults_count" to passengersAdultsCount,
            "passengers_children_count" to passengersChildrenCount,
            "passengers_infants_count" to passengersInfantsCount,
            "trip_class" to tripClass
        )
    )

    /**
     * Uses the flights_search_id key that BuyTicket also uses, so the search identifier appears
     * under one name in both events.
     */
    class SearchFlightsResults(
        flightsSearchId: String,
        ticketsCount: Int,
    ) : AnalyticsEvent(
        eventName = "search_flights_results",
        parameters = mapOf(
            "flights_search_id" to flightsSearchId,
            "tickets_count" to ticketsCount
        )
    )

    /**
     * Both dates are nullable, and a null date still enters the map: mapOf keeps the key with a
     * null value rather than dropping it, so the map always holds all four keys.
     */
    class SearchFromPriceChart(
        leaveDate: String?,
        returnDate: String?,
        directFlightsOnly: Boolean,
        baggageIncluded: Boolean,
    ) : AnalyticsEvent(
        eventName = "search_from_price_chart",
        parameters = mapOf(
            "leave_date" to leaveDate,
            "return_date" to returnDate,
            "direct_flights_only" to directFlightsOnly,
            "baggage_included" to baggageIncluded
        )
    )

    // ===== Country & Currency Events =====

    class SelectCountry(
        countryName: String,
    ) : AnalyticsEvent(
        eventName = "select_country",
        parameters = mapOf("country_name" to countryName)
    )

    /**
     * The currency code is stored exactly as passed; nothing here checks its case, length or
     * format.
     */
    class SelectCurrency(
        currencyCode: String,
    ) : AnalyticsEvent(
        eventName = "select_currency",
        parameters = mapOf("currency_code" to currencyCode)
    )

    // ===== Flight Search Screen Events =====

    class SelectOrigin(
        originPlace: String,
    ) : AnalyticsEvent(
        eventName = "select_origin",
        parameters = mapOf("origin_place" to originPlace)
    )

    /**
     * Mirrors SelectOrigin with a destination_place key; the place string goes in unchanged.
     */
    class SelectDestination(
        destinationPlace: String,
    ) : AnalyticsEvent(
        eventName = "select_destination",
        parameters = mapOf("destination_place" to destinationPlace)
    )

    /**
     * The date is an already formatted String, so its format is whatever the caller produced; the
     * same leave_date key appears in SearchFlights, SearchFromPriceChart and BuyTicket.
     */
    class SelectLeaveDate(
        leaveDate: String,
    ) : AnalyticsEvent(
        eventName = "select_leave_date",
        parameters = mapOf("leave_date" to leaveDate)
    )

    /**
     * Takes a non-null return date, unlike SearchFromPriceChart, where the return date may be
     * null.
     */
    class SelectReturnDate(
        returnDate: String,
    ) : AnalyticsEvent(
        eventName = "select_return_date",
        parameters = mapOf("return_date" to returnDate)
    )

    /**
     * Sends the same four passenger and class keys as SearchFlights, with the same names and
     * types, so values from the two events line up under one set of keys.
     */
    class SelectPassengers(
        passengersAdultsCount: Int,
        passengersChildrenCount: Int,
        passengersInfantsCount: Int,
        tripClass: String,
    ) : AnalyticsEvent(
        eventName = "select_passengers",
        parameters = mapOf(
            "passengers_adults_count" to passengersAdultsCount,
            "passengers_children_count" to passengersChildrenCount,
            "passengers_infants_count" to passengersInfantsCount,
            "trip_class" to tripClass
        )
    )

    // ===== Ticket Events =====

    class OpenTicketScreen(
        ticketId: String,
        ticketPrice: String,
        ticketCurrency: String,
        ticketOrigin: String,
        ticketDestination: String,
        transfersCount: Int,
        tripDuration: Int,
        baggageIncluded: Boolean,
        ticketLeaveTripDuration: Int?,
        ticketReturnTripDuration: Int?,
    ) : AnalyticsEvent(
        eventName = "open_ticket_screen",
        parameters = mapOf(
            "ticket_id" to ticketId,
            "ticket_price" to ticketPrice,
            "ticket_currency" to ticketCurrency,
            "ticket_origin" to ticketOrigin,
            "ticket_destination" to ticketDestination,
            "transfers_count" to transfersCount,
            "trip_duration" to tripDuration,
            "baggage_included" to baggageIncluded,
            "ticket_leave_trip_duration" to ticketLeaveTripDuration,
            "ticket_return_trip_duration" to ticketReturnTripDuration
        )
    )

    /**
     * As a data object this is one shared instance with a null parameter map, and its generated
     * toString yields the bare name ShareTicket.
     */
    data object ShareTicket : AnalyticsEvent(eventName = "share_ticket")

    /**
     * Carries no parameters; only the event name separates it from ShareTicket and
     * ShareTicketDeeplink.
     */
    data object OpenTicketShareScreen : AnalyticsEvent(eventName = "open_ticket_share_screen")

    /**
     * Another parameterless data object, compared by identity, so every send of it is the same
     * instance.
     */
    data object ShareTicketDeeplink : AnalyticsEvent(eventName = "share_ticket_deeplink")

    // ===== Flights List Screen Events =====

    data object OpenFlightsCalendar : AnalyticsEvent(eventName = "open_flights_calendar")

    /**
     * Sends only the screen-open event name; the filters chosen on that screen arrive later
     * through FilterFlights.
     */
    data object OpenFlightsFilterScreen : AnalyticsEvent(eventName = "open_flights_filter_screen")

    /**
     * Every argument is nullable. Scalar arguments enter the map as they are, null included, while
     * the five list arguments are first turned into text with toString and then capped. A null
     * list becomes the string "null" and an empty list becomes "[]", so the list keys never hold a
     * null value, even though the scalar keys can.
     */
    class FilterFlights(
        transfersCount: Int?,
        transfersDuration: Double?,
        transfersAirports: List<String>?,
        withoutAirportChange: Boolean?,
        withoutNightTransfers: Boolean?,
        leaveMinDepartureTime: String?,
        leaveMaxDepartureTime: String?,
        leaveMinArrivalTime: String?,
        leaveMaxArrivalTime: String?,
        leaveTripDuration: Int?,
        returnMinDepartureTime: String?,
        returnMaxDepartureTime: String?,
        returnMinArrivalTime: String?,
        returnMaxArrivalTime: String?,
        returnTripDuration: Int?,
        baggageIncluded: Boolean?,
        maxPrice: Double?,
        maxPriceCurrency: String?,
        airportsDeparture: List<String>?,
        airportsArrival: List<String>?,
        airlines: List<String>?,
        agents: List<String>?,
    ) : AnalyticsEvent(
        eventName = "filter_flights",
        parameters = mapOf(
            "transfers_count" to transfersCount,
            "transfers_duration" to transfersDuration,
            "transfers_airports" to transfersAirports.toString().let { if (it.length > 100) it.substring(0, 99) else it },
            "without_airport_change" to withoutAirportChange,
            "without_night_transfers" to withoutNightTransfers,
            "leave_min_departure_time" to leaveMinDepartureTime,
            "leave_max_departure_time" to leaveMaxDepartureTime,
            "leave_min_arrival_time" to leaveMinArrivalTime,
            "leave_max_arrival_time" to leaveMaxArrivalTime,
            "leave_trip_duration" to leaveTripDuration,
            "return_min_departure_time" to returnMinDepartureTime,
            "return_max_departure_time" to returnMaxDepartureTime,
            "return_min_arrival_time" to returnMinArrivalTime,
            "return_max_arrival_time" to returnMaxArrivalTime,
            "return_trip_duration" to returnTripDuration,
            "baggage_included" to baggageIncluded,
            "max_price" to maxPrice,
            "max_price_currency" to maxPriceCurrency,
            "airports_departure" to airportsDeparture.toString().let { if (it.length > 100) it.substring(0, 99) else it },
            "airports_arrival" to airportsArrival.toString().let { if (it.length > 100) it.substring(0, 99) else it },
            "airlines" to airlines.toString().let { if (it.length > 100) it.substring(0, 99) else it },
            "agents" to agents.toString().let { if (it.length > 100) it.substring(0, 99) else it }
        )
    ) {
        // A call that uses the argument names below reaches this operator rather than the
        // constructor. The result is an ordinary FilterFlights built by the primary constructor,
        // so the same list capping and null handling apply.
        companion object {
            /**
             * The same event under the names the filter mapper (buildFlightFilter) uses; each
             * argument fills the parameter at the same position.
             */
            operator fun invoke(
                maxTransferCount: Int?,
                maxTransferDurationHours: Double?,
                ticketClasses: List<String>?,
                isRefundable: Boolean?,
                isExchangeable: Boolean?,
                departureTimeRangeStart: String?,
                departureTimeRangeEnd: String?,
                arrivalTimeRangeStart: String?,
                arrivalTimeRangeEnd: String?,
                leaveTripDurationHours: Int?,
                returnDepartureTimeRangeStart: String?,
                returnDepartureTimeRangeEnd: String?,
                returnArrivalTimeRangeStart: String?,
                returnArrivalTimeRangeEnd: String?,
                returnTripDurationHours: Int?,
                showBaggageOnly: Boolean?,
                maxPrice: Double?,
                currencyCode: String?,
                stopsCodes: List<String>?,
                returnStopsCodes: List<String>?,
                airlineNames: List<String>?,
                bookingProviders: List<String>?,
            ): FilterFlights = FilterFlights(
                maxTransferCount, maxTransferDurationHours, ticketClasses, isRefundable, isExchangeable,
                departureTimeRangeStart, departureTimeRangeEnd, arrivalTimeRangeStart, arrivalTimeRangeEnd,
                leaveTripDurationHours, returnDepartureTimeRangeStart, returnDepartureTimeRangeEnd,
                returnArrivalTimeRangeStart, returnArrivalTimeRangeEnd, returnTripDurationHours, showBaggageOnly,
                maxPrice, currencyCode, stopsCodes, returnStopsCodes, airlineNames, bookingProviders,
            )
        }
    }

    /**
     * Carries no parameters, so only the event name separates it from FlightsPricesAllPassengers.
     */
    data object FlightsPricesOnePassenger : AnalyticsEvent(eventName = "flights_prices_one_passenger")

    /**
     * Counterpart of FlightsPricesOnePassenger, again with a null parameter map.
     */
    data object FlightsPricesAllPassengers : AnalyticsEvent(eventName = "flights_prices_all_passengers")

    /**
     * The price is a String rather than a number, so any formatting is fixed by the caller before
     * the event is built; the currency is a separate key.
     */
    class DirectFlightLeaveTimeSelection(
        leaveTime: String,
        leavePrice: String,
        leaveCurrency: String,
    ) : AnalyticsEvent(
        eventName = "direct_flight_leave_time_selection",
        parameters = mapOf(
            "leave_time" to leaveTime,
            "leave_price" to leavePrice,
            "leave_currency" to leaveCurrency
        )
    )

    /**
     * Same shape as DirectFlightLeaveTimeSelection, with return_ prefixed keys instead of leave_
     * ones.
     */
    class DirectFlightReturnTimeSelection(
        returnTime: String,
        returnPrice: String,
        returnCurrency: String,
    ) : AnalyticsEvent(
        eventName = "direct_flight_return_time_selection",
        parameters = mapOf(
            "return_time" to returnTime,
            "return_price" to returnPrice,
            "return_currency" to returnCurrency
        )
    )

    /**
     * Parameterless: no time, price or currency is attached when this selection is sent.
     */
    data object DirectFlightUnavailableSelection : AnalyticsEvent(eventName = "direct_flight_unavailable_selection")

    // ===== Ticket Proposals Screen Events =====

    data object OpenPricesView : AnalyticsEvent(eventName = "open_prices_view")

    /**
     * Opening the chart sends only this name; a search started from it is reported by
     * SearchFromPriceChart with its own parameters.
     */
    data object OpenPriceChart : AnalyticsEvent(eventName = "open_price_chart")

    /**
     * Sends no flag value; the event name alone marks the action, unlike the baggage_included key
     * that other events carry as a Boolean.
     */
    data object ProposalsBaggageIncluded : AnalyticsEvent(eventName = "proposals_baggage_included")

    /**
     * All nine arguments are non-null, so every key in this map always holds a value. The purchase
     * price is a String, like the ticket and direct-flight prices elsewhere in this class.
     */
    class BuyTicket(
        flightAgent: String,
        flightsSearchId: String,
        origin: String,
        destination: String,
        leaveDate: String,
        returnDate: String,
        purchasePrice: String,
        purchaseCurrency: String,
        baggageIncluded: Boolean,
    ) : AnalyticsEvent(
        eventName = "buy_ticket",
        parameters = mapOf(
            "flight_agent" to flightAgent,
            "flights_search_id" to flightsSearchId,
            "origin" to origin,
            "destination" to destination,
            "leave_date" to leaveDate,
            "return_date" to returnDate,
            "purchase_price" to purchasePrice,
            "purchase_currency" to purchaseCurrency,
            "baggage_included" to baggageIncluded
        )
    )

    /**
     * Uses saved_ prefixed keys instead of the origin and leave_date keys of SearchFlights, so the
     * two events never share parameter names even when they describe the same route.
     */
    class SaveFlightsSearch(
        savedOrigin: String,
        savedDestination: String,
        savedLeaveDate: String,
        savedReturnDate: String,
    ) : AnalyticsEvent(
        eventName = "save_flights_search",
        parameters = mapOf(
            "saved_origin" to savedOrigin,
            "saved_destination" to savedDestination,
            "saved_leave_date" to savedLeaveDate,
            "saved_return_date" to savedReturnDate
        )
    )

    /**
     * Parameterless open event for the proposals screen, whose later actions include BuyTicket and
     * SaveFlightsSearch.
     */
    data object OpenTicketProposals : AnalyticsEvent(eventName = "open_ticket_proposals")

    // ===== Filter Screen Additional Events =====

    class FilterFlightsAgents(
        agentId: List<String>?,
        agentName: List<String>?,
    ) : AnalyticsEvent(
        eventName = "filter_flights_agents",
        parameters = mapOf(
            "agent_id" to agentId.toString().let { if (it.length > 100) it.substring(0, 99) else it },
            "agent_name" to agentName.toString().let { if (it.length > 100) it.substring(0, 99) else it }
        )
    )

    /**
     * Same capping rule as FilterFlightsAgents; a null code list arrives as the string "null", not
     * as a missing or null entry.
     */
    class FilterAirlines(
        airlineIata: List<String>?,
        airlineName: List<String>?,
    ) : AnalyticsEvent(
        eventName = "filter_airlines",
        parameters = mapOf(
            "airline_iata" to airlineIata.toString().let { if (it.length > 100) it.substring(0, 99) else it },
            "airline_name" to airlineName.toString().let { if (it.length > 100) it.substring(0, 99) else it }
        )
    )

    /**
     * Codes and names are separate lists capped separately, so after a cut their items may no
     * longer pair up one to one.
     */
    class FilterAirports(
        airportIata: List<String>?,
        airportName: List<String>?,
    ) : AnalyticsEvent(
        eventName = "filter_airports",
        parameters = mapOf(
            "airport_iata" to airportIata.toString().let { if (it.length > 100) it.substring(0, 99) else it },
            "airport_name" to airportName.toString().let { if (it.length > 100) it.substring(0, 99) else it }
        )
    )

    // ===== Insights Events =====

    data object OpenRegionalSettings : AnalyticsEvent(eventName = "open_regional_settings")

    /**
     * Parameterless; the code a user then picks is reported through SelectCurrency.
     */
    data object OpenAllCurrencies : AnalyticsEvent(eventName = "open_all_currencies")

    /**
     * Parameterless; the country a user then picks is reported through SelectCountry with its
     * name.
     */
    data object OpenCountries : AnalyticsEvent(eventName = "open_countries")

    /**
     * Only the tap is recorded; nothing about what follows it is attached.
     */
    data object TapRateApp : AnalyticsEvent(eventName = "tap_rate_app")

    /**
     * Only the tap is recorded; no share target or result is attached.
     */
    data object TapShareApp : AnalyticsEvent(eventName = "tap_share_app")

    /**
     * Parameterless tap event with a null parameter map.
     */
    data object TapFeedback : AnalyticsEvent(eventName = "tap_feedback")

    /**
     * Parameterless tap event; the event name is the only data sent.
     */
    data object TapConfidentiality : AnalyticsEvent(eventName = "tap_confidentiality")

    // ===== Flight Details Events =====

    data object OpenFavoriteFlights : AnalyticsEvent(eventName = "open_favourite_flights")

    // ===== Profile Events =====

    data object OpenFavourites : AnalyticsEvent(eventName = "open_favourites")

    /**
     * Parameterless screen-open event.
     */
    data object OpenInformation : AnalyticsEvent(eventName = "open_information")

    /**
     * Parameterless screen-open event, sent as a single shared data object instance.
     */
    data object OpenAboutApp : AnalyticsEvent(eventName = "open_about_app")

    // ===== Search Form Events =====

    data object OpenFlights : AnalyticsEvent(eventName = "open_flights")

    /**
     * Opening the picker sends only this name; the chosen place is reported through SelectOrigin.
     */
    data object OpenOriginSelection : AnalyticsEvent(eventName = "open_origin_selection")

    /**
     * Opening the picker sends only this name; the chosen place is reported through
     * SelectDestination.
     */
    data object OpenDestinationSelection : AnalyticsEvent(eventName = "open_destination_selection")

    /**
     * Parameterless; the chosen currency is reported through SelectCurrency.
     */
    data object OpenCurrencies : AnalyticsEvent(eventName = "open_currencies")

    /**
     * Parameterless; the chosen counts and class are reported through SelectPassengers.
     */
    data object OpenPassengersSelection : AnalyticsEvent(eventName = "open_passengers_selection")

    /**
     * The event name spells favourite with a u while the class name does not; consumers see only
     * the event name string, never the class name.
     */
    data object DeleteFavoriteFlightSearch : AnalyticsEvent(eventName = "delete_favourite_flights_search")

    // ===== Review Events =====

    data object ShowReviewRequest : AnalyticsEvent(eventName = "show_review_request")

}
