/*
 * Supplies PriceDisplayViewModel objects that depend only on CommonPreferences. create is the only
 * way to obtain the factory, since its constructor is private.
 */
package com.welvono.sdk.feature.info.ui.viewModels;

import com.welvono.sdk.internal.core.prefs.common.CommonPreferences;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Each get() constructs a new PriceDisplayViewModel from the provider's CommonPreferences.
 * newInstance takes the preferences directly instead.
 */
public final class PrefsConfigViewModelFactory implements Factory<PriceDisplayViewModel> {
    private final Provider<CommonPreferences> prefsProvider;

    private PrefsConfigViewModelFactory(Provider<CommonPreferences> prefsProvider) {
        this.prefsProvider = prefsProvider;
    }

    @Override
    public PriceDisplayViewModel get() {
        // The provider is read on every get(), so any change in what it returns is picked up by
        // the next view model built.
        return newInstance(prefsProvider.get());
    }

    public static PrefsConfigViewModelFactory create(Provider<CommonPreferences> prefsProvider) {
        return new PrefsConfigViewModelFactory(prefsProvider);
    }

    public static PriceDisplayViewModel newInstance(CommonPreferences prefs) {
        return new PriceDisplayViewModel(prefs);
    }
}
