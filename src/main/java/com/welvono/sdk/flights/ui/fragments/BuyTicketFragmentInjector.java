/*
 * Dagger members injector that fills three fields on an existing BuyTicketFragment: the view model
 * factory, the analytics tracker and common preferences. create stores the three providers, and
 * injectMembers hands off to injectFields. injectFields reads one value from each provider and
 * assigns it through a static setter. The setters write the fragment's fields directly, so those
 * fields must be non-private and reachable from this package.
 */
package com.welvono.sdk.flights.ui.fragments;

import androidx.lifecycle.ViewModelProvider;
import com.welvono.sdk.internal.analytics.AnalyticsTracker;
import com.welvono.sdk.internal.core.prefs.common.CommonPreferences;
import dagger.MembersInjector;
import dagger.internal.Provider;

public final class BuyTicketFragmentInjector implements MembersInjector<BuyTicketFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    private final Provider<AnalyticsTracker> analyticsProvider;

    private final Provider<CommonPreferences> prefsProvider;

    /**
     * Runs after the fragment is constructed, so the fields stay null until it is called.
     */
    public void injectMembers(BuyTicketFragment instance) {
        injectFields(instance);
    }

    public static MembersInjector<BuyTicketFragment> create(
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<AnalyticsTracker> analyticsProvider,
            Provider<CommonPreferences> prefsProvider) {
        return new BuyTicketFragmentInjector(viewModelFactoryProvider, analyticsProvider, prefsProvider);
    }

    /**
     * The fields are assigned in a fixed order: view model factory, analytics, then preferences.
     * Each get runs at injection time, so a value set earlier on the fragment is overwritten.
     */
    public void injectFields(BuyTicketFragment instance) {
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
        injectAnalyticsTracker(instance, analyticsProvider.get());
        injectCommonPreferences(instance, prefsProvider.get());
    }

    /**
     * Static, so a single field can be set from a plain value without an injector instance.
     */
    public static void injectViewModelFactory(BuyTicketFragment instance,
            ViewModelProvider.Factory viewModelFactory) {
        instance.vmFactory = viewModelFactory;
    }

    public static void injectAnalyticsTracker(BuyTicketFragment instance,
            AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    public static void injectCommonPreferences(BuyTicketFragment instance, CommonPreferences commonPrefs) {
        instance.commonPrefs = commonPrefs;
    }

    private BuyTicketFragmentInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<AnalyticsTracker> analyticsProvider,
            Provider<CommonPreferences> prefsProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.analyticsProvider = analyticsProvider;
        this.prefsProvider = prefsProvider;
    }
}
