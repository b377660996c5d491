package com.welvono.sdk.feature.info.di

/** The settings screens' name for the info area's injection: the same graph as [InfoComponentHolder]. */
internal object AppComponent {
    fun instance(): InfoComponent = InfoComponentHolder.component()
}
