package com.welvono.sdk.internal.ui.utils

/** Density-independent pixels to pixels, as [getDp] does: `16.dp`, `2.5f.dp`. */
val Int.dp: Float get() = getDp(this)

val Float.dp: Float get() = getDp(this)
