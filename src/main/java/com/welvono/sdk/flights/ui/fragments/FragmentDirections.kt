/*
 * Builds navigation requests for five destinations. Each public factory in the companion wraps its
 * parameters in a private data class that implements NavDirections, which pairs a navigation
 * action id with a Bundle of arguments. The navigation controller reads actionId to pick the route
 * and arguments to hand values to the destination. The Bundle keys written here must therefore
 * match the names the receiving screen reads.
 */
package com.welvono.sdk.flights.ui.fragments

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import com.welvono.sdk.R
import androidx.navigation.NavDirections
import java.io.Serializable

/**
 * The private constructor leaves the companion factories as the only way to obtain directions.
 * They return the NavDirections interface, so callers never see the concrete classes.
 */
class FragmentDirections private constructor() {
    /**
     * As a data class, two directions with the same field values compare equal.
     */
    private data class ToBuyTicketFragment(
        val proposalId: String,
        val agentName: String
    ) : NavDirections {
        override val actionId: Int = R.id.toBuyTicketFragment

        /**
         * The getter builds a fresh Bundle on every access, so changes a caller makes to one
         * returned Bundle do not show up in later reads.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("proposalId", this.proposalId)
                result.putString("agentName", this.agentName)
                return result
            }
    }

    private data class ToSmallInfoFragment(
        val title: String,
        val subtitle: String,
        val icon: Int
    ) : NavDirections {
        override val actionId: Int = R.id.toSmallInfoFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("title", this.title)
                result.putString("subtitle", this.subtitle)
                result.putInt("icon", this.icon)
                return result
            }
    }

    private data class ToSellersFragment(
        val ticketId: String,
        val isCheapest: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.toSellersFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("ticketId", this.ticketId)
                result.putBoolean("isCheapest", this.isCheapest)
                return result
            }
    }

    /**
     * The five numbered subtitles are optional and default to empty strings.
     */
    private data class ToBigInfoFragment(
        val title: String,
        val img: Int,
        val subtitle: String,
        val withLastParagraph: Boolean,
        val subtitle1: String = "",
        val subtitle2: String = "",
        val subtitle3: String = "",
        val subtitle4: String = "",
        val subtitle5: String = ""
    ) : NavDirections {
        override val actionId: Int = R.id.toBigInfoFragment

        /**
         * Every key, including all five numbered subtitles, is written whether or not the caller
         * supplied it. For example, actionToBigInfoFragment("T", img, "S", true) yields subtitle1
         * through subtitle5 as empty strings, so the receiver always finds those keys.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("title", this.title)
                result.putInt("img", this.img)
                result.putString("subtitle1", this.subtitle1)
                result.putString("subtitle2", this.subtitle2)
                result.putString("subtitle3", this.subtitle3)
                result.putString("subtitle4", this.subtitle4)
                result.putString("subtitle5", this.subtitle5)
                result.putString("subtitle", this.subtitle)
                result.putBoolean("withLastParagraph", this.withLastParagraph)
                return result
            }
    }

    private data class ToShareDialog(
        val bitmap: Uri,
        val link: String?
    ) : NavDirections {
        override val actionId: Int = R.id.toShareDialog

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // android.net.Uri implements Parcelable, so this first branch is the one taken and
                // the Uri is stored as a parcelable under the key "bitmap".
                if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                    result.putParcelable("bitmap", this.bitmap as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                    result.putSerializable("bitmap", this.bitmap as Serializable)
                } else {
                    throw UnsupportedOperationException("${Uri::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }

                // link is nullable, and a null is stored under "link" as a null entry rather than
                // leaving the key out.
                result.putString("link", this.link)
                return result
            }
    }

    /**
     * Each factory forwards its parameters unchanged to the matching private class.
     */
    companion object {
        fun actionToBuyTicketFragment(proposalId: String, agentName: String): NavDirections =
            ToBuyTicketFragment(proposalId, agentName)

        fun actionToSmallInfoFragment(
            title: String,
            subtitle: String,
            icon: Int
        ): NavDirections =
            ToSmallInfoFragment(title, subtitle, icon)

        fun actionToSellersFragment(ticketId: String, isCheapest: Boolean): NavDirections =
            ToSellersFragment(ticketId, isCheapest)

        /**
         * The defaults mirror the data class, so callers can name only the subtitles they need.
         */
        fun actionToBigInfoFragment(
            title: String,
            img: Int,
            subtitle: String,
            withLastParagraph: Boolean,
            subtitle1: String = "",
            subtitle2: String = "",
            subtitle3: String = "",
            subtitle4: String = "",
            subtitle5: String = ""
        ): NavDirections =
            ToBigInfoFragment(title, img, subtitle, withLastParagraph, subtitle1, subtitle2, subtitle3, subtitle4, subtitle5)

        fun actionToShareDialog(bitmap: Uri, link: String?): NavDirections =
            ToShareDialog(bitmap, link)
    }
}
