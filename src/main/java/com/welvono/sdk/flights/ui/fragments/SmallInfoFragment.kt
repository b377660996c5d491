/*
 * Shows a bottom sheet that is not full screen. It fills an icon, a title and a subtitle from its
 * navigation arguments, and closes itself when a result arrives under
 * ticket_fragment_seller_request_key. The listener is registered in onViewCreated before the views
 * are bound.
 */
package com.welvono.sdk.flights.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.welvono.sdk.R
import com.welvono.sdk.databinding.TaFragmentSmallInfoBinding
import com.welvono.sdk.internal.ui.base.BaseBottomSheetDialogFragment

internal class SmallInfoFragment : BaseBottomSheetDialogFragment() {
    private val args: SmallInfoFragmentArgs by navArgs()
    /**
     * Binds the layout inflated in onCreateView, so that layout and TaFragmentSmallInfoBinding
     * must describe the same views.
     */
    private val binding by viewBinding(TaFragmentSmallInfoBinding::bind)

    override val fullScreen = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.ta_fragment_small_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerResultListener()
        bindData()
    }

    // Closes this sheet once the seller screen reports a result
    private fun registerResultListener() {
        // Both the result key and its bundle are ignored; any result under this key triggers
        // navigateUp, which leaves this destination.
        setFragmentResultListener("ticket_fragment_seller_request_key") { _, _ ->
            findNavController().navigateUp()
        }
    }

    private fun bindData() {
        with(binding) {
            icon.setImageResource(args.icon)
            title.setText(args.title)
            subtitle.setText(args.subtitle)
        }
    }
}
