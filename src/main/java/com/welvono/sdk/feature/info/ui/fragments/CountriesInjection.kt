package com.welvono.sdk.feature.info.ui.fragments

import com.welvono.sdk.feature.info.di.InfoComponent

/** The country picker's fields from the info injection. */
internal fun InfoComponent.inject(fragment: CountriesFragment) {
    CountriesFragmentMembersInjector.injectAnalytics(fragment, analyticsTracker())
    CountriesFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactory)
}
