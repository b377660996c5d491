package com.welvono.sdk.internal.ui.base

/** A row that the divider decorations draw a line under, indented by dividerPadding. */
interface WithDivider {
    val dividerPadding: Float
}
