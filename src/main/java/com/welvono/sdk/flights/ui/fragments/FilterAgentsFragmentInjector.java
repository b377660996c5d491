/*
 * Dagger members injector for FilterAgentsFragment. create keeps four providers. injectMembers
 * hands off to injectFields, which reads each provider once and passes the value to a static
 * setter, in this order: analytics, preferences, the string flow, then the view model factory.
 */
package com.welvono.sdk.flights.ui.fragments;

import androidx.lifecycle.ViewModelProvider;
import com.welvono.sdk.internal.analytics.AnalyticsTracker;
import com.welvono.sdk.internal.core.prefs.common.CommonPreferences;
import com.welvono.sdk.internal.di.DefaultValueQualifier;
import dagger.MembersInjector;
import dagger.internal.Provider;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Fills analytics, common preferences, a MutableStateFlow<String> and the view model factory on
 * FilterAgentsFragment. The fields are assigned directly, so they must stay visible from this
 * package.
 */
public final class FilterAgentsFragmentInjector implements MembersInjector<FilterAgentsFragment> {
    private final Provider<AnalyticsTracker> analyticsProvider;

    private final Provider<CommonPreferences> prefsProvider;

    /**
     * Supplies the flow that injectApiKey stores. If the binding returns the same flow each time,
     * a value written through this fragment's field is seen by every other holder of that flow.
     */
    private final Provider<MutableStateFlow<String>> keyProvider;

    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public void injectMembers(FilterAgentsFragment instance) {
        injectFields(instance);
    }

    public static MembersInjector<FilterAgentsFragment> create(
            Provider<AnalyticsTracker> analyticsProvider, Provider<CommonPreferences> prefsProvider,
            Provider<MutableStateFlow<String>> keyProvider,
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new FilterAgentsFragmentInjector(analyticsProvider, prefsProvider, keyProvider, viewModelFactoryProvider);
    }

    /**
     * The providers are read on every call, so injecting the same fragment twice can replace its
     * fields with different instances, depending on how the bindings are scoped.
     */
    public void injectFields(FilterAgentsFragment instance) {
        injectAnalyticsTracker(instance, analyticsProvider.get());
        injectCommonPreferences(instance, prefsProvider.get());
        injectApiKey(instance, keyProvider.get());
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    public static void injectAnalyticsTracker(FilterAgentsFragment instance,
            AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    public static void injectCommonPreferences(FilterAgentsFragment instance,
            CommonPreferences commonPrefs) {
        instance.commonPrefs = commonPrefs;
    }

    /**
     * The qualifier names which MutableStateFlow<String> binding is meant. The value supplied by
     * keyProvider ends up in the field called locale.
     */
    @DefaultValueQualifier
    public static void injectApiKey(FilterAgentsFragment instance,
            MutableStateFlow<String> locale) {
        // Stores the flow reference, not its current string, so the fragment sees later updates to
        // the flow.
        instance.locale = locale;
    }

    public static void injectViewModelFactory(FilterAgentsFragment instance,
            ViewModelProvider.Factory vmFactory) {
        instance.vmFactory = vmFactory;
    }

    /**
     * Private, so instances come only from create. Only the providers are stored here and none is
     * read, so nothing is resolved until injection.
     */
    private FilterAgentsFragmentInjector(Provider<AnalyticsTracker> analyticsProvider,
            Provider<CommonPreferences> prefsProvider,
            Provider<MutableStateFlow<String>> keyProvider,
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.analyticsProvider = analyticsProvider;
        this.prefsProvider = prefsProvider;
        this.keyProvider = keyProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }
}
