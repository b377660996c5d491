/*
 * Builds the info menu's rows from TravelSdk.config when Load arrives. The settings title and
 * region row come first, then the optional price and favorites rows. Next come the about title and
 * the confidentiality row, then the optional about, feedback, rate and share rows. A spacer ends
 * the list. Region settings, confidentiality, both titles and the spacer are present in every
 * case.
 */
package com.welvono.sdk.feature.info.ui.viewModels

import actions.InfoActions
import app.currency2.InfoItem
import app.currency2.InfoTitleItem
import app.item.SpacerItem
import com.welvono.sdk.R
import com.welvono.sdk.config.EnabledInfoItems
import com.welvono.sdk.config.SdkConfig
import com.welvono.sdk.config.TravelSdk
import com.welvono.sdk.internal.ui.base.BaseViewModel
import com.welvono.sdk.internal.ui.base.Item
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The info menu: the settings rows, then the rows about the app, each shown only when the host's
 * config turns it on.
 */
class InfoViewModel : BaseViewModel<InfoViewModel.Intention, InfoViewModel.State, Nothing>() {

    override val _state: MutableStateFlow<State> = MutableStateFlow(State())

    override fun reduce(intent: Intention): State = when (intent) {
        // Config is read on each Load, so a later config change shows only on the next Load.
        Intention.Load -> State(buildItems(TravelSdk.config))
    }

    /**
     * Example: with price settings off, enabledInfoItems {ABOUT_APP} and an empty email, the list
     * is settings title, region, about title, confidentiality, about app, spacer: six items.
     */
    private fun buildItems(config: SdkConfig): List<Item> = buildList {
        val enabled = config.enabledInfoItems
        add(InfoTitleItem(R.string.ta_info_title_settings))
        add(InfoItem(InfoActions.RegionSettings.id, R.drawable.ta_ic_info_region, R.string.ta_info_item_region_settings))
        // Controlled by its own flag, not by enabledInfoItems.
        if (config.flightsPriceSettingsEnabled) {
            add(InfoItem(InfoActions.PriceDisplay.id, R.drawable.ta_ic_info_price, R.string.ta_info_item_price_display))
        }
        if (EnabledInfoItems.FAVORITES in enabled) {
            add(InfoItem(InfoActions.Favorites.id, R.drawable.ta_ic_info_favorites, R.string.ta_info_item_favorites))
        }
        add(InfoTitleItem(R.string.ta_info_title_about))
        add(InfoItem(InfoActions.Confidentiality.id, R.drawable.ta_ic_info_document, R.string.ta_confidentiality))
        if (EnabledInfoItems.ABOUT_APP in enabled) {
            add(InfoItem(InfoActions.About.id, R.drawable.ta_ic_info_about, R.string.ta_info_item_about_app))
        }
        // Feedback appears only when an email address is configured.
        if (config.email.isNotEmpty()) {
            add(InfoItem(InfoActions.SendFeedback.id, R.drawable.ta_ic_info_feedback, R.string.ta_info_item_feedback))
        }
        if (EnabledInfoItems.RATE_APP in enabled) {
            add(InfoItem(InfoActions.Rate.id, R.drawable.ta_ic_info_rate, R.string.ta_info_item_rate_app))
        }
        if (EnabledInfoItems.SHARE_APP in enabled) {
            add(InfoItem(InfoActions.ShareApp.id, R.drawable.ta_ic_info_share, R.string.ta_info_item_share_app))
        }
        // Always last, after the optional rows.
        add(SpacerItem())
    }

    sealed interface Intention {
        object Load : Intention
    }

    data class State(val items: List<Item> = emptyList())
}
