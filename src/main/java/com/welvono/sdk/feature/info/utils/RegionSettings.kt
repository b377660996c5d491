package com.welvono.sdk.feature.info.utils

import androidx.annotation.StringRes
import com.welvono.sdk.R

/** The rows of the region settings screen; id is what a tapped row reports. */
enum class RegionSettings(val id: Int, @StringRes val titleRes: Int) {
    APP_LANGUAGE(0, R.string.ta_region_settings_language),
    COUNTRY(1, R.string.ta_region_settings_country),
    CURRENCY(2, R.string.ta_region_settings_currency),
}
