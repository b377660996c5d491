/*
 * Shows a non-full-screen bottom sheet with an info card built entirely from navigation arguments:
 * a subtype image, a title, a main text, up to five optional paragraphs and a flag-driven closing
 * paragraph. In onViewCreated, the result listener is registered first and the views are filled
 * second. A later result under the seller request key pops the sheet off the back stack.
 * Placeholder illustrations are set before the argument-driven content.
 */
package com.welvono.sdk.flights.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.welvono.sdk.R
import com.welvono.sdk.databinding.TaFragmentBigInfoBinding
import com.welvono.sdk.internal.ui.base.BaseBottomSheetDialogFragment
import com.welvono.sdk.internal.ui.utils.TabIconIds

class BigInfoFragment : BaseBottomSheetDialogFragment() {
    override val fullScreen: Boolean = false

    private val binding by viewBinding(TaFragmentBigInfoBinding::bind)

    /**
     * The navigation arguments, read lazily on first use. Reading them fails if the fragment was
     * opened without arguments.
     */
    private val args by navArgs<BigInfoFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The binding delegate binds to this inflated view, so the binding is only usable from
        // onViewCreated on.
        return inflater.inflate(R.layout.ta_fragment_big_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        registerSellerRequestListener()

        bindData()
    }

    // Closes this sheet once the ticket screen reports a seller request.
    private fun registerSellerRequestListener() {
        // Setting a listener for a key replaces any earlier one, so re-creating the view does not
        // stack duplicate listeners.
        setFragmentResultListener("ticket_fragment_seller_request_key") { _, _ ->
            findNavController().popBackStack()
        }
    }

    private fun bindData() = with(binding) {
        setImagePlaceholders()

        subtypeImage.setImageResource(args.img)
        title.text = args.title

        text.text = args.subtitle

        // Each subtitle paragraph sets visibility in both branches. For example, subtitle1 = ""
        // hides paragraph1, while a non-empty value shows it with that text.
        if (args.subtitle1.isNotEmpty()) {
            paragraph1.isVisible = true
            paragraph1Text.text = args.subtitle1
        } else {
            paragraph1.isVisible = false
        }

        if (args.subtitle2.isNotEmpty()) {
            paragraph2.isVisible = true
            paragraph2Text.text = args.subtitle2
        } else {
            paragraph2.isVisible = false
        }

        if (args.subtitle3.isNotEmpty()) {
            paragraph3.isVisible = true
            paragraph3Text.text = args.subtitle3
        } else {
            paragraph3.isVisible = false
        }

        if (args.subtitle4.isNotEmpty()) {
            paragraph4.isVisible = true
            paragraph4Text.text = args.subtitle4
        } else {
            paragraph4.isVisible = false
        }

        if (args.subtitle5.isNotEmpty()) {
            paragraph5.isVisible = true
            paragraph5Text.text = args.subtitle5
        } else {
            paragraph5.isVisible = false
        }

        // Unlike paragraphs 1 to 5, paragraph6 gets no text from the arguments; only its
        // visibility follows the flag.
        paragraph6.isVisible = args.withLastParagraph
    }

    private fun setImagePlaceholders() = with(binding) {
        // All five image views receive this same illustration resource.
        val photo = TabIconIds.ILLUSTRATION_INFORMATION
        logoImage.setImageResource(photo.resId)
        photo1.setImageResource(photo.resId)
        photo2.setImageResource(photo.resId)
        photo3.setImageResource(photo.resId)
        photo4.setImageResource(photo.resId)
    }

}
