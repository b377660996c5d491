/*
 * Dagger members injector for SellersFragment that fills four fields: analytics, the view model
 * factory, common preferences and flight preferences. create keeps the providers. injectMembers
 * delegates to injectFields, which reads each provider once and assigns the value through a static
 * setter. The setters write fields directly, so the fragment must keep them non-private and
 * visible from this package.
 */
package com.welvono.sdk.flights.ui.fragments;

import androidx.lifecycle.ViewModelProvider;
import com.welvono.sdk.internal.analytics.AnalyticsTracker;
import com.welvono.sdk.internal.core.prefs.common.CommonPreferences;
import com.welvono.sdk.internal.core.prefs.flights.FlightsPreferences;
import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SellersFragmentInjector implements MembersInjector<SellersFragment> {
    private final Provider<AnalyticsTracker> analyticsProvider;

    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    private final Provider<CommonPreferences> prefsProvider;

    /**
     * Flight preferences are kept apart from common preferences, and each one is injected into its
     * own field.
     */
    private final Provider<FlightsPreferences> flightsPrefsProvider;

    public void injectMembers(SellersFragment instance) {
        injectFields(instance);
    }

    public static MembersInjector<SellersFragment> create(Provider<AnalyticsTracker> analyticsProvider,
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<CommonPreferences> prefsProvider,
            Provider<FlightsPreferences> flightsPrefsProvider) {
        return new SellersFragmentInjector(analyticsProvider, viewModelFactoryProvider, prefsProvider, flightsPrefsProvider);
    }

    /**
     * The order is analytics, factory, common preferences, then flight preferences. Every call
     * reads the providers again, so a repeated injection may replace earlier values, depending on
     * binding scope.
     */
    public void injectFields(SellersFragment instance) {
        injectAnalyticsTracker(instance, analyticsProvider.get());
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
        injectCommonPreferences(instance, prefsProvider.get());
        injectFlightsPreferences(instance, flightsPrefsProvider.get());
    }

    public static void injectAnalyticsTracker(SellersFragment instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    public static void injectViewModelFactory(SellersFragment instance,
            ViewModelProvider.Factory vmFactory) {
        instance.vmFactory = vmFactory;
    }

    public static void injectCommonPreferences(SellersFragment instance, CommonPreferences commonPrefs) {
        instance.commonPrefs = commonPrefs;
    }

    /**
     * The value goes into the field named flightPrefs, so the fragment must keep that name.
     */
    public static void injectFlightsPreferences(SellersFragment instance,
            FlightsPreferences flightPrefs) {
        instance.flightPrefs = flightPrefs;
    }

    /**
     * Private, so create is the only entry. The providers are just stored and none is read until
     * injection.
     */
    private SellersFragmentInjector(Provider<AnalyticsTracker> analyticsProvider,
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<CommonPreferences> prefsProvider,
            Provider<FlightsPreferences> flightsPrefsProvider) {
        this.analyticsProvider = analyticsProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.prefsProvider = prefsProvider;
        this.flightsPrefsProvider = flightsPrefsProvider;
    }
}
