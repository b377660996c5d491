package com.welvono.sdk.internal.ui.utils

import android.content.Context

/** The same test as [DeviceUtils.isRightToLeft], called as a function. */
fun Context.isRightToLeft(): Boolean = DeviceUtils.isRightToLeft(this)
