package com.welvono.sdk.internal.domain.flights

import androidx.annotation.Keep

/**
 * A ticket's badge as the results list shows it: the title in the chosen language and its
 * colour for each theme. The builder fills the theme colours as title (dark) and background
 * (light) colours; rows read them by theme.
 */
@Keep
data class BadgeInfo(
    val title: String,
    val titleColor: String,
    val backgroundColor: String,
) {
    val name: String
        get() = title

    /**
     * Colour used in night mode.
     */
    val darkColor: String
        get() = titleColor

    /**
     * Colour used in day mode.
     */
    val lightColor: String
        get() = backgroundColor
}
