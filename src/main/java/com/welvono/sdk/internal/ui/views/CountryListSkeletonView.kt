/*
 * Shows a placeholder for a country list: it inflates a fixed skeleton layout into itself, binds
 * it, and turns its skeleton layout into a shimmering mask straight away. The binding is built
 * eagerly in the layout editor and lazily otherwise, through a factory that binds this view's
 * inflated children. Initializers run top to bottom, so inflation happens before either path reads
 * those children.
 */
package com.welvono.sdk.internal.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.faltenreich.skeletonlayout.mask.SkeletonShimmerDirection
import com.welvono.sdk.R
import com.welvono.sdk.internal.ui.utils.Dimensions
import com.welvono.sdk.internal.ui.utils.DeviceUtils
import com.welvono.sdk.internal.ui.utils.getColorFromAttr
import com.welvono.sdk.internal.ui.utils.getDp
import by.kirich1409.viewbindingdelegate.EagerViewBindingProperty
import by.kirich1409.viewbindingdelegate.LazyViewBindingProperty
import by.kirich1409.viewbindingdelegate.ViewBindingProperty
import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback
import com.welvono.sdk.databinding.TaViewCountryListSkeletonBinding

internal class CountryListSkeletonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    init {
        // The layout must be inflated into this view before the binding is created or first read,
        // because the binding binds this view's children.
        View.inflate(context, R.layout.ta_view_country_list_skeleton, this)
    }

    // In edit mode the binding is created eagerly, otherwise on first access.
    private val bindingHolder: ViewBindingProperty<ViewGroup, TaViewCountryListSkeletonBinding> =
        if (isInEditMode) {
            EagerViewBindingProperty(TaViewCountryListSkeletonBinding.bind(this))
        } else {
            LazyViewBindingProperty(
                emptyVbCallback(),
                BindingFactory()
            )
        }

    private val binding: TaViewCountryListSkeletonBinding by bindingHolder

    /**
     * Reading binding here creates the lazy binding, so this block must stay below the inflating
     * init and the bindingHolder declaration, which Kotlin runs first in declaration order.
     */
    init {
        with(binding.skeletonLayout) {
            maskColor = context.getColorFromAttr(R.attr.ta_skeletonMask)
            shimmerColor = context.getColorFromAttr(R.attr.ta_skeletonShimmer)

            maskCornerRadius = getDp(Dimensions.CornerSetL.radius)
            showSkeleton()
            // The shimmer follows the reading direction, so right-to-left locales sweep from the
            // right edge.
            shimmerDirection = if (DeviceUtils.isRightToLeft(context)) {
                SkeletonShimmerDirection.RIGHT_TO_LEFT
            } else {
                SkeletonShimmerDirection.LEFT_TO_RIGHT
            }
        }
    }

    /**
     * The lazy property calls this with the view group, and binding it maps the already inflated
     * children to the binding's fields.
     */
    private class BindingFactory : (ViewGroup) -> TaViewCountryListSkeletonBinding {
        override fun invoke(group: ViewGroup): TaViewCountryListSkeletonBinding {
            return TaViewCountryListSkeletonBinding.bind(group)
        }
    }
}
