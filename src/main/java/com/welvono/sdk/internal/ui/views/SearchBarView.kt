/*
 * Text input layout whose box background is turned off and replaced by a search background
 * drawable, picked from the SDK-wide corner type setting when the view is constructed.
 */
package com.welvono.sdk.internal.ui.views

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputLayout
import com.welvono.sdk.R
import com.welvono.sdk.config.CornerType
import com.welvono.sdk.config.TravelSdk

internal class SearchBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : TextInputLayout(context, attrs) {

    init {
        setBoxBackgroundMode(TextInputLayout.BOX_BACKGROUND_NONE)

        val cornerTypeStyle = TravelSdk.config.cornerType

        // The setting is read once in init, so a later change to the corner type does not restyle
        // bars that already exist.
        when(cornerTypeStyle) {
            CornerType.SHARP -> setBackgroundResource(R.drawable.ta_bg_search_sharp)
            CornerType.DEFAULT -> setBackgroundResource(R.drawable.ta_bg_search_default)
            CornerType.ROUND -> setBackgroundResource(R.drawable.ta_bg_search_round)
        }
    }
}
