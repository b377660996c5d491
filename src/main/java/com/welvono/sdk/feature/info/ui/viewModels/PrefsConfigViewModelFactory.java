package com.welvono.sdk.feature.info.ui.viewModels;

import com.welvono.sdk.internal.core.prefs.common.CommonPreferences;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Each get() constructs a new PrefsConfigViewModel from the provider's CommonPreferences.
 * newInstance takes the preferences directly instead.
 */
public final class PrefsConfigViewModelFactory implements Factory<PrefsConfigViewModel> {
    private final Provider<CommonPreferences> prefsProvider;

    private PrefsConfigViewModelFactory(Provider<CommonPreferences> prefsProvider) {
        this.prefsProvider = prefsProvider;
    }

    @Override
    public PrefsConfigViewModel get() {
        return newInstance(prefsProvider.get());
    }

    public static PrefsConfigViewModelFactory create(Provider<CommonPreferences> prefsProvider) {
        return new PrefsConfigViewModelFactory(prefsProvider);
    }

    public static PrefsConfigViewModel newInstance(CommonPreferences prefs) {
        return new PrefsConfigViewModel(prefs);
    }
}
