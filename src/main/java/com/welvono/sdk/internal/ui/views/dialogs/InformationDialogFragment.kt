/*
 * Shows a one-button information dialog whose texts, cancel behaviour and button colours come from
 * the arguments bundle built by newInstance. onCreateDialog applies the two cancel flags, then
 * onViewCreated fills the views from string resource IDs. A button tap posts a fragment result
 * under REQUEST_KEY that holds true and the caller's tag, then dismisses; closing any other way
 * posts nothing. Create it through newInstance, because requireArguments throws when there is no
 * bundle.
 */
package com.welvono.sdk.internal.ui.views.dialogs

import android.app.Dialog
import androidx.core.content.ContextCompat
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.welvono.sdk.R
import com.welvono.sdk.internal.ui.base.BaseDialogFragment
import app.ui.binding.TaDialogInformationBinding
import by.kirich1409.viewbindingdelegate.viewBinding

internal class InformationDialogFragment : BaseDialogFragment(R.layout.ta_dialog_information) {

    private val binding by viewBinding(TaDialogInformationBinding::bind)

    /**
     * Both flags default to false in newInstance, so back presses and taps outside the dialog
     * close it only when the caller opts in.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            val arguments = requireArguments()

            setCancelable(arguments.getBoolean(ARG_CANCELABLE))
            setCanceledOnTouchOutside(arguments.getBoolean(ARG_CANCELABLE_ON_TOUCH_OUTSIDE))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        populateViews()
    }

    /**
     * The tag is echoed back so that a listener on REQUEST_KEY can tell which of several shown
     * dialogs answered; it is null when the caller gave none.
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

    private fun populateViews() = with(binding) {
        val arguments = requireArguments()

        title.text = getString(arguments.getInt(ARG_TITLE))
        // A null message is stored as a null Bundle value, which getInt reads as 0, so the message
        // view is left untouched.
        if (arguments.getInt(ARG_MESSAGE) != 0) message.text = getString(arguments.getInt(ARG_MESSAGE))
        button.text = getString(arguments.getInt(ARG_BUTTON))

        // Replaces the button's background tint and text colour with the surface-tint colour state
        // lists.
        if (arguments.getBoolean(ARG_SURFACE_TINT)) {
            button.backgroundTintList =
                ContextCompat.getColorStateList(requireContext(), R.color.ta_button_surface_tint)
            button.setTextColor(ContextCompat.getColorStateList(requireContext(), R.color.ta_button_surface_tint_text))
        }

        button.setOnClickListener { sendResultAndDismiss(arguments, it) }
    }

    companion object {
        /**
         * Also used as the key for the caller's tag in both the arguments and the result bundle.
         */
        const val TAG = "InformationDialogFragment"

        const val REQUEST_KEY = "information_dialog_request_key"
        const val RESULT_KEY = "information_dialog_result_key"

        private const val ARG_TITLE = "title"
        private const val ARG_MESSAGE = "message"
        private const val ARG_BUTTON = "button"
        private const val ARG_CANCELABLE = "cancelable"
        private const val ARG_CANCELABLE_ON_TOUCH_OUTSIDE = "cancelable_on_touch_outside"
        private const val ARG_SURFACE_TINT = "surface_tint"

        fun newInstance(
            @StringRes title: Int,
            @StringRes message: Int? = null,
            @StringRes button: Int,
            cancelable: Boolean = false,
            cancelableOnTouchOutside: Boolean = false,
            surfaceTint: Boolean = false,
            tag: String? = null,
        ) = InformationDialogFragment().apply {
            arguments = bundleOf(
                ARG_TITLE to title,
                ARG_MESSAGE to message,
                ARG_BUTTON to button,
                ARG_CANCELABLE to cancelable,
                ARG_CANCELABLE_ON_TOUCH_OUTSIDE to cancelableOnTouchOutside,
                ARG_SURFACE_TINT to surfaceTint,
                TAG to tag,
            )
        }
    }
}
