/*
 * Carries the ticket purchase screen's two navigation arguments, proposalId and agentName, in and
 * out of a Bundle or a SavedStateHandle under keys of those names. Neither field has a default, so
 * each from-method throws IllegalArgumentException when either key is absent or maps to null. The
 * class is internal, so only this module can build or read it.
 */
package com.welvono.sdk.flights.ui.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

internal data class BuyTicketFragmentArgs(
    public val proposalId: String,
    public val agentName: String,
) : NavArgs {

    /**
     * Writes both keys, so fromBundle on this result succeeds and returns an equal object.
     */
    public fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("proposalId", this.proposalId)
        result.putString("agentName", this.agentName)
        return result
    }

    public fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("proposalId", this.proposalId)
        result.set("agentName", this.agentName)
        return result
    }

    public companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BuyTicketFragmentArgs {
            // Sets the loader before reading, so values in the bundle are unparceled with this
            // class's loader.
            bundle.setClassLoader(BuyTicketFragmentArgs::class.java.classLoader)
            // Missing and null get different messages, which shows whether the caller left the key
            // out or passed a null string.
            val __proposalId: String?
            if (bundle.containsKey("proposalId")) {
                __proposalId = bundle.getString("proposalId")
                if (__proposalId == null) {
                    throw IllegalArgumentException("Argument \"proposalId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"proposalId\" is missing and does not have an android:defaultValue")
            }
            val __agentName: String?
            if (bundle.containsKey("agentName")) {
                __agentName = bundle.getString("agentName")
                if (__agentName == null) {
                    throw IllegalArgumentException("Argument \"agentName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"agentName\" is missing and does not have an android:defaultValue")
            }
            // proposalId first, then agentName, matching the constructor's parameter order.
            return BuyTicketFragmentArgs(__proposalId, __agentName)
        }

        /**
         * Applies the same checks as fromBundle to a SavedStateHandle. Reads return String? from
         * the handle, so each value is checked for null before it reaches the non-null fields.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BuyTicketFragmentArgs {
            val __proposalId: String?
            if (savedStateHandle.contains("proposalId")) {
                __proposalId = savedStateHandle["proposalId"]
                if (__proposalId == null) {
                    throw IllegalArgumentException("Argument \"proposalId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"proposalId\" is missing and does not have an android:defaultValue")
            }
            val __agentName: String?
            if (savedStateHandle.contains("agentName")) {
                __agentName = savedStateHandle["agentName"]
                if (__agentName == null) {
                    throw IllegalArgumentException("Argument \"agentName\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"agentName\" is missing and does not have an android:defaultValue")
            }
            return BuyTicketFragmentArgs(__proposalId, __agentName)
        }
    }
}
