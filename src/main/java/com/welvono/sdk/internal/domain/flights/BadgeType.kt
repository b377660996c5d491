package com.welvono.sdk.internal.domain.flights

import androidx.annotation.Keep

/**
 * Badges a ticket may carry; type is the key the server sends. NONE stands for any other key.
 */
@Keep
enum class BadgeType(val type: String) {
    CHEAPEST("cheapest"),
    CHEAPEST_DIRECT("cheapest_direct"),
    CHEAPEST_BAGGAGE("cheapest_baggage"),
    CHEAPEST_DIRECT_BAGGAGE("cheapest_direct_baggage"),
    DIRECT_ONE("direct_one"),
    DIRECT_MANY("direct_many"),
    CONVENIENT("convenient"),
    CHEAPEST_CONVENIENT("cheapest_convenient"),
    CHEAPEST_CONVENIENT_BAGGAGE("cheapest_convenient_baggage"),
    FASTEST("fastest"),
    POPULAR("popular"),
    POPULAR_ALSO("popular_also"),
    POPULAR_DIRECT("popular_direct"),
    RECOMMENDED("recommended"),
    DEPARTURE_MORNING("departure_morning"),
    DEPARTURE_MORNING_ARRIVAL_EVENING("departure_morning_arrival_evening"),
    ARRIVAL_EVENING("arrival_evening"),
    NONE("none"),
}
