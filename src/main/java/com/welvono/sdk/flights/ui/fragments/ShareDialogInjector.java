/*
 * Dagger members injector that gives a ShareDialog its analytics tracker. create stores the single
 * provider, and injectMembers, through injectFields, reads it once per call and assigns the
 * tracker directly to the dialog's analytics field.
 */
package com.welvono.sdk.flights.ui.fragments;

import com.welvono.sdk.internal.analytics.AnalyticsTracker;
import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ShareDialogInjector implements MembersInjector<ShareDialog> {
    private final Provider<AnalyticsTracker> analyticsProvider;

    public void injectMembers(ShareDialog instance) {
        injectFields(instance);
    }

    public static MembersInjector<ShareDialog> create(
            Provider<AnalyticsTracker> analyticsProvider) {
        return new ShareDialogInjector(analyticsProvider);
    }

    /**
     * Reads the provider on every call, so the tracker is not cached by this injector.
     */
    public void injectFields(ShareDialog instance) {
        injectAnalyticsTracker(instance, analyticsProvider.get());
    }

    public static void injectAnalyticsTracker(ShareDialog instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    private ShareDialogInjector(Provider<AnalyticsTracker> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }
}
