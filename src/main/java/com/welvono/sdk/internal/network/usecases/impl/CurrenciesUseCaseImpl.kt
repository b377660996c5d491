package com.welvono.sdk.internal.network.usecases.impl

import api.CurrenciesApi
import models.toCurrencyList
import usecases.CurrenciesUseCase
import com.welvono.sdk.internal.di.DefaultValueQualifier
import com.welvono.sdk.internal.domain.info.CurrencyDTO
import com.welvono.sdk.internal.network.utils.mapNetworkResponse
import kotlinx.coroutines.flow.StateFlow as ValueProvider

/**
 * Usecase для получения списка поддерживаемых валют
 * @property api имплементация API
 * @property tokenProvider провайдер значения, передаваемого в запрос API
 */
class CurrenciesUseCaseImpl(
    private val api: CurrenciesApi,
    @DefaultValueQualifier private val tokenProvider: ValueProvider<String?>,
) : CurrenciesUseCase {

    /**
     * The token is read on every call, so a changed value applies without rebuilding this object,
     * and it may be null. The mapper uses only the response body and ignores the second argument.
     */
    override suspend fun getCurrencies(): Result<List<CurrencyDTO>> {
        return api.getCurrencies(tokenProvider.value)
            .mapNetworkResponse({ response, _ -> response.toCurrencyList() })
    }

}
