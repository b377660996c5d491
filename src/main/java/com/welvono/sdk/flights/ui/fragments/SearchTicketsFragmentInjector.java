/*
 * Dagger members injector for SearchTicketsFragment that sets its analytics tracker and view model
 * factory. create stores both providers. Each injectMembers call runs injectFields, which reads
 * each provider once and assigns the value directly to the fragment, so those fields must be
 * reachable from this package.
 */
package com.welvono.sdk.flights.ui.fragments;

import androidx.lifecycle.ViewModelProvider;
import com.welvono.sdk.internal.analytics.AnalyticsTracker;
import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SearchTicketsFragmentInjector implements MembersInjector<SearchTicketsFragment> {
    private final Provider<AnalyticsTracker> analyticsProvider;

    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public void injectMembers(SearchTicketsFragment instance) {
        injectFields(instance);
    }

    public static MembersInjector<SearchTicketsFragment> create(
            Provider<AnalyticsTracker> analyticsProvider,
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new SearchTicketsFragmentInjector(analyticsProvider, viewModelFactoryProvider);
    }

    /**
     * Analytics is assigned first, then the factory. Both are read from their providers at
     * injection time, not cached.
     */
    public void injectFields(SearchTicketsFragment instance) {
        injectAnalyticsTracker(instance, analyticsProvider.get());
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    public static void injectAnalyticsTracker(SearchTicketsFragment instance,
            AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    public static void injectViewModelFactory(SearchTicketsFragment instance,
            ViewModelProvider.Factory viewModelFactory) {
        // The target field on this fragment is named viewModelFactory, not vmFactory, so any
        // rename must keep this assignment in step.
        instance.viewModelFactory = viewModelFactory;
    }

    private SearchTicketsFragmentInjector(Provider<AnalyticsTracker> analyticsProvider,
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.analyticsProvider = analyticsProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }
}
