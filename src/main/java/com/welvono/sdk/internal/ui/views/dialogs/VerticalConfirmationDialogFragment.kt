/*
 * Shows a two-button confirmation dialog whose texts and positive-button colours come from the
 * arguments bundle built by newInstance. onViewCreated fills the views. Only the positive button
 * posts a fragment result under REQUEST_KEY, carrying true and the caller's tag, before it
 * dismisses. The negative button only dismisses, so a listener receives nothing for a refusal.
 */
package com.welvono.sdk.internal.ui.views.dialogs

import androidx.core.content.ContextCompat
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.welvono.sdk.R
import com.welvono.sdk.internal.ui.base.BaseDialogFragment
import app.ui.binding.TaDialogConfirmationVerticalBinding
import by.kirich1409.viewbindingdelegate.viewBinding

internal class VerticalConfirmationDialogFragment :
    BaseDialogFragment(R.layout.ta_dialog_confirmation_vertical) {

    private val binding by viewBinding(TaDialogConfirmationVerticalBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        populateViews()
    }

    /**
     * Echoing the tag lets one listener on REQUEST_KEY serve several of these dialogs; it is null
     * when the caller passed none.
     */
    private fun sendResultAndDismiss(arguments: Bundle, view: View) = with(view) {
        setFragmentResult(
            requestKey = REQUEST_KEY,
            bundleOf(
                RESULT_KEY to true,
                TAG to arguments.getString(TAG),
            ),
        )

        dismiss()
    }

    private fun dismissDialog(view: View) {
        dismiss()
    }

    private fun populateViews() = with(binding) {
        val arguments = requireArguments()

        title.text = getString(arguments.getInt(ARG_TITLE))
        // Here the message is required, unlike in the information dialog, so passing 0 as its ID
        // would make getString throw.
        message.text = getString(arguments.getInt(ARG_MESSAGE))
        positiveButton.text = getString(arguments.getInt(ARG_POSITIVE_BUTTON))

        // Only the positive button is recoloured; this code does not change the negative button.
        if (arguments.getBoolean(ARG_SURFACE_TINT)) {
            positiveButton.backgroundTintList =
                ContextCompat.getColorStateList(requireContext(), R.color.ta_button_surface_tint)
            positiveButton.setTextColor(ContextCompat.getColorStateList(requireContext(), R.color.ta_button_surface_tint_text))
        }

        negativeButton.text = getString(arguments.getInt(ARG_NEGATIVE_BUTTON))

        positiveButton.setOnClickListener { sendResultAndDismiss(arguments, it) }
        // No result is posted, so to a REQUEST_KEY listener a refusal looks the same as any other
        // way of closing.
        negativeButton.setOnClickListener { dismissDialog(it) }
    }

    companion object {
        /**
         * Also used as the key for the caller's tag in both the arguments and the result bundle.
         */
        const val TAG = "VerticalConfirmationDialogFragment"

        const val REQUEST_KEY = "vertical_confirmation_dialog_request_key"
        const val RESULT_KEY = "vertical_confirmation_dialog_result_key"

        private const val ARG_TITLE = "title"
        private const val ARG_MESSAGE = "message"
        private const val ARG_POSITIVE_BUTTON = "positive_button"
        private const val ARG_NEGATIVE_BUTTON = "negative_button"
        private const val ARG_SURFACE_TINT = "surface_tint"

        fun newInstance(
            @StringRes title: Int,
            @StringRes message: Int,
            @StringRes positiveButton: Int,
            @StringRes negativeButton: Int,
            surfaceTint: Boolean = false,
            tag: String? = null,
        ) = VerticalConfirmationDialogFragment().apply {
            arguments = bundleOf(
                ARG_TITLE to title,
                ARG_MESSAGE to message,
                ARG_POSITIVE_BUTTON to positiveButton,
                ARG_NEGATIVE_BUTTON to negativeButton,
                ARG_SURFACE_TINT to surfaceTint,
                TAG to tag,
            )
        }
    }
}
