/*
 * Chip group that turns a set of filter values into one checkable chip each, and reports every
 * check change back with the value that chip belongs to. Subclasses supply the label, the initial
 * checked state and the view tag for a value through the three abstract methods, which populate
 * calls once per chip.
 */
package com.welvono.sdk.internal.ui.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.android.material.R as MaterialR
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.welvono.sdk.R
import com.welvono.sdk.internal.ui.utils.Dimensions
import com.welvono.sdk.internal.ui.utils.dp
import com.welvono.sdk.internal.utils.IdGenerator

abstract class FilterChipView<T> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = MaterialR.attr.chipGroupStyle,
) : ChipGroup(context, attrs, defStyleAttr) {

    fun populate(
        layoutInflater: LayoutInflater,
        availableFilter: Set<T>,
        filter: Set<T>,
        onCheck: (Boolean, T) -> Unit,
    ) {
        // Chips follow the iteration order of availableFilter and are added after any existing
        // children.
        availableFilter.forEach { item ->
            (layoutInflater.inflate(R.layout.ta_view_filter_chip, this, false) as? Chip)?.run {
                id = IdGenerator.generateId()
                text = labelOf(item)
                isCheckable = true
                isChecked = isSelectedIn(filter, item)
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
                tag = tagOf(item)
                chipCornerRadius = Dimensions.CornerSetE.radius.dp
                // The listener is attached only after isChecked is set, so setting the initial
                // state does not call onCheck.
                setOnCheckedChangeListener { _, isChecked ->
                    onCheck(isChecked, item)
                }
                addView(this)
            }
        }
    }

    abstract fun labelOf(item: T): String

    abstract fun isSelectedIn(filter: Set<T>, item: T): Boolean

    abstract fun tagOf(item: T): Any
}
