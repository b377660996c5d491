/*
 * Dagger members injector for CalendarFragment that sets its analytics tracker and view model
 * factory. create captures both providers. Each injectMembers call goes through injectFields,
 * which reads each provider once and writes the value straight into the fragment's field, so those
 * fields must be visible from this package.
 */
package com.welvono.sdk.flights.ui.fragments;

import androidx.lifecycle.ViewModelProvider;
import com.welvono.sdk.internal.analytics.AnalyticsTracker;
import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CalendarFragmentInjector implements MembersInjector<CalendarFragment> {
    private final Provider<AnalyticsTracker> analyticsProvider;

    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public void injectMembers(CalendarFragment instance) {
        injectFields(instance);
    }

    public static MembersInjector<CalendarFragment> create(
            Provider<AnalyticsTracker> analyticsProvider,
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new CalendarFragmentInjector(analyticsProvider, viewModelFactoryProvider);
    }

    /**
     * Analytics is set before the view model factory. Neither step checks for null, so a null
     * returned by a provider is stored as it is.
     */
    public void injectFields(CalendarFragment instance) {
        injectAnalyticsTracker(instance, analyticsProvider.get());
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    public static void injectAnalyticsTracker(CalendarFragment instance,
            AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    public static void injectViewModelFactory(CalendarFragment instance,
            ViewModelProvider.Factory viewModelFactory) {
        instance.vmFactory = viewModelFactory;
    }

    private CalendarFragmentInjector(Provider<AnalyticsTracker> analyticsProvider,
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.analyticsProvider = analyticsProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }
}
