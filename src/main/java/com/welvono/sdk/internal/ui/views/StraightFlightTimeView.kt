/*
 * A small view that inflates a layout holding one time label and exposes a single setter that
 * writes text into it. Inflation runs in the first init block, ahead of the binding property, so
 * the edit-mode eager binding finds the children.
 */
package com.welvono.sdk.internal.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.StraightFlightTimeBinding
import com.welvono.sdk.R as AppResources
import by.kirich1409.viewbindingdelegate.EagerViewBindingProperty
import by.kirich1409.viewbindingdelegate.LazyViewBindingProperty
import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback

internal class StraightFlightTimeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    init {
        View.inflate(context, AppResources.layout.ta_view_straight_flight_time, this)
    }

    // In edit mode the binding is created at once, otherwise it is bound lazily on first access
    private val binding: StraightFlightTimeBinding by if (isInEditMode) {
        EagerViewBindingProperty<ViewGroup, StraightFlightTimeBinding>(StraightFlightTimeBinding.bind(this))
    } else {
        LazyViewBindingProperty<ViewGroup, StraightFlightTimeBinding>(emptyVbCallback()) { viewGroup: ViewGroup -> StraightFlightTimeBinding.bind(viewGroup) }
    }

    /**
     * Takes already formatted text and shows it as given, without parsing or changing it.
     */
    fun setTime(time: String) {
        binding.tvTime.setText(time)
    }
}
