/*
 * A list row placeholder that inflates its layout and then turns two skeleton views into
 * shimmering loading masks. It shows no real content. The two init blocks and the binding property
 * run in declaration order. The layout is therefore inflated before the binding exists. Each
 * skeleton gets its mask colour and shimmer colour from theme attributes and a fixed corner
 * radius. Both are then shown at once. Their shimmer direction follows the device layout
 * direction.
 */
package com.welvono.sdk.internal.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.SearchResultItemBinding
import com.faltenreich.skeletonlayout.mask.SkeletonShimmerDirection
import com.welvono.sdk.R as AppResources
import com.welvono.sdk.internal.ui.utils.CornerRadii
import com.welvono.sdk.internal.ui.utils.DeviceUtils
import com.welvono.sdk.internal.ui.utils.getColorFromAttr
import com.welvono.sdk.internal.ui.utils.getDp
import by.kirich1409.viewbindingdelegate.EagerViewBindingProperty
import by.kirich1409.viewbindingdelegate.LazyViewBindingProperty
import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback

internal class SearchResultItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    init {
        // This must come before the binding property, because in edit mode the eager binding binds
        // the children right away and needs them to exist already.
        View.inflate(context, AppResources.layout.ta_view_search_result_item, this)
    }

    // In edit mode the binding is created at once, otherwise it is bound lazily on first access
    private val binding: SearchResultItemBinding by if (isInEditMode) {
        EagerViewBindingProperty<ViewGroup, SearchResultItemBinding>(SearchResultItemBinding.bind(this))
    } else {
        LazyViewBindingProperty<ViewGroup, SearchResultItemBinding>(emptyVbCallback()) { viewGroup: ViewGroup -> SearchResultItemBinding.bind(viewGroup) }
    }

    init {
        // Both skeletons get the same theme colours and radius, so the two masks look alike.
        // showSkeleton starts the loading state as soon as the view is built, with no caller
        // needed.
        binding.skeletonTitle.run {
            maskColor = context.getColorFromAttr(AppResources.attr.ta_skeletonMask)
            shimmerColor = context.getColorFromAttr(AppResources.attr.ta_skeletonShimmer)
            maskCornerRadius = getDp(CornerRadii.Skeleton.value)
            showSkeleton()
        }

        binding.skeletonSubtitle.run {
            maskColor = context.getColorFromAttr(AppResources.attr.ta_skeletonMask)
            shimmerColor = context.getColorFromAttr(AppResources.attr.ta_skeletonShimmer)
            maskCornerRadius = getDp(CornerRadii.Skeleton.value)
            showSkeleton()
        }

        // On a right-to-left device the shimmer runs RIGHT_TO_LEFT, otherwise LEFT_TO_RIGHT. This
        // keeps the sweep in the direction text is read.
        val direction = if (DeviceUtils.isRightToLeft(context)) {
            SkeletonShimmerDirection.RIGHT_TO_LEFT
        } else {
            SkeletonShimmerDirection.LEFT_TO_RIGHT
        }

        binding.skeletonTitle.shimmerDirection = direction
        binding.skeletonSubtitle.shimmerDirection = direction
    }
}
