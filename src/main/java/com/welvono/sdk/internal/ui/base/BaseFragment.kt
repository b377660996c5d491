package com.welvono.sdk.internal.ui.base

import android.content.Context
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

/** Injects the fragment's fields when it attaches, before its view model is first read. */
abstract class BaseFragment(@LayoutRes layoutId: Int) : Fragment(layoutId) {

    open val viewModel: ViewModel? = null

    open val withBottomBar: Boolean = true

    open fun inject() {}

    override fun onAttach(context: Context) {
        inject()
        super.onAttach(context)
    }
}
