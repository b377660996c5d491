/*
 * Adapts the Material Slider change callback into a static handler on FiltersFragment. The binding
 * and fragment are captured at construction, and each callback passes them along with the slider,
 * its new value and the fromUser flag.
 */
package com.welvono.sdk.flights.ui.fragments;

import app.ui.binding.FragmentFiltersBinding;

import com.google.android.material.slider.BaseOnChangeListener;
import com.google.android.material.slider.Slider;

// Forwards slider value changes to FiltersFragment together with its binding.
public final class FiltersSliderListener implements Slider.OnChangeListener {
    public final FragmentFiltersBinding binding;
    public final FiltersFragment fragment;

    public FiltersSliderListener(FragmentFiltersBinding fragmentFiltersBinding, FiltersFragment filtersFragment) {
        this.binding = fragmentFiltersBinding;
        this.fragment = filtersFragment;
    }

    @Override
    public final void onValueChange(Slider obj, float value, boolean fromUser) {
        // Forwards the arguments unchanged to onSliderValueChanged, which adds the stored binding
        // and fragment.
        onSliderValueChanged((Slider) obj, value, fromUser);
    }

    public final void onSliderValueChanged(Slider slider, float value, boolean fromUser) {
        FiltersFragment.handleSliderValueChange(this.binding, this.fragment, slider, value, fromUser);
    }
}
