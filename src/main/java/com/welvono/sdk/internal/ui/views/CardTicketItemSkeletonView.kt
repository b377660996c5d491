/*
 * Draws a card-shaped placeholder by inflating the ticket-item layout, rounding the card and
 * starting the shimmer on two skeleton masks as soon as the view is built. Both masks take the
 * same theme mask and shimmer colors but separate corner radii. They share one shimmer direction,
 * picked from the context's layout direction.
 */
package com.welvono.sdk.internal.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.faltenreich.skeletonlayout.mask.SkeletonShimmerDirection
import com.welvono.sdk.R
import com.welvono.sdk.internal.ui.utils.CornerRadii
import com.welvono.sdk.internal.ui.utils.getColorFromAttr
import com.welvono.sdk.internal.ui.utils.getDp
import com.welvono.sdk.internal.ui.utils.isRightToLeft
import app.ui.binding.TaViewCardTicketItemBinding

internal class CardTicketItemSkeletonView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

  private val binding: TaViewCardTicketItemBinding by viewBinding(TaViewCardTicketItemBinding::bind)

  /**
   * Inflation must come first: the binding delegate looks up the inflated children, so reading
   * binding before this call would fail to find the card or skeleton views.
   */
  init {
    inflate(context, R.layout.ta_view_card_ticket_item, this)
    binding.card.radius = getDp(CornerRadii.Card.radius)

    with(binding.firstSkeleton) {
      maskColor = context.getColorFromAttr(R.attr.ta_skeletonMask)
      shimmerColor = context.getColorFromAttr(R.attr.ta_skeletonShimmer)
      maskCornerRadius = getDp(CornerRadii.FirstMask.radius)
      showSkeleton()
    }

    with(binding.secondSkeleton) {
      maskColor = context.getColorFromAttr(R.attr.ta_skeletonMask)
      shimmerColor = context.getColorFromAttr(R.attr.ta_skeletonShimmer)
      maskCornerRadius = getDp(CornerRadii.SecondMask.radius)
      showSkeleton()
    }

    // Right-to-left contexts sweep the shimmer from right to left, so it runs in reading order.
    val direction = if (context.isRightToLeft) {
      SkeletonShimmerDirection.RIGHT_TO_LEFT
    } else {
      SkeletonShimmerDirection.LEFT_TO_RIGHT
    }

    binding.firstSkeleton.shimmerDirection = direction
    binding.secondSkeleton.shimmerDirection = direction
  }
}
