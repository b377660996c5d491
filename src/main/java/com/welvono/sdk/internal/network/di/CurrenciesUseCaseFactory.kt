/*
 * Declares a single factory method taking a CurrenciesUseCaseImpl and returning a
 * CurrenciesUseCase.
 */
package com.welvono.sdk.internal.network.di

import usecases.CurrenciesUseCase
import com.welvono.sdk.internal.network.usecases.impl.CurrenciesUseCaseImpl

interface CurrenciesUseCaseFactory {
    fun createCurrenciesUseCase(useCase: CurrenciesUseCaseImpl): CurrenciesUseCase
}
