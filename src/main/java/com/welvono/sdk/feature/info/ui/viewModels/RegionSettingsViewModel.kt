package com.welvono.sdk.feature.info.ui.viewModels

import app.currency2.RegionSettingsItem
import com.welvono.sdk.feature.info.utils.RegionSettings
import com.welvono.sdk.internal.core.prefs.common.CommonPreferences
import com.welvono.sdk.internal.core.utils.InitialCurrencies
import com.welvono.sdk.internal.ui.base.BaseViewModel
import com.welvono.sdk.internal.ui.base.Item
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.Locale

/**
 * The region settings rows with their current values: the language, the country and the
 * currency the user chose, else what the device locale and the default currency give.
 */
class RegionSettingsViewModel internal constructor(
    private val prefs: CommonPreferences,
) : BaseViewModel<RegionSettingsViewModel.Intention, RegionSettingsViewModel.State, Nothing>() {

    override val _state: MutableStateFlow<State> = MutableStateFlow(State())

    override fun reduce(intent: Intention): State = when (intent) {
        Intention.Opened -> State(RegionSettings.entries.map { RegionSettingsItem(it.id, it.titleRes, valueOf(it)) })
    }

    private fun valueOf(setting: RegionSettings): String = when (setting) {
        RegionSettings.APP_LANGUAGE -> {
            val locale = prefs.selectedLanguage?.let { Locale(it) } ?: Locale.getDefault()
            locale.getDisplayLanguage(locale).replaceFirstChar { it.titlecase(locale) }
        }
        RegionSettings.COUNTRY -> prefs.selectedCountry
            ?.let { country -> country.name.ifEmpty { country.nameTranslations?.en ?: country.code } }
            ?: Locale.getDefault().displayCountry
        RegionSettings.CURRENCY -> prefs.selectedCurrency
            ?.let { currency -> "${currency.name} (${currency.code})" }
            ?: InitialCurrencies.USD.code
    }

    sealed interface Intention {
        /** The screen opened, or a picker it opened has closed: read the preferences again. */
        object Opened : Intention
    }

    data class State(val items: List<Item> = emptyList())
}
