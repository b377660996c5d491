/*
 * Produces CountriesViewModel instances from three providers: an Android Context, a
 * CountriesRepository and a CountryItemsBuilder. create stores the providers, and get() reads all
 * three at call time. It hands them to newInstance, which calls the view model constructor with
 * the same argument order. newInstance can be used without a factory when the three values are
 * already available.
 */
package com.welvono.sdk.feature.info.ui.viewModels;

import android.content.Context;
import com.welvono.sdk.feature.info.ui.builders.CountryItemsBuilder;
import dagger.internal.Factory;
import dagger.internal.Provider;
import repository.CountriesRepository;

public final class InfoViewModelFactory implements Factory<CountriesViewModel> {
    private final Provider<Context> contextProvider;

    private final Provider<CountriesRepository> dependencyProvider;

    private final Provider<CountryItemsBuilder> buildersProvider;

    private InfoViewModelFactory(Provider<Context> contextProvider,
                                 Provider<CountriesRepository> dependencyProvider,
                                 Provider<CountryItemsBuilder> buildersProvider) {
        this.contextProvider = contextProvider;
        this.dependencyProvider = dependencyProvider;
        this.buildersProvider = buildersProvider;
    }

    @Override
    public CountriesViewModel get() {
        // Java evaluates the arguments left to right, so the context is fetched first, then the
        // repository, then the builder. If one provider throws, the later ones are not called.
        return newInstance(contextProvider.get(), dependencyProvider.get(), buildersProvider.get());
    }

    public static InfoViewModelFactory create(Provider<Context> contextProvider,
                                              Provider<CountriesRepository> dependencyProvider,
                                              Provider<CountryItemsBuilder> buildersProvider) {
        return new InfoViewModelFactory(contextProvider, dependencyProvider, buildersProvider);
    }

    public static CountriesViewModel newInstance(Context context, CountriesRepository dependency,
                                                 CountryItemsBuilder builders) {
        return new CountriesViewModel(context, dependency, builders);
    }
}
