/*
 * Loading placeholder for search results. It inflates its layout and, when an XML attribute is
 * given, replaces the loading label. It then starts a shimmering skeleton whose colours come from
 * theme attributes and whose shimmer runs in the reading direction of the device layout.
 */
package com.welvono.sdk.internal.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.faltenreich.skeletonlayout.mask.SkeletonShimmerDirection
import com.welvono.sdk.R
import com.welvono.sdk.internal.ui.utils.DeviceUtils
import com.welvono.sdk.internal.ui.utils.dp
import com.welvono.sdk.internal.ui.utils.getColorFromAttr
import androidx.viewbinding.ViewBinding
import com.welvono.sdk.databinding.TaViewSearchResultLoadingBinding
import logging.Logger
import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback
import by.kirich1409.viewbindingdelegate.EagerViewBindingProperty
import by.kirich1409.viewbindingdelegate.LazyViewBindingProperty
import by.kirich1409.viewbindingdelegate.ViewBindingProperty

internal class SearchResultLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // This has to come before the binding property, so that the eager edit-mode binding finds
        // the inflated children.
        inflate(context, R.layout.ta_view_search_result_loading, this)
    }

    // Binds eagerly in the layout editor, lazily at runtime
    private val binding: TaViewSearchResultLoadingBinding by run<ViewBindingProperty<ViewGroup, TaViewSearchResultLoadingBinding>> {
        val callback = emptyVbCallback<ViewBinding>()
        if (isInEditMode) {
            EagerViewBindingProperty(TaViewSearchResultLoadingBinding.bind(this))
        } else {
            LazyViewBindingProperty(callback) { viewGroup: ViewGroup -> TaViewSearchResultLoadingBinding.bind(viewGroup) }
        }
    }

    init {
        // Views created from code pass no attribute set, and the label then keeps whatever text
        // the layout gives it.
        if (attrs != null) {
            applyAttributes(attrs)
        }

        // For example, a right-to-left layout direction makes the shimmer sweep from right to
        // left, which matches the reading order.
        val skeletonShimmerDirection = if (DeviceUtils.isRightToLeft(context)) {
            SkeletonShimmerDirection.RIGHT_TO_LEFT
        } else {
            SkeletonShimmerDirection.LEFT_TO_RIGHT
        }

        binding.skeletonLayout.apply {
            maskColor = context.getColorFromAttr(R.attr.ta_primary)
            shimmerColor = context.getColorFromAttr(R.attr.ta_skeletonShimmer)
            // The mask corners are square here, unlike the ticket skeleton, which uses a themed
            // radius.
            maskCornerRadius = 0.dp
            showSkeleton()
            shimmerDirection = skeletonShimmerDirection
        }
    }

    private fun applyAttributes(attrs: AttributeSet) {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.TaSearchResultLoadingView,
            0,
            0,
        ).apply {
            try {
                // getString returns null when the attribute is not set in XML, and assigning null
                // leaves the label empty.
                val loadingText =
                    getString(R.styleable.TaSearchResultLoadingView_ta_loading_text)
                binding.tvTicketsLoading.text = loadingText
            } catch (e: Throwable) {
                Logger.error(e, "Can't apply attributes SearchResultLoadingView")
            } finally {
                // Recycling in finally gives back the typed array even when reading or assigning
                // the value throws.
                recycle()
            }
        }
    }
}
