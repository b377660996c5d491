package com.welvono.sdk.feature.info.utils

import androidx.annotation.StringRes
import com.welvono.sdk.R

/** The pages of the favourites screen, each with its tab title. */
enum class FavoritesTabs(@StringRes val titleRes: Int) {
    FLIGHTS(R.string.ta_favorites_tab_flights),
}
