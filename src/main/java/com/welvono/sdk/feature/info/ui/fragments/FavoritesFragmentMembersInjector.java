/*
 * Gives a FavoritesFragment its AnalyticsTracker. The provider saved by create is read in
 * injectMembers, and the result is written straight into the fragment's analytics field.
 */
package com.welvono.sdk.feature.info.ui.fragments;

import com.welvono.sdk.internal.analytics.AnalyticsTracker;
import dagger.MembersInjector;
import dagger.internal.Provider;

public final class FavoritesFragmentMembersInjector implements MembersInjector<FavoritesFragment>
{
    private final Provider<AnalyticsTracker> analyticsProvider;

    private FavoritesFragmentMembersInjector(Provider<AnalyticsTracker> analyticsProvider)
    {
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<FavoritesFragment> create(
            Provider<AnalyticsTracker> analyticsProvider)
    {
        return new FavoritesFragmentMembersInjector(analyticsProvider);
    }

    @Override
    public void injectMembers(FavoritesFragment instance)
    {
        // There is one provider lookup per injection. Injecting the same fragment twice overwrites
        // analytics with the second value.
        injectAnalytics(instance, analyticsProvider.get());
    }

    public static void injectAnalytics(FavoritesFragment instance, AnalyticsTracker analytics)
    {
        instance.analytics = analytics;
    }
}
