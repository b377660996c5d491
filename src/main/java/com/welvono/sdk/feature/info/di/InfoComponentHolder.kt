package com.welvono.sdk.feature.info.di

import androidx.lifecycle.ViewModel
import com.welvono.sdk.feature.info.ui.fragments.InfoFragment
import com.welvono.sdk.feature.info.ui.fragments.InfoFragmentMembersInjector
import com.welvono.sdk.feature.info.ui.viewModels.InfoViewModel
import com.welvono.sdk.internal.core.utils.ViewModelFactory
import com.welvono.sdk.internal.di.ComponentHolder
import com.welvono.sdk.internal.di.SdkDependencies
import javax.inject.Provider

/** The info area's injection, drawn from the SDK dependencies of the latest TravelSdk.init. */
internal object InfoComponentHolder {
    fun component(): InfoComponent = InfoComponent(ComponentHolder.holder)
}

internal class InfoComponent(private val dependencies: SdkDependencies) {

    private val viewModelFactory = ViewModelFactory(
        mapOf(InfoViewModel::class.java to Provider<ViewModel> { InfoViewModel() })
    )

    fun injectInfoFragment(fragment: InfoFragment) {
        InfoFragmentMembersInjector.injectAnalytics(fragment, dependencies.analyticsTracker())
        InfoFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactory)
    }
}
