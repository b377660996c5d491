/*
 * Routes Material Slider value changes to the static FiltersFragment.onDurationSliderChanged,
 * supplying the binding and fragment captured at construction.
 */
package com.welvono.sdk.flights.ui.fragments;

import app.ui.binding.FragmentFiltersBinding;

import com.google.android.material.slider.BaseOnChangeListener;
import com.google.android.material.slider.Slider;

public final class FiltersDurationSliderListener implements Slider.OnChangeListener {
    public final FragmentFiltersBinding binding;
    public final FiltersFragment fragment;

    public FiltersDurationSliderListener(FragmentFiltersBinding binding, FiltersFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public final void onValueChange(Slider obj, float f, boolean z) {
        // Per the Slider listener contract, f is the new value and z is true only when the user
        // caused the change.
        FiltersFragment.onDurationSliderChanged(this.binding, this.fragment, (Slider) obj, f, z);
    }
}
