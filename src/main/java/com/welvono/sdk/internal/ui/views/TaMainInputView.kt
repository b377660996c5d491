/*
 * Rounded input field made of a hint text, an icon and a progress bar that takes the icon's place
 * while a city is loading. Construction paints a rounded background and applies an optional icon,
 * tint and hint from XML. After that, the owner drives the text, hint, icon and loading state
 * through the setters, which all act on the bound child views.
 */
package com.welvono.sdk.internal.ui.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.welvono.sdk.R
import com.welvono.sdk.internal.ui.utils.Dimensions
import com.welvono.sdk.internal.ui.utils.getColorFromAttr
import com.welvono.sdk.internal.ui.utils.getRoundRectDrawable
import androidx.viewbinding.ViewBinding
import com.welvono.sdk.databinding.TaViewMainInputBinding
import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback
import by.kirich1409.viewbindingdelegate.EagerViewBindingProperty
import by.kirich1409.viewbindingdelegate.LazyViewBindingProperty
import by.kirich1409.viewbindingdelegate.ViewBindingProperty

internal class TaMainInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    init {
        // This runs before the binding property below, since the eager edit-mode binding needs the
        // inflated children.
        inflate(context, R.layout.ta_view_main_input, this)
    }

    // Binds eagerly in the layout editor, lazily at runtime
    private val binding: TaViewMainInputBinding by run<ViewBindingProperty<ViewGroup, TaViewMainInputBinding>> {
        val callback = emptyVbCallback<ViewBinding>()
        if (isInEditMode) {
            EagerViewBindingProperty(TaViewMainInputBinding.bind(this))
        } else {
            LazyViewBindingProperty(callback) { viewGroup: ViewGroup -> TaViewMainInputBinding.bind(viewGroup) }
        }
    }

    /**
     * This exposes the inner text view directly, so changes made through it bypass the setters
     * below.
     */
    val textView: TextView
        get() = binding.tvInput

    init {
        val corners = Dimensions.CornerSetH
        // All four corners share one radius, which gives an evenly rounded background in the
        // theme's secondary surface colour.
        background = getRoundRectDrawable(
            topLeft = corners.radius,
            bottomLeft = corners.radius,
            topRight = corners.radius,
            bottomRight = corners.radius,
            color = context.getColorFromAttr(R.attr.ta_surfaceSecondary),
        )

        if (attrs != null) with(context.obtainStyledAttributes(attrs, R.styleable.TaMainInputView, 0, 0)) {
            val drawable = getDrawable(R.styleable.TaMainInputView_ta_drawable)
            // The tint is read as a resource id rather than a colour, because setIconTint resolves
            // it with ContextCompat. A value of 0 means the attribute is absent, and the icon then
            // keeps its own colours.
            val color = getResourceId(R.styleable.TaMainInputView_ta_drawable_tint, 0)
            val hint = getString(R.styleable.TaMainInputView_ta_hint)
            // All values are copied into locals first, because a typed array must not be read
            // after recycle.
            recycle()
            setHint(hint)
            setIcon(drawable)
            if (color != 0) setIconTint(color)
        }
    }

    fun setHint(hint: String?) {
        binding.tvInput.hint = hint
    }

    fun setIcon(drawable: Drawable?) {
        binding.ivIcon.setImageDrawable(drawable)
    }

    fun setIconResource(@DrawableRes resId: Int) {
        binding.ivIcon.setImageResource(resId)
    }

    fun setIconTint(@ColorRes colorRes: Int) {
        ImageViewCompat.setImageTintList(
            binding.ivIcon,
            ColorStateList.valueOf(
                ContextCompat.getColor(context, colorRes),
            ),
        )
    }

    /**
     * Loading shows the progress bar in place of the icon and sets the loading hint. Turning it
     * off restores the icon but not the earlier hint, so callers that need that hint must call
     * setHint again.
     */
    fun setLoader(boolean: Boolean) {
        binding.progressBar.visibility = if (boolean) View.VISIBLE else View.GONE
        binding.ivIcon.visibility = if (!boolean) View.VISIBLE else View.GONE
        if (boolean) {
            binding.tvInput.setHint(R.string.ta_loading_city)
        }
    }

    fun setText(text: String?) {
        binding.tvInput.text = text
    }
}
