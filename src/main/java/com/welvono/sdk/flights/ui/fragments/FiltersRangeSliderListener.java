/*
 * Routes RangeSlider value changes to the static FiltersFragment.onRangeSliderChanged, adding a
 * binding, fragment, a long and two strings fixed when the listener is built.
 */
package com.welvono.sdk.flights.ui.fragments;

import app.ui.binding.FragmentFiltersBinding;

import com.google.android.material.slider.RangeSlider;

public final class FiltersRangeSliderListener implements RangeSlider.OnChangeListener {
    public final FragmentFiltersBinding binding;
    public final FiltersFragment fragment;
    /**
     * These three values are captured once, so the handler receives the same number and texts on
     * every change; new values need a new listener.
     */
    public final long number;
    public final String firstText;
    public final String secondText;

    public FiltersRangeSliderListener(FragmentFiltersBinding binding, FiltersFragment fragment, long number,
            String firstText, String secondText) {
        this.binding = binding;
        this.fragment = fragment;
        this.number = number;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    public final void onValueChange(RangeSlider rangeSlider, float f, boolean z) {
        // The slider itself is passed on so the handler can read all thumb values; f is the
        // changed value and z marks a user-made change.
        FiltersFragment.onRangeSliderChanged(this.binding, this.fragment, this.number, this.firstText, this.secondText, rangeSlider, f, z);
    }
}
