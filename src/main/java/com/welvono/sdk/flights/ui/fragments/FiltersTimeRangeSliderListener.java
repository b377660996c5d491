/*
 * Routes RangeSlider value changes to the static FiltersFragment.onTimeRangeSliderChanged, passing
 * only the binding and fragment captured at construction.
 */
package com.welvono.sdk.flights.ui.fragments;

import app.ui.binding.FragmentFiltersBinding;

import com.google.android.material.slider.RangeSlider;

public final class FiltersTimeRangeSliderListener implements RangeSlider.OnChangeListener {
    public final FragmentFiltersBinding binding;
    public final FiltersFragment fragment;

    public FiltersTimeRangeSliderListener(FragmentFiltersBinding binding, FiltersFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override // com.google.android.material.slider.RangeSlider.OnChangeListener
    public final void onValueChange(RangeSlider rangeSlider, float f, boolean z) {
        // The slider is passed on so the handler can read both thumbs; f is the changed value and
        // z is true for user-made changes.
        FiltersFragment.onTimeRangeSliderChanged(this.binding, this.fragment, rangeSlider, f, z);
    }
}
