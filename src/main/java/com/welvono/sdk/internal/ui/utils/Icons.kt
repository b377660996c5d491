/*
 * Maps named icons to drawable resource ids. SdkIcon holds one id and returns it under several
 * property and function names. TabIcon wraps an SdkIcon instead, so its id sits one level deeper.
 * The holder objects only group these singletons by the screen that uses them.
 */
package com.welvono.sdk.internal.ui.utils

import androidx.annotation.DrawableRes
import com.welvono.sdk.R

/** One icon of the SDK: a drawable id, readable under each of the names the screens use. */
open class SdkIcon(@DrawableRes val resId: Int) {
    @get:DrawableRes val icon: Int get() = resId
    @get:DrawableRes val iconRes: Int get() = resId
    @get:DrawableRes val iconId: Int get() = resId
    @get:DrawableRes val drawableRes: Int get() = resId

    /**
     * These are function forms of the same id. resId() may share the property's name because
     * Kotlin tells a call apart from a property read.
     */
    @DrawableRes fun resId(): Int = resId
    @DrawableRes fun drawableRes(): Int = resId
    @DrawableRes fun getDrawableIcon(): Int = resId
}

/** An icon reached through [icon], as the airport rows read it. */
open class TabIcon(@DrawableRes resId: Int) {
    val icon: SdkIcon = SdkIcon(resId)
}

/** The icons of the flight screens and their rows. */
object TabIconIds {
    /**
     * Each nested object is one shared SdkIcon, read as, for example, TabIconIds.Info.resId.
     */
    object Primary : SdkIcon(R.drawable.ta_icon_price_chart)
    object FilterOff : SdkIcon(R.drawable.ta_icon_filter_off)
    object FilterOn : SdkIcon(R.drawable.ta_icon_filter_on)
    object FavoriteOn : SdkIcon(R.drawable.ta_icon_favorite_on)
    object FavoriteOff : SdkIcon(R.drawable.ta_icon_favorite_off)
    object DefaultBaggageHeader : SdkIcon(R.drawable.ta_icon_baggage_header)
    object WeightBaggageHeader : SdkIcon(R.drawable.ta_icon_baggage_weight_header)
    object Info : SdkIcon(R.drawable.ta_icon_info)
    object Chevron : SdkIcon(R.drawable.ta_icon_chevron)
    object Departure : SdkIcon(R.drawable.ta_icon_departure)
    object Arrival : SdkIcon(R.drawable.ta_icon_arrival)
    object Baggage : SdkIcon(R.drawable.ta_icon_baggage)
    object NoBaggage : SdkIcon(R.drawable.ta_icon_no_baggage)
    object HandLuggage : SdkIcon(R.drawable.ta_icon_hand_luggage)
    object NoHandLuggage : SdkIcon(R.drawable.ta_icon_no_hand_luggage)
    object Visa : SdkIcon(R.drawable.ta_icon_visa)
    object NightTransfer : SdkIcon(R.drawable.ta_icon_night_transfer)
    object RecheckBaggage : SdkIcon(R.drawable.ta_icon_recheck_baggage)
    object FastTransfer : SdkIcon(R.drawable.ta_icon_fast_transfer)
    object AirportChange : SdkIcon(R.drawable.ta_icon_airport_change)

    /**
     * These are TabIcon subclasses, so their id is read as TabIconIds.FlightsTabIcon.icon.resId.
     */
    object FlightsTabIcon : TabIcon(R.drawable.ta_icon_plane)
    object AirportTabIcon : TabIcon(R.drawable.ta_icon_city)
    object CompactTabIcon : TabIcon(R.drawable.ta_icon_airport_compact)

    object Navigation {
        object Back : SdkIcon(R.drawable.ta_icon_back)
    }

    val ILLUSTRATION_INFORMATION: SdkIcon = SdkIcon(R.drawable.ta_img_information)
}

/** The icons of the counters and of the host tabs. */
object ThemeIcons {
    /**
     * This uses the same drawable as TabIconIds.FlightsTabIcon, but as a plain SdkIcon it is read
     * without .icon.
     */
    object plus : SdkIcon(R.drawable.ta_icon_plus)
    object minus : SdkIcon(R.drawable.ta_icon_minus)
    object FlightsTabIcon : SdkIcon(R.drawable.ta_icon_plane)
    object InfoTabIcon : SdkIcon(R.drawable.ta_icon_tab_info)
    object OtherTabIcon : SdkIcon(R.drawable.ta_ic_default_other)
}

object AppIcons {
    object Share : SdkIcon(R.drawable.ta_icon_share)
}

object SdkIcons {
    object Toolbar {
        /**
         * This is a val, not an object, and it is created when Toolbar is first used.
         */
        val close: SdkIcon = SdkIcon(R.drawable.ta_icon_close)
    }
}

/** The mark of the pay-later offer on a ticket. */
sealed class BnplIcon(@DrawableRes resId: Int) : SdkIcon(resId) {
    /**
     * This is the only subclass of the sealed BnplIcon, so a when over BnplIcon needs just this
     * one branch.
     */
    object BnplBadIcon : BnplIcon(R.drawable.ta_icon_bnpl)
}
