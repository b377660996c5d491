/*
 * A RecyclerView whose scrolling can be switched off at runtime through one flag that two
 * overrides read.
 */
package com.welvono.sdk.internal.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class ScrollControlledRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    var scrollEnabled: Boolean = true

    /**
     * While disabled, reporting a vertical range of 0 makes the view look like it has nothing to
     * scroll to anything that measures its scroll extent.
     */
    override fun computeVerticalScrollRange(): Int =
        if (scrollEnabled) super.computeVerticalScrollRange() else 0

    /**
     * While disabled, returning false means the view never takes over a touch stream from its
     * children.
     */
    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean =
        if (scrollEnabled) super.onInterceptTouchEvent(e) else false

}
