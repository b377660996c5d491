/*
 * Dagger members injector for TicketCardFragment that sets four fields: analytics, common
 * preferences, flight preferences and the view model factory. create holds the providers.
 * injectMembers forwards to injectFields, which reads each provider once and assigns the value
 * through a static setter. The fields are written directly, so they must stay visible from this
 * package.
 */
package com.welvono.sdk.flights.ui.fragments;

import androidx.lifecycle.ViewModelProvider;
import com.welvono.sdk.internal.analytics.AnalyticsTracker;
import com.welvono.sdk.internal.core.prefs.common.CommonPreferences;
import com.welvono.sdk.internal.core.prefs.flights.FlightsPreferences;
import dagger.MembersInjector;
import dagger.internal.Provider;

public final class TicketCardFragmentInjector implements MembersInjector<TicketCardFragment> {
    private final Provider<AnalyticsTracker> analyticsProvider;

    private final Provider<CommonPreferences> prefsProvider;

    /**
     * Supplies the flight-specific preferences, which are stored separately from the common
     * preferences in the field named flightPrefs.
     */
    private final Provider<FlightsPreferences> flightsPrefsProvider;

    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public void injectMembers(TicketCardFragment instance) {
        injectFields(instance);
    }

    public static MembersInjector<TicketCardFragment> create(
            Provider<AnalyticsTracker> analyticsProvider, Provider<CommonPreferences> prefsProvider,
            Provider<FlightsPreferences> flightsPrefsProvider,
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new TicketCardFragmentInjector(analyticsProvider, prefsProvider, flightsPrefsProvider, viewModelFactoryProvider);
    }

    /**
     * The fields are assigned in this order: analytics, common preferences, flight preferences,
     * then the factory. Values come from the providers on each call, so injecting twice can
     * replace earlier instances, depending on how each binding is scoped.
     */
    public void injectFields(TicketCardFragment instance) {
        injectAnalyticsTracker(instance, analyticsProvider.get());
        injectCommonPreferences(instance, prefsProvider.get());
        injectFlightsPreferences(instance, flightsPrefsProvider.get());
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    public static void injectAnalyticsTracker(TicketCardFragment instance,
            AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    public static void injectCommonPreferences(TicketCardFragment instance,
            CommonPreferences commonPrefs) {
        instance.commonPrefs = commonPrefs;
    }

    public static void injectFlightsPreferences(TicketCardFragment instance,
            FlightsPreferences flightPrefs) {
        instance.flightPrefs = flightPrefs;
    }

    public static void injectViewModelFactory(TicketCardFragment instance,
            ViewModelProvider.Factory vmFactory) {
        instance.vmFactory = vmFactory;
    }

    /**
     * Private, so instances come only from create. No provider is read here, so dependencies are
     * resolved only when injectFields runs.
     */
    private TicketCardFragmentInjector(Provider<AnalyticsTracker> analyticsProvider,
            Provider<CommonPreferences> prefsProvider,
            Provider<FlightsPreferences> flightsPrefsProvider,
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.analyticsProvider = analyticsProvider;
        this.prefsProvider = prefsProvider;
        this.flightsPrefsProvider = flightsPrefsProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }
}
