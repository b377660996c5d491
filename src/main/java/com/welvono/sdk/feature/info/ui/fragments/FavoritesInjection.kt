package com.welvono.sdk.feature.info.ui.fragments

import com.welvono.sdk.feature.info.di.InfoComponent

/** The favourites screen's field from the info injection. */
internal fun InfoComponent.injectFavoritesFragment(fragment: FavoritesFragment) {
    FavoritesFragmentMembersInjector.injectAnalytics(fragment, analyticsTracker())
}
