/*
 * Tells whether the context's resources are right-to-left, as DeviceUtils.isRightToLeft does.
 */
package com.welvono.sdk.internal.ui.utils

import android.content.Context

fun isRightToLeft(context: Context): Boolean = DeviceUtils.isRightToLeft(context)
