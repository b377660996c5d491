/*
 * Shows a full-screen error panel that inflates its layout, fills the background from the theme,
 * and shows an image, title and subtitle for either a no-internet error or a generic one. The
 * retry button forwards clicks to the callback given to setRetryCallback, and setBgColor overrides
 * the theme background afterwards.
 */
package com.welvono.sdk.internal.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.welvono.sdk.R
import com.welvono.sdk.internal.ui.utils.getColorFromAttr
import app.ui.binding.TaViewFullscreenErrorBinding
import app.item.ErrorItem
import network.NetworkError

internal class FullScreenErrorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: TaViewFullscreenErrorBinding by viewBinding(TaViewFullscreenErrorBinding::bind)

    init {
        inflate(context, R.layout.ta_view_fullscreen_error, this)
        setBackgroundColor(context.getColorFromAttr(R.attr.ta_surfaceBackground))
    }

    /**
     * This is declared after init on purpose: initializers run top to bottom, so the image view is
     * already inflated when its drawable is read here.
     */
    private val defaultImage = binding.image.drawable

    fun setRetryCallback(onRetry: () -> Unit) {
        binding.retryButton.setOnClickListener { onRetry() }
    }

    fun setBgColor(bgColor: Int) {
        setBackgroundColor(bgColor)
    }

    /**
     * Only the item's throwable is used to choose what to show.
     */
    fun showErrorResult(errorItem: ErrorItem) {
        showError(errorItem.throwable)
    }

    fun showError(throwable: Throwable) {
        // NoInternet shows its own image. Other errors restore the layout's original image along
        // with their texts.
        if (throwable is NetworkError.NoInternet) {
            binding.image.setImageResource(R.drawable.ta_img_zero_data_no_internet)
            binding.title.text = context.getString(R.string.ta_zero_data_no_internet_title)
            binding.subtitle.text = context.getString(R.string.ta_zero_data_no_internet_subtitle)
        } else {
            binding.image.setImageDrawable(defaultImage)
            binding.title.text = context.getString(R.string.ta_zero_data_error_title)
            binding.subtitle.text = context.getString(R.string.ta_zero_data_error_subtitle)
        }
    }
}
