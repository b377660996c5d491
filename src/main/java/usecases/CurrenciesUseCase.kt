package usecases

import com.welvono.sdk.internal.domain.info.CurrencyDTO

/** The currencies the travel API supports (CurrenciesUseCaseImpl). */
interface CurrenciesUseCase {
    suspend fun getCurrencies(): Result<List<CurrencyDTO>>
}
