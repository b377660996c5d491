/*
 * Holds the three arguments a ticket card screen needs and converts them to and from a Bundle or a
 * SavedStateHandle. The to-methods write the same three keys that the matching from-methods read
 * back, so fromBundle(args.toBundle()) yields an object equal to args. The from-methods throw
 * IllegalArgumentException when a key is absent or when a value that must be non-null is null.
 */
package com.welvono.sdk.flights.ui.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class TicketCardFragmentArgs(
    val ticketId: String,
    val isCheapest: Boolean,
    val priceForAll: String
) : NavArgs {
    /**
     * These keys must stay identical to those read in fromBundle. The labelled this reaches the
     * data class fields rather than the Bundle being built.
     */
    fun toBundle(): Bundle = Bundle().apply {
        putString("ticketId", this@TicketCardFragmentArgs.ticketId)
        putBoolean("isCheapest", this@TicketCardFragmentArgs.isCheapest)
        putString("priceForAll", this@TicketCardFragmentArgs.priceForAll)
    }

    /**
     * Writes the same keys as toBundle, so either container can restore the args through its
     * matching from-method.
     */
    fun toSavedStateHandle(): SavedStateHandle = SavedStateHandle().apply {
        this["ticketId"] = this@TicketCardFragmentArgs.ticketId
        this["isCheapest"] = this@TicketCardFragmentArgs.isCheapest
        this["priceForAll"] = this@TicketCardFragmentArgs.priceForAll
    }

    companion object {
        /**
         * JvmStatic lets Java callers write TicketCardFragmentArgs.fromBundle(bundle) without
         * going through Companion.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): TicketCardFragmentArgs {
            // The class loader is set before any value is read, because the Bundle uses it when
            // unparcelling its contents.
            bundle.classLoader = TicketCardFragmentArgs::class.java.classLoader
            // A missing key and a key present with a null value are both rejected, each with its
            // own message.
            val ticketId: String?
            if (bundle.containsKey("ticketId")) {
                ticketId = bundle.getString("ticketId")
                if (ticketId == null) {
                    throw IllegalArgumentException("Argument \"ticketId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"ticketId\" is missing and does not have an android:defaultValue")
            }
            // containsKey is checked first because getBoolean returns false for a missing key.
            // Without the check, a missing flag would silently read as isCheapest = false.
            val isCheapest: Boolean = if (bundle.containsKey("isCheapest")) {
                bundle.getBoolean("isCheapest")
            } else {
                throw IllegalArgumentException("Required argument \"isCheapest\" is missing and does not have an android:defaultValue")
            }
            val priceForAll: String?
            if (bundle.containsKey("priceForAll")) {
                priceForAll = bundle.getString("priceForAll")
                if (priceForAll == null) {
                    throw IllegalArgumentException("Argument \"priceForAll\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"priceForAll\" is missing and does not have an android:defaultValue")
            }
            return TicketCardFragmentArgs(
                ticketId = ticketId,
                isCheapest = isCheapest,
                priceForAll = priceForAll
            )
        }

        /**
         * Unlike fromBundle, no class loader is set here; values are read directly from the
         * handle.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TicketCardFragmentArgs {
            val ticketId: String?
            if (savedStateHandle.contains("ticketId")) {
                ticketId = savedStateHandle["ticketId"]
                if (ticketId == null) {
                    throw IllegalArgumentException("Argument \"ticketId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"ticketId\" is missing and does not have an android:defaultValue")
            }
            // Declared as Boolean? because the handle's get returns null for a stored null. That
            // null is rejected, since the field is a plain Boolean.
            val isCheapest: Boolean?
            if (savedStateHandle.contains("isCheapest")) {
                isCheapest = savedStateHandle["isCheapest"]
                if (isCheapest == null) {
                    throw IllegalArgumentException("Argument \"isCheapest\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"isCheapest\" is missing and does not have an android:defaultValue")
            }
            val priceForAll: String?
            if (savedStateHandle.contains("priceForAll")) {
                priceForAll = savedStateHandle["priceForAll"]
                if (priceForAll == null) {
                    throw IllegalArgumentException("Argument \"priceForAll\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"priceForAll\" is missing and does not have an android:defaultValue")
            }
            // Reached only after all three values pass their checks, so smart casts hand the
            // constructor non-null values.
            return TicketCardFragmentArgs(
                ticketId = ticketId,
                isCheapest = isCheapest,
                priceForAll = priceForAll
            )
        }
    }
}
