package data

import app.flights.BuyTicketLinkDTO

/** The booking redirect of a proposal, asked only when the device is online (BuyTicketUseCaseImpl). */
internal interface ConnectivityMonitor {

    /** Whether the device has a connected network now. */
    fun isConnected(): Boolean

    /**
     * The seller's page for proposal [proposalId] of agent [agentName]. Fails with
     * network.NetworkError.NoInternet when offline.
     */
    suspend fun getBuyLink(agentName: String, proposalId: String): Result<BuyTicketLinkDTO>
}
