package com.welvono.sdk.flights.ui.fragments

import android.os.Bundle
import com.welvono.sdk.R
import g0.g0_2

/**
 * Only the companion factory builds actions from this class.
 */
class ToBuyTicketFragmentDirections private constructor() {
    private data class ToBuyTicketAction(
        val proposalId: String,
        val agentName: String
    ) : g0_2 {
        override fun getActionId(): Int = R.id.toBuyTicketFragment

        /**
         * Keys must match the argument names the destination reads back.
         */
        override fun getArguments(): Bundle {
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
        fun actionToBuyTicket(proposalId: String, agentName: String): g0_2 =
            ToBuyTicketAction(proposalId, agentName)
    }
}
