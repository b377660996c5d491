/*
 * Builds the navigation action toward R.id.toBuyTicketFragment, with a proposal id and an agent
 * name packed into a Bundle. Callers get it only through actionToBuyTicket, which returns it typed
 * as NavDirections.
 */
package com.welvono.sdk.flights.ui.fragments

import android.os.Bundle
import com.welvono.sdk.R
import androidx.navigation.NavDirections

/**
 * The private constructor leaves the companion factory as the only entry point.
 */
class ToBuyTicketFragmentDirections private constructor() {
    private data class ToBuyTicketAction(
        val proposalId: String,
        val agentName: String
    ) : NavDirections {
        override val actionId: Int get() = R.id.toBuyTicketFragment

        /**
         * A new Bundle is built on every read, so changes made to a returned Bundle are not kept.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("proposalId", this.proposalId)
            result.putString("agentName", this.agentName)
            return result
        }

        override fun toString(): String {
            return "ToBuyTicketFragment(proposalId=$proposalId, agentName=$agentName)"
        }
    }

    companion object {
        fun actionToBuyTicket(proposalId: String, agentName: String): NavDirections =
            ToBuyTicketAction(proposalId, agentName)
    }
}
