/*
 * Counter row with minus and plus icons, their labels and a number between them; it keeps no count
 * of its own. The owner sets the labels, click callbacks, enabled states and shown number, because
 * the view never changes the number or the enabled states by itself.
 */
package com.welvono.sdk.internal.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.welvono.sdk.R
import com.welvono.sdk.internal.ui.utils.ThemeIcons
import androidx.viewbinding.ViewBinding
import com.welvono.sdk.databinding.TaPassengersCountViewBinding
import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback
import by.kirich1409.viewbindingdelegate.EagerViewBindingProperty
import by.kirich1409.viewbindingdelegate.LazyViewBindingProperty
import by.kirich1409.viewbindingdelegate.ViewBindingProperty

internal class PassengersCountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    init {
        // This must run before the binding property below is initialised, because Kotlin runs
        // initialisers in source order and the eager edit-mode binding looks up child views at
        // that point.
        inflate(context, R.layout.ta_passengers_count_view, this)
    }

    // Binds eagerly in the layout editor, lazily at runtime
    private val binding: TaPassengersCountViewBinding by run<ViewBindingProperty<ViewGroup, TaPassengersCountViewBinding>> {
        val callback = emptyVbCallback<ViewBinding>()
        if (isInEditMode) {
            EagerViewBindingProperty(TaPassengersCountViewBinding.bind(this))
        } else {
            LazyViewBindingProperty(callback) { viewGroup: ViewGroup -> TaPassengersCountViewBinding.bind(viewGroup) }
        }
    }

    init {
        // This runs after inflation, so both icon views exist when the theme icons are applied.
        binding.ivCountPlus.setImageResource(ThemeIcons.plus.resId())
        binding.ivCountMinus.setImageResource(ThemeIcons.minus.resId())
    }

    fun setTexts(@StringRes plusStringLabelRes: Int, @StringRes minusStringLabelRes: Int) {
        binding.tvCountPlus.text = context.getText(plusStringLabelRes)
        binding.tvCountMinus.text = context.getText(minusStringLabelRes)
    }

    fun setListeners(
        onMinusClicked: () -> Unit,
        onPlusClicked: () -> Unit,
    ) {
        binding.ivCountMinus.setOnClickListener { onMinusClicked.invoke() }
        binding.ivCountPlus.setOnClickListener { onPlusClicked.invoke() }
    }

    /**
     * Both flags default to true, so leaving one out re-enables that button.
     */
    fun setStates(isDecreaseEnabled: Boolean = true, isIncreaseEnabled: Boolean = true) {
        binding.ivCountMinus.isEnabled = isDecreaseEnabled
        binding.ivCountPlus.isEnabled = isIncreaseEnabled
    }

    /**
     * There is no range check here; any Int, including a negative one, is shown as it is.
     */
    fun setPassengerCount(count: Int) {
        binding.tvCountNumber.text = count.toString()
    }
}
