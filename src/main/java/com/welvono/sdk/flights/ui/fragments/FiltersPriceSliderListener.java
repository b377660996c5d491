/*
 * Routes Material Slider value changes to the static FiltersFragment.onPriceSliderChanged,
 * supplying the binding and fragment captured at construction.
 */
package com.welvono.sdk.flights.ui.fragments;

import app.ui.binding.FragmentFiltersBinding;

import com.google.android.material.slider.BaseOnChangeListener;
import com.google.android.material.slider.Slider;

public final class FiltersPriceSliderListener implements Slider.OnChangeListener {
    public final FragmentFiltersBinding binding;
    public final FiltersFragment fragment;

    public FiltersPriceSliderListener(FragmentFiltersBinding binding, FiltersFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override // com.google.android.material.slider.BaseOnChangeListener
    public final void onValueChange(Slider obj, float f, boolean z) {
        // f is the new value, and z is true for user drags and false for changes made in code,
        // such as setValue.
        FiltersFragment.onPriceSliderChanged(this.binding, this.fragment, (Slider) obj, f, z);
    }
}
