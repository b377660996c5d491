/*
 * Dagger factory that builds an InfoUseCase from a CountriesApi, CommonPreferences and a
 * MutableStateFlow<String>. The container calls create once with three providers and then calls
 * get whenever it needs an instance. get reads each provider and passes the values to newInstance,
 * which runs the constructor.
 */
package com.welvono.sdk.feature.info.usecases.impl;

import app.countries.CountriesApi;
import com.welvono.sdk.internal.core.prefs.common.CommonPreferences;
import dagger.internal.Factory;
import dagger.internal.Provider;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class InfoUseCaseFactory implements Factory<InfoUseCase> {
    private final Provider<CountriesApi> infoDataSourceProvider;

    private final Provider<CommonPreferences> prefsProvider;

    private final Provider<MutableStateFlow<String>> keyProvider;

    @Override
    public InfoUseCase get() {
        // Every call reads all three providers again, so whether instances are shared depends on
        // how the bindings are scoped.
        return newInstance(infoDataSourceProvider.get(), prefsProvider.get(), keyProvider.get());
    }

    public static InfoUseCaseFactory create(Provider<CountriesApi> infoDataSourceProvider,
            Provider<CommonPreferences> prefsProvider, Provider<MutableStateFlow<String>> keyProvider) {
        return new InfoUseCaseFactory(infoDataSourceProvider, prefsProvider, keyProvider);
    }

    /**
     * Static, so a caller that holds plain values can build the use case without providers.
     */
    public static InfoUseCase newInstance(CountriesApi infoDataSource, CommonPreferences prefs,
            MutableStateFlow<String> key) {
        return new InfoUseCase(infoDataSource, prefs, key);
    }

    private InfoUseCaseFactory(Provider<CountriesApi> infoDataSourceProvider,
            Provider<CommonPreferences> prefsProvider, Provider<MutableStateFlow<String>> keyProvider) {
        this.infoDataSourceProvider = infoDataSourceProvider;
        this.prefsProvider = prefsProvider;
        this.keyProvider = keyProvider;
    }
}
