package com.welvono.sdk.internal.ui.utils

import android.content.Context
import com.welvono.sdk.R

/** True when the resources in use are right-to-left ones (values-ldrtl). */
val Context.isRightToLeft: Boolean get() = resources.getBoolean(R.bool.is_right_to_left)

object DeviceUtils {
    fun isRightToLeft(context: Context): Boolean = context.isRightToLeft
}
