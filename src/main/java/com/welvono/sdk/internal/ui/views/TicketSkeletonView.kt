/*
 * Placeholder for a ticket card. After inflating its layout, it styles the skeleton with themed
 * mask and shimmer colours and a themed corner radius, starts it, and points the shimmer along the
 * device's reading direction.
 */
package com.welvono.sdk.internal.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.faltenreich.skeletonlayout.mask.SkeletonShimmerDirection
import com.welvono.sdk.R
import com.welvono.sdk.internal.ui.utils.Dimensions
import com.welvono.sdk.internal.ui.utils.DeviceUtils
import com.welvono.sdk.internal.ui.utils.dp
import com.welvono.sdk.internal.ui.utils.getColorFromAttr
import androidx.viewbinding.ViewBinding
import com.welvono.sdk.databinding.TaViewTicketSkeletonBinding
import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback
import by.kirich1409.viewbindingdelegate.EagerViewBindingProperty
import by.kirich1409.viewbindingdelegate.LazyViewBindingProperty
import by.kirich1409.viewbindingdelegate.ViewBindingProperty

internal class TicketSkeletonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    init {
        // This must come before the binding property, so that the eager edit-mode binding can find
        // the skeleton child.
        inflate(context, R.layout.ta_view_ticket_skeleton, this)
    }

    // Binds eagerly in the layout editor, lazily at runtime
    private val binding: TaViewTicketSkeletonBinding by run<ViewBindingProperty<ViewGroup, TaViewTicketSkeletonBinding>> {
        val callback = emptyVbCallback<ViewBinding>()
        if (isInEditMode) {
            EagerViewBindingProperty(TaViewTicketSkeletonBinding.bind(this))
        } else {
            LazyViewBindingProperty(callback) { viewGroup: ViewGroup -> TaViewTicketSkeletonBinding.bind(viewGroup) }
        }
    }

    init {
        val skeletonLayout = binding.skeletonTicket
        // Both colours come from theme attributes, so host themes can recolour the placeholder
        // without code changes.
        val skeletonMaskColor = context.getColorFromAttr(R.attr.ta_skeletonMask)
        val skeletonShimmerColor = context.getColorFromAttr(R.attr.ta_skeletonShimmer)

        skeletonLayout.maskColor = skeletonMaskColor
        skeletonLayout.shimmerColor = skeletonShimmerColor
        skeletonLayout.maskCornerRadius = Dimensions.CornerSetL.radius.dp
        skeletonLayout.showSkeleton()

        // The direction is set after showSkeleton. On a right-to-left device the shimmer sweeps
        // from right to left; otherwise it goes from left to right.
        skeletonLayout.shimmerDirection = (
            if (DeviceUtils.isRightToLeft(context)) SkeletonShimmerDirection.RIGHT_TO_LEFT
            else SkeletonShimmerDirection.LEFT_TO_RIGHT
        )
    }
}
