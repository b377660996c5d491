/*
 * Describes app tabs as resource ids, pairing each tab's view id with its navigation graph, title
 * string and icon drawable; Flights and Info are fixed singletons.
 */
package com.welvono.sdk.config

import com.welvono.sdk.R
import com.welvono.sdk.internal.ui.utils.ThemeIcons

sealed class AppTabs(
    val idRes: Int,
    val graphId: Int,
    val title: Int,
    val icon: Int = R.drawable.ta_ic_default_other
) {

    object Flights: AppTabs(
        idRes = R.id.ta_flights,
        graphId = R.navigation.ta_flights,
        title = R.string.ta_tab_flights,
        icon = ThemeIcons.FlightsTabIcon.resId()
    )

    object Info: AppTabs(
        idRes = R.id.ta_info,
        graphId = R.navigation.ta_info,
        title = R.string.ta_tab_info,
        icon = ThemeIcons.InfoTabIcon.resId()
    )

    /**
     * Unlike the fixed tabs, Other takes a caller-chosen view id and carries an extra url resource
     * id, while graph, title and icon fall back to generic defaults.
     */
    class Other(
        idRes: Int,
        graphId: Int = R.navigation.ta_other1,
        title: Int = R.string.ta_tab_other,
        icon: Int = ThemeIcons.OtherTabIcon.resId(),
        val url: Int
    ): AppTabs(idRes, graphId, title, icon)
}
