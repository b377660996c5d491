/*
 * Material button that applies a shared corner radius from the SDK dimension set when it is
 * constructed.
 */
package com.welvono.sdk.internal.ui.views

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton
import com.welvono.sdk.internal.ui.utils.Dimensions
import com.welvono.sdk.internal.ui.utils.dp

/**
 * Default [Button] with common styles.
 */
internal class TAButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : MaterialButton(context, attrs) {

    init {
        // toInt drops the fraction, so a radius of 10.7 pixels becomes 10.
        cornerRadius = Dimensions.CornerSetC.radius.dp.toInt()
    }
}
