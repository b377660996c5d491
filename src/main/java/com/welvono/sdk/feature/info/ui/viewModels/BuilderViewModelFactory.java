/*
 * Builds a CurrenciesViewModel around a CurrencyItemsBuilder taken from a provider. get() asks the
 * provider on each call and passes the builder to newInstance, which does the construction.
 * newInstance can also be called directly with a builder already at hand.
 */
package com.welvono.sdk.feature.info.ui.viewModels;

import com.welvono.sdk.feature.info.ui.builders.CurrencyItemsBuilder;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BuilderViewModelFactory implements Factory<CurrenciesViewModel> {
    private final Provider<CurrencyItemsBuilder> builderProvider;

    private BuilderViewModelFactory(Provider<CurrencyItemsBuilder> builderProvider) {
        this.builderProvider = builderProvider;
    }

    @Override
    public CurrenciesViewModel get() {
        return newInstance(builderProvider.get());
    }

    public static BuilderViewModelFactory create(Provider<CurrencyItemsBuilder> builderProvider) {
        return new BuilderViewModelFactory(builderProvider);
    }

    public static CurrenciesViewModel newInstance(CurrencyItemsBuilder builder) {
        return new CurrenciesViewModel(builder);
    }
}
