/*
 * Recognises badge identifiers in strings. One check compares against each enum entry's type
 * value, and the other maps known literals to enum entries, falling back to NONE.
 */
package app.flights

import com.welvono.sdk.internal.domain.flights.BadgeType

/**
 * The comparison ignores case, so "CHEAPEST" counts as known if an entry's type is "cheapest".
 */
fun String?.isKnownBadgeType(): Boolean {
    return BadgeType.values().any { it.type.equals(this, true) }
}
/**
 * Matching here is exact and case-sensitive, so "Cheapest" or an unlisted string yields
 * BadgeType.NONE.
 */
inline val String.badgeType: BadgeType
    get() = when (this) {
        "cheapest" -> BadgeType.CHEAPEST
        "cheapest_direct" -> BadgeType.CHEAPEST_DIRECT
        "cheapest_baggage" -> BadgeType.CHEAPEST_BAGGAGE
        "cheapest_direct_baggage" -> BadgeType.CHEAPEST_DIRECT_BAGGAGE
        "direct_one" -> BadgeType.DIRECT_ONE
        "direct_many" -> BadgeType.DIRECT_MANY
        "convenient" -> BadgeType.CONVENIENT
        "cheapest_convenient" -> BadgeType.CHEAPEST_CONVENIENT
        "cheapest_convenient_baggage" -> BadgeType.CHEAPEST_CONVENIENT_BAGGAGE
        "fastest" -> BadgeType.FASTEST
        "popular" -> BadgeType.POPULAR
        "popular_also" -> BadgeType.POPULAR_ALSO
        "popular_direct" -> BadgeType.POPULAR_DIRECT
        "recommended" -> BadgeType.RECOMMENDED
        "departure_morning" -> BadgeType.DEPARTURE_MORNING
        "departure_morning_arrival_evening" -> BadgeType.DEPARTURE_MORNING_ARRIVAL_EVENING
        "arrival_evening" -> BadgeType.ARRIVAL_EVENING
        else -> BadgeType.NONE
    }
