package com.welvono.sdk.flights.ui.builders

import com.welvono.sdk.internal.core.prefs.common.CommonPreferences
import com.welvono.sdk.internal.domain.info.CountryDTO
import com.welvono.sdk.internal.domain.info.CurrencyDTO

// Getter-style access to the common preferences, as the request factory reads them.

internal fun CommonPreferences.getSelectedLanguage(): String? = selectedLanguage

internal fun CommonPreferences.getSelectedCurrency(): CurrencyDTO? = selectedCurrency

internal fun CommonPreferences.getSelectedCountry(): CountryDTO? = selectedCountry
