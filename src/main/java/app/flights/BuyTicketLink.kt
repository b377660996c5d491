/*
 * Describes a ticket purchase request: URL, method, parameters and expiry.
 */
package app.flights

data class BuyTicketLinkDTO(
    val url: String,
    val method: String,
    val params: Map<String, String>,
    val expireAt: Long,
)
