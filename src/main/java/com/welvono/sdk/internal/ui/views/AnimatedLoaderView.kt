/*
 * Draws a loader by inflating its animated loader layout into this ConstraintLayout and painting
 * the background with the theme's ta_elevationSurface2 color, with no public methods beyond
 * construction.
 */
package com.welvono.sdk.internal.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.welvono.sdk.R
import com.welvono.sdk.internal.ui.utils.getColorFromAttr
import app.ui.binding.TaViewAnimatedLoaderBinding

internal class AnimatedLoaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    private val binding: TaViewAnimatedLoaderBinding by viewBinding(TaViewAnimatedLoaderBinding::bind)

    init {
        inflate(context, R.layout.ta_view_animated_loader, this)
        setBackgroundColor(context.getColorFromAttr(R.attr.ta_elevationSurface2))
    }
}
