package com.welvono.sdk.feature.info.usecases.impl

import app.countries.CountriesApi
import com.welvono.sdk.internal.core.prefs.common.CommonPreferences
import com.welvono.sdk.internal.di.DefaultValueQualifier
import com.welvono.sdk.internal.domain.info.CountryDTO
import com.welvono.sdk.internal.network.utils.handleResponse
import kotlinx.coroutines.flow.MutableStateFlow
import repository.CountriesRepository

/**
 * The countries list, named in the language asked for, else the one the user chose, else the
 * device language (read from [language] on every call).
 */
internal class InfoUseCase(
    private val api: CountriesApi,
    private val prefs: CommonPreferences,
    @DefaultValueQualifier private val language: MutableStateFlow<String>,
) : CountriesRepository {

    override suspend fun getCountries(language: String?): Result<List<CountryDTO>> {
        val locale = language ?: prefs.selectedLanguage ?: this.language.value
        return api.getCountries(locale).handleResponse { body, _ -> body }
    }
}
