/*
 * Supplies a CountriesFragment with two dependencies, an AnalyticsTracker and a
 * ViewModelProvider.Factory, and holds a provider for each. create stores both providers.
 * injectMembers asks each provider for a value and hands it to a static setter that writes the
 * matching field on the fragment. The setters can also be called on their own to set one field
 * without going through the providers.
 */
package com.welvono.sdk.feature.info.ui.fragments;

import androidx.lifecycle.ViewModelProvider;
import com.welvono.sdk.internal.analytics.AnalyticsTracker;
import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CountriesFragmentMembersInjector implements MembersInjector<CountriesFragment> {
    private final Provider<AnalyticsTracker> analyticsProvider;

    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    private CountriesFragmentMembersInjector(Provider<AnalyticsTracker> analyticsProvider,
                                            Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.analyticsProvider = analyticsProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<CountriesFragment> create(
            Provider<AnalyticsTracker> analyticsProvider,
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new CountriesFragmentMembersInjector(analyticsProvider, viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(CountriesFragment instance) {
        injectAnalytics(instance, analyticsProvider.get());
        // The tracker is set before the factory, and each provider is asked once per call. The
        // factory is stored in the fragment's field named vmFactory.
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    public static void injectAnalytics(CountriesFragment instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    public static void injectViewModelFactory(CountriesFragment instance,
                                              ViewModelProvider.Factory viewModelFactory) {
        instance.vmFactory = viewModelFactory;
    }
}
