/*
 * Builds the info screens' injection by hand. InfoComponentHolder wraps the current SDK
 * dependencies in a new InfoComponent on each call. The component sets up providers for the
 * countries API, the info use case, the repository and the item builders. It places them behind a
 * view model factory keyed by view model class. Fragments call the inject methods to receive the
 * analytics tracker and, where needed, that factory.
 */
package com.welvono.sdk.feature.info.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.countries.CountriesApi
import com.welvono.sdk.feature.info.ui.builders.CountryItemsBuilder
import com.welvono.sdk.feature.info.ui.builders.CurrencyItemsBuilder
import com.welvono.sdk.feature.info.ui.fragments.AboutAppFragment
import com.welvono.sdk.feature.info.ui.fragments.AboutAppFragmentMembersInjector
import com.welvono.sdk.feature.info.ui.fragments.CountriesFragment
import com.welvono.sdk.feature.info.ui.fragments.CountriesFragmentMembersInjector
import com.welvono.sdk.feature.info.ui.fragments.CurrenciesFragment
import com.welvono.sdk.feature.info.ui.fragments.CurrenciesFragmentMembersInjector
import com.welvono.sdk.feature.info.ui.fragments.FavoritesFragment
import com.welvono.sdk.feature.info.ui.fragments.FavoritesFragmentMembersInjector
import com.welvono.sdk.feature.info.ui.fragments.InfoFragment
import com.welvono.sdk.feature.info.ui.fragments.InfoFragmentMembersInjector
import com.welvono.sdk.feature.info.ui.fragments.PriceDisplayFragment
import com.welvono.sdk.feature.info.ui.fragments.PriceDisplayFragmentMembersInjector
import com.welvono.sdk.feature.info.ui.fragments.RegionSettingsFragment
import com.welvono.sdk.feature.info.ui.fragments.RegionSettingsFragmentMembersInjector
import com.welvono.sdk.feature.info.ui.viewModels.BuilderViewModelFactory
import com.welvono.sdk.feature.info.ui.viewModels.CountriesViewModel
import com.welvono.sdk.feature.info.ui.viewModels.CurrenciesViewModel
import com.welvono.sdk.feature.info.ui.viewModels.InfoViewModel
import com.welvono.sdk.feature.info.ui.viewModels.InfoViewModelFactory
import com.welvono.sdk.feature.info.ui.viewModels.PrefsConfigViewModelFactory
import com.welvono.sdk.feature.info.ui.viewModels.PrefsStateViewModelFactory
import com.welvono.sdk.feature.info.ui.viewModels.PriceDisplayViewModel
import com.welvono.sdk.feature.info.ui.viewModels.RegionSettingsViewModel
import com.welvono.sdk.feature.info.usecases.impl.InfoUseCaseFactory
import com.welvono.sdk.internal.analytics.AnalyticsTracker
import com.welvono.sdk.internal.core.utils.ViewModelFactory
import com.welvono.sdk.internal.di.ComponentHolder
import com.welvono.sdk.internal.di.FlightsDependencies
import com.welvono.sdk.internal.network.di.NetworkModule
import dagger.internal.DoubleCheck
import javax.inject.Provider
import repository.CountriesRepository

/** The info area's injection, drawn from the SDK dependencies of the latest TravelSdk.init. */
internal object InfoComponentHolder {
    /**
     * A new component on every call, reading ComponentHolder.holder at that moment. Nothing cached
     * inside one component is shared with the component another fragment received.
     */
    fun component(): InfoComponent = InfoComponent(ComponentHolder.holder)
}

/** The injection of the info screens. */
internal class InfoComponent(private val dependencies: FlightsDependencies) {

    /**
     * Forwards to the dependencies on each call rather than keeping a copy.
     */
    fun analyticsTracker(): AnalyticsTracker = dependencies.analyticsTracker()


    /**
     * DoubleCheck memoizes: the Retrofit instance is built and the API created on the first get(),
     * then that same API is reused for the life of this component.
     */
    private val countriesApi = DoubleCheck.provider(dagger.internal.Provider {
        NetworkModule.provideRetrofit(dependencies.retrofitBuilder(), dependencies.networkClient())
            .create(CountriesApi::class.java)
    })

    /**
     * Preferences and the API key are passed as lambdas, so they are read from the dependencies
     * when the factory invokes them, not when the component is built.
     */
    private val infoUseCase = InfoUseCaseFactory.create(
        countriesApi,
        { dependencies.commonPreferences() },
        { dependencies.apiKey() },
    )

    /**
     * Each get() delegates to infoUseCase.get(), so the repository is whatever object that
     * provider yields.
     */
    private val countriesRepository = dagger.internal.Provider<CountriesRepository> { infoUseCase.get() }

    /**
     * Not memoized: each get() builds a new builder, reading the context, preferences and API key
     * at that moment.
     */
    private val countryItemsBuilder = dagger.internal.Provider {
        CountryItemsBuilder(dependencies.context(), dependencies.commonPreferences(), dependencies.apiKey())
    }

    /**
     * Also not memoized: a new currency builder on each get().
     */
    private val currencyItemsBuilder = dagger.internal.Provider {
        CurrencyItemsBuilder(dependencies.context(), dependencies.commonPreferences())
    }

    /**
     * One entry per view model of the info screens. InfoViewModel needs no dependencies and is
     * built directly. The others come from their factories, and the price display and region
     * settings entries both receive the common preferences.
     */
    val viewModelFactory: ViewModelProvider.Factory = ViewModelFactory(
        mapOf(
            InfoViewModel::class.java to Provider<ViewModel> { InfoViewModel() },
            CountriesViewModel::class.java to viewModel(
                InfoViewModelFactory.create({ dependencies.context() }, countriesRepository, countryItemsBuilder)
            ),
            CurrenciesViewModel::class.java to viewModel(BuilderViewModelFactory.create(currencyItemsBuilder)),
            PriceDisplayViewModel::class.java to
                viewModel(PrefsConfigViewModelFactory.create { dependencies.commonPreferences() }),
            RegionSettingsViewModel::class.java to
                viewModel(PrefsStateViewModelFactory.create { dependencies.commonPreferences() }),
        )
    )

    /** A new view model from [factory] each time the screen's ViewModelStore asks for one. */
    private fun viewModel(factory: Provider<out ViewModel>) = Provider<ViewModel> { factory.get() }

    /**
     * Sets the fragment's analytics and this component's view model factory. The factory must be
     * injected before the fragment first asks for a view model.
     */
    fun injectInfoFragment(fragment: InfoFragment) {
        InfoFragmentMembersInjector.injectAnalytics(fragment, dependencies.analyticsTracker())
        InfoFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactory)
    }

    /**
     * The favorites screen receives only analytics, with no view model factory.
     */
    fun injectFavoritesFragment(fragment: FavoritesFragment) {
        FavoritesFragmentMembersInjector.injectAnalytics(fragment, dependencies.analyticsTracker())
    }

    fun inject(fragment: CountriesFragment) {
        CountriesFragmentMembersInjector.injectAnalytics(fragment, dependencies.analyticsTracker())
        CountriesFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactory)
    }

    fun inject(fragment: CurrenciesFragment) {
        CurrenciesFragmentMembersInjector.injectAnalytics(fragment, dependencies.analyticsTracker())
        CurrenciesFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactory)
    }

    fun inject(fragment: PriceDisplayFragment) {
        PriceDisplayFragmentMembersInjector.injectAnalytics(fragment, dependencies.analyticsTracker())
        PriceDisplayFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactory)
    }

    fun inject(fragment: RegionSettingsFragment) {
        RegionSettingsFragmentMembersInjector.injectAnalytics(fragment, dependencies.analyticsTracker())
        RegionSettingsFragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactory)
    }

    /**
     * Analytics only: the about screen reads its data from TravelSdk.config, not through a view
     * model.
     */
    fun inject(fragment: AboutAppFragment) {
        AboutAppFragmentMembersInjector.injectAnalytics(fragment, dependencies.analyticsTracker())
    }
}
