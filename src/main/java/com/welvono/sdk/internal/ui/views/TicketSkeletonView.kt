package com.welvono.sdk.internal.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.faltenreich.skeletonlayout.mask.SkeletonShimmerDirection
import com.welvono.sdk.R
import com.welvono.sdk.internal.ui.utils.CornerRadii
import com.welvono.sdk.internal.ui.utils.DeviceUtils
import com.welvono.sdk.internal.ui.utils.dp
import com.welvono.sdk.internal.ui.utils.getColorFromAttr
import databinding.TaViewTicketSkeletonBinding
import viewbindinghelper.ViewBindingHelper
import viewbindingproperty.EditModeViewBindingProperty
import viewbindingproperty.LazyViewBindingProperty

internal class TicketSkeletonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    // Binds eagerly in the layout editor, lazily at runtime
    private val binding: TaViewTicketSkeletonBinding by run {
        val callback = ViewBindingHelper.defaultCallback()
        if (isInEditMode) {
            EditModeViewBindingProperty(TaViewTicketSkeletonBinding.bind(this))
        } else {
            LazyViewBindingProperty(callback) { viewGroup: ViewGroup -> TaViewTicketSkeletonBinding.bind(viewGroup) }
        }
    }

    init {
        // Inflate first, because the binding reads skeletonTicket from the inflated children.
        inflate(context, R.layout.ta_view_ticket_skeleton, this)

        val skeletonLayout = binding.skeletonTicket
        // Mask and shimmer colors come from theme attributes, so the skeleton follows the active
        // theme.
        val skeletonMaskColor = getColorFromAttr(context, R.attr.ta_skeletonMask)
        val skeletonShimmerColor = getColorFromAttr(context, R.attr.ta_skeletonShimmer)

        skeletonLayout.setMaskColor(skeletonMaskColor)
        skeletonLayout.setShimmerColor(skeletonShimmerColor)
        // Mask corners use CornerSetL, converted through dp to pixels.
        skeletonLayout.setMaskCornerRadius(CornerRadii.CornerSetL.radius.dp.toFloat())
        skeletonLayout.g()

        // The shimmer sweeps from the reading start, reversed in right-to-left layouts.
        skeletonLayout.setShimmerDirection(
            if (DeviceUtils.isRightToLeft(context)) SkeletonShimmerDirection.RIGHT_TO_LEFT
            else SkeletonShimmerDirection.LEFT_TO_RIGHT,
        )
    }
}
