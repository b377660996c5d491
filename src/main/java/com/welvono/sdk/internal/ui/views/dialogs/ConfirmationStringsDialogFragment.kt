/*
 * A confirmation dialog that takes its title and message as ready-made strings and only its button
 * labels as resource ids. It has its own request and result keys, so its results never reach a
 * listener registered for the resource-id dialog. The result flow matches that dialog. Positive
 * sends true. Negative and cancel send false. Each result carries the caller's tag under the key
 * TAG, and the fragment is then dismissed.
 */
package com.welvono.sdk.internal.ui.views.dialogs

import android.content.DialogInterface
import androidx.core.content.ContextCompat
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import app.ui.binding.ConfirmationDialogBinding
import com.welvono.sdk.R as AppResources
import com.welvono.sdk.internal.ui.base.BaseDialogFragment
import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback
import by.kirich1409.viewbindingdelegate.viewBinding

internal class ConfirmationStringsDialogFragment : BaseDialogFragment(AppResources.layout.ta_dialog_confirmation) {

    private val binding: ConfirmationDialogBinding by viewBinding(
        { fragment: Fragment -> ConfirmationDialogBinding.bind(fragment.requireView()) }, emptyVbCallback()
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        populateViews()
    }

    private fun populateViews() {
        val args = requireArguments()

        with(binding) {
            // Title and message are shown exactly as passed, with no resource lookup.
            tvTitle.setText(args.getString(TITLE_KEY))
            // Visibility is never changed here, so an empty message still takes up its place in
            // the layout.
            tvMessage.setText(args.getString(MESSAGE_KEY))
            btnPositive.setText(getString(args.getInt(POSITIVE_BUTTON_KEY)))

            // When the flag is set, both the background and the text colour come from colour state
            // list resources. This lets the button change colour across its pressed and disabled
            // states.
            if (args.getBoolean(SURFACE_TINT_KEY)) {
                btnPositive.backgroundTintList = ContextCompat.getColorStateList(
                    requireContext(), AppResources.color.ta_button_surface_tint
                )
                btnPositive.setTextColor(ContextCompat.getColorStateList(requireContext(), AppResources.color.ta_button_surface_tint_text))
            }

            btnNegative.setText(getString(args.getInt(NEGATIVE_BUTTON_KEY)))

            btnPositive.setOnClickListener { onPositiveClick(args) }
            btnNegative.setOnClickListener { onNegativeClick(args) }
        }
    }

    /**
     * Cancelling reports false with the caller's tag, so it is the same result as the negative
     * button.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)

        val args = requireArguments()

        setFragmentResult(
            REQUEST_KEY, bundleOf(
                RESULT_KEY to false,
                TAG to args.getString(TAG)
            )
        )
    }

    /**
     * The result is set first and the dialog is dismissed afterwards. Since dismiss does not
     * trigger onCancel, no second result follows.
     */
    private fun onPositiveClick(args: Bundle) {
        setFragmentResult(
            REQUEST_KEY, bundleOf(
                RESULT_KEY to true,
                TAG to args.getString(TAG)
            )
        )
        dismiss()
    }

    /**
     * Sends the same false result that a cancel sends, then closes the dialog.
     */
    private fun onNegativeClick(args: Bundle) {
        setFragmentResult(
            REQUEST_KEY, bundleOf(
                RESULT_KEY to false,
                TAG to args.getString(TAG)
            )
        )
        dismiss()
    }

    internal companion object {
        private const val TITLE_KEY = "title"
        private const val MESSAGE_KEY = "message"
        private const val POSITIVE_BUTTON_KEY = "positive_button"
        private const val NEGATIVE_BUTTON_KEY = "negative_button"
        private const val SURFACE_TINT_KEY = "surface_tint"

        /**
         * These keys differ from those of the resource-id dialog, so both dialogs can be listened
         * to in one fragment manager without mixing their results.
         */
        const val TAG: String = "ConfirmationStringsDialog"
        const val REQUEST_KEY: String = "confirmation_strings_dialog_request_key"
        const val RESULT_KEY: String = "confirmation_strings_dialog_result_key"

        /**
         * Title and message are required strings here. Only the buttons take resource ids, and
         * those must be valid, because populateViews resolves them with getString.
         */
        fun newInstance(
            title: String,
            message: String,
            positiveButton: Int,
            negativeButton: Int,
            surfaceTint: Boolean = false,
            tag: String? = null,
        ): ConfirmationStringsDialogFragment =
            ConfirmationStringsDialogFragment().apply {
                arguments = bundleOf(
                    TITLE_KEY to title,
                    MESSAGE_KEY to message,
                    POSITIVE_BUTTON_KEY to positiveButton,
                    NEGATIVE_BUTTON_KEY to negativeButton,
                    SURFACE_TINT_KEY to surfaceTint,
                    TAG to tag,
                )
            }
    }
}
