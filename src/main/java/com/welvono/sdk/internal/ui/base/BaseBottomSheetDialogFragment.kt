package com.welvono.sdk.internal.ui.base

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Injects the fields when the sheet attaches; a fullScreen sheet opens expanded to the whole
 * height.
 */
abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    open val viewModel: ViewModel? = null

    open val fullScreen: Boolean = true

    open fun inject() {}

    override fun onAttach(context: Context) {
        inject()
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (fullScreen) {
            (dialog as? BottomSheetDialog)?.behavior?.apply {
                skipCollapsed = true
                state = BottomSheetBehavior.STATE_EXPANDED
            }
            view.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }
}
