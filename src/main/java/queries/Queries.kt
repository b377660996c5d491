package queries

/**
 * Query texts for the prices API (calendar and price chart) and for the ticket schedule API. Each
 * API takes `{"query": "<text>"}`; the text is a GraphQL-like document:
 * `{ query0: prices_one_way(origin: "MOW", ...) { departure_at value currency } query1: ... }`.
 * Each aliased field is answered under `data.<alias>`, so the aliases (query0, query1, ...) must
 * be unique within one document.
 */

/**
 * Prices of one-way flights from [origin] to [destination], one per departure day between
 * [departStart] and [departEnd] (yyyy-MM-dd, inclusive), answered as `[{departure_at, value,
 * currency}]` under `query<index>`. A null [currency] leaves the server's default currency.
 */
fun oneWayQuery(
    index: Int,
    origin: String,
    destination: String,
    departStart: String,
    departEnd: String,
    currency: String?,
    roundTrip: Boolean,
    returnOnly: Boolean,
): String = "query$index: prices_one_way(" +
    "origin: ${quote(origin)}, " +
    "destination: ${quote(destination)}, " +
    "depart_start: ${quote(departStart)}, " +
    "depart_end: ${quote(departEnd)}, " +
    "currency: ${quote(currency?.lowercase())}, " +
    "round_trip: $roundTrip, " +
    "return_only: $returnOnly" +
    ") { departure_at value currency }"

/**
 * Prices of round trips from [origin] to [destination]: departure between [departStart] and
 * [departEnd], return between [returnStart] and [returnEnd] (yyyy-MM-dd, inclusive). The answer
 * is paged: at most [limit] entries starting at [offset]. Each entry carries its segments; the
 * first segment is the outbound flight and the second the return, each with its departure and
 * its flight legs.
 */
fun roundTripQuery(
    index: Int,
    origin: String,
    destination: String,
    departStart: String,
    departEnd: String,
    returnStart: String,
    returnEnd: String,
    currency: String?,
    offset: Int,
    limit: Int,
    roundTrip: Boolean,
    returnOnly: Boolean,
): String = "query$index: prices_round_trip(" +
    "origin: ${quote(origin)}, " +
    "destination: ${quote(destination)}, " +
    "depart_start: ${quote(departStart)}, " +
    "depart_end: ${quote(departEnd)}, " +
    "return_start: ${quote(returnStart)}, " +
    "return_end: ${quote(returnEnd)}, " +
    "currency: ${quote(currency?.lowercase())}, " +
    "offset: $offset, " +
    "limit: $limit, " +
    "round_trip: $roundTrip, " +
    "return_only: $returnOnly" +
    ") { departure_at value currency segments { departure_at flight_legs { origin destination } } }"

/**
 * Puts aliased queries into one document, e.g. ["query0: a { x }", "query1: b { x }"] gives
 * "{ query0: a { x } query1: b { x } }".
 */
fun join(queries: List<String>): String = queries.joinToString(separator = " ", prefix = "{ ", postfix = " }")

/**
 * The direct-flight schedule of one ticket of search [searchId]: the dates the same flight also
 * flies on, each with its price difference. [filters] is the results filter as an object literal
 * (`{ transfersCount: [ 0 ] }`) and goes into the text unquoted. [pricingSourceId] is the chosen
 * ticket's signature, [groupKey] the direct-flight group it belongs to (null when unknown), and
 * [hasAirport] tells whether the search named an airport instead of a city.
 */
fun buildTicketQuery(
    searchId: String,
    locale: String,
    market: String,
    filters: String,
    pricingSourceId: String,
    groupKey: String?,
    hasAirport: Boolean,
): String {
    val schedule = "datetime priceDiff { currencyCode value } signature isAvailable isCurrent"
    return "{ search(" +
        "search_id: ${quote(searchId)}, " +
        "locale: ${quote(locale)}, " +
        "market: ${quote(market)}, " +
        "filters: $filters, " +
        "pricing_source_id: ${quote(pricingSourceId)}, " +
        "group_key: ${quote(groupKey)}, " +
        "has_airport: $hasAirport" +
        ") { ticket { directFlightsSchedule { departures { $schedule } returns { $schedule } } " +
        "signature groupCarriers } } }"
}

/**
 * A string argument in double quotes, with backslashes and quotes escaped; null stays `null`.
 */
private fun quote(value: String?): String =
    if (value == null) "null" else "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\""
