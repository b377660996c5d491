package com.welvono.sdk.internal.ui.base

import android.content.Context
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

    override fun onStart() {
        super.onStart()
        if (fullScreen) {
            // The sheet itself takes the whole height, so a layout that fills its parent gets it.
            val dialog = dialog as? BottomSheetDialog ?: return
            dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.let { sheet ->
                sheet.layoutParams = sheet.layoutParams.apply { height = ViewGroup.LayoutParams.MATCH_PARENT }
            }
            view?.let { it.layoutParams = it.layoutParams?.apply { height = ViewGroup.LayoutParams.MATCH_PARENT } }
            dialog.behavior.skipCollapsed = true
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
