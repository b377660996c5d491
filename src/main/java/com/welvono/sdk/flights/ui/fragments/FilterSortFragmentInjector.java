/*
 * Dagger members injector for FilterSortFragment that sets only its view model factory. create
 * stores the provider, and each injectMembers call goes through injectFields, which reads one
 * factory from the provider and writes it straight into the fragment's vmFactory field.
 */
package com.welvono.sdk.flights.ui.fragments;

import androidx.lifecycle.ViewModelProvider;
import dagger.MembersInjector;
import dagger.internal.Provider;

public final class FilterSortFragmentInjector implements MembersInjector<FilterSortFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public void injectMembers(FilterSortFragment instance) {
        injectFields(instance);
    }

    public static MembersInjector<FilterSortFragment> create(
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new FilterSortFragmentInjector(viewModelFactoryProvider);
    }

    public void injectFields(FilterSortFragment instance) {
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    public static void injectViewModelFactory(FilterSortFragment instance,
            ViewModelProvider.Factory vmFactory) {
        instance.vmFactory = vmFactory;
    }

    /**
     * Private, so create is the only way to get an instance. No provider is read here.
     */
    private FilterSortFragmentInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }
}
