/*
 * Creates RegionSettingsViewModel objects whose only dependency is CommonPreferences. The factory
 * holds one provider, set once through create and never replaced, since the field is final.
 */
package com.welvono.sdk.feature.info.ui.viewModels;

import com.welvono.sdk.internal.core.prefs.common.CommonPreferences;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Each get() constructs a new RegionSettingsViewModel around whatever CommonPreferences the provider
 * returns. newInstance skips the provider.
 */
public final class PrefsStateViewModelFactory implements Factory<RegionSettingsViewModel> {
    private final Provider<CommonPreferences> prefsProvider;

    private PrefsStateViewModelFactory(Provider<CommonPreferences> prefsProvider) {
        this.prefsProvider = prefsProvider;
    }

    @Override
    public RegionSettingsViewModel get() {
        // Nothing is cached here. Two get() calls give two distinct view models, even if the
        // provider hands both the same preferences object.
        return newInstance(prefsProvider.get());
    }

    public static PrefsStateViewModelFactory create(Provider<CommonPreferences> prefsProvider) {
        return new PrefsStateViewModelFactory(prefsProvider);
    }

    public static RegionSettingsViewModel newInstance(CommonPreferences prefs) {
        return new RegionSettingsViewModel(prefs);
    }
}
