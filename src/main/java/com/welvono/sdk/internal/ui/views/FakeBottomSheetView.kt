/*
 * Emulates a draggable bottom sheet on a plain layout. After its first layout it is pushed below
 * its own bottom edge and made GONE; show() slides it up to its laid-out position and hide()
 * slides it back down. Animations run as coroutines in the scope passed to bindLifecycle, so show,
 * hide and drag releases do nothing until that call. The view listens to its own touches, follows
 * vertical drags, and on release either settles by position or treats a short move as a click.
 */
package com.welvono.sdk.internal.ui.views

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.welvono.sdk.R
import com.welvono.sdk.internal.ui.utils.awaitEnd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * A view that emulates the behavior of a Bottom Sheet.
 *
 * A Bottom Sheet can be expanded or hidden.
 */
@SuppressLint("ClickableViewAccessibility")
internal class FakeBottomSheetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    ConstraintLayout(context, attrs, defStyle), View.OnTouchListener {
    /**
     * Starts at EXPANDED. Hide sets HIDDEN as soon as its animation begins, while expand sets
     * EXPANDED only when its animation ends.
     */
    private val stateFlow = MutableStateFlow(FakeBottomSheetViewState.EXPANDED)
    val state: StateFlow<FakeBottomSheetViewState> = stateFlow.asStateFlow()
    /**
     * Lifecycle scope from bindLifecycle; while it is null, show, hide and release launch nothing
     * and job becomes null.
     */
    private var binding: CoroutineScope? = null

    init {
        setBackgroundResource(R.drawable.ta_bg_dialog)
        initializePosition()
    }

    fun bindLifecycle(owner: LifecycleOwner) {
        this.binding = owner.lifecycleScope
    }

    private var job: Job? = null

    fun show() {
        // Cancels the job of any earlier show, hide or release before launching the new one.
        job?.cancel()
        job = binding?.launch { expandBottomSheet(this@FakeBottomSheetView) }
    }

    fun hide() {
        job?.cancel()
        job = binding?.launch { hideBottomSheet(this@FakeBottomSheetView) }
    }

    private suspend fun hideBottomSheet(view: View) {
        // Slides from the current offset to the view's own height, which puts its top at its
        // laid-out bottom; the duration is a fixed 300 ms whatever the start position.
        val animator =
            ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, view.translationY, view.height.toFloat())
        stateFlow.value = FakeBottomSheetViewState.HIDDEN
        animator.duration = HIDE_DURATION_MS
        animator.interpolator = interpolator
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // GONE is applied only after the slide, so the view stays drawn while it moves
                // out.
                visibility = GONE
                stateFlow.value = FakeBottomSheetViewState.HIDDEN
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator.start()
        animator.awaitEnd()
    }

    private suspend fun expandBottomSheet(view: View) {
        val animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, view.translationY, 0f)
        // Passing false measures the remaining distance as view.y minus top, which equals the
        // current translationY; a fully hidden view gets the whole 500 ms.
        animator.duration = calculateAnimationDuration(view, EXPAND_DURATION_MS, false)
        animator.interpolator = interpolator
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // Made visible at the start because a hidden sheet is GONE and would not be drawn
                // while sliding in.
                visibility = VISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {}

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
        /**
         * Sets state to expanded once the animation ends.
         */
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                stateFlow.value = FakeBottomSheetViewState.EXPANDED
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator.start()
        animator.awaitEnd()
    }


    /**
     * Moves the view below its bottom edge and hides it: immediately if it
     * is already laid out, otherwise after the first layout.
     */
    private fun initializePosition() {
        // isLaidOut with no pending layout request means height is final, so the offscreen offset
        // can be applied now.
        if (isLaidOut && !isLayoutRequested) {
            checkNotNull(binding) { "View must be initialized in fragment ($this)" }
            translationY = height.toFloat()
            visibility = GONE
        } else {
            /**
             * Wait for the first layout, then hide it.
             * The listener removes itself so it runs only once.
             */
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    v.removeOnLayoutChangeListener(this)

                    checkNotNull(binding) { "View must be initialized in fragment (${this@FakeBottomSheetView})" }
                    translationY = height.toFloat()
                    visibility = GONE
                }
            })
        }
        setOnTouchListener(this)
    }

    /**
     * Calculates animation duration based on the view's current and final position.
     */
    private fun calculateAnimationDuration(view: View, baseDuration: Long, targetBottom: Boolean = true): Long {
        // With top 400 and bottom 1200 (height 800) and y at 600, expanding covers 200 of 800
        // pixels, so a 500 ms base gives 125 ms; a distance of zero or less returns 0.
        val height = view.bottom - view.top
        val viewExpandDistance = if (targetBottom) {
            view.bottom - view.y
        } else {
            view.y - view.top
        }
        return if (viewExpandDistance > 0) {
            ((viewExpandDistance / height) * baseDuration).toLong()
        } else {
            0
        }
    }

    private fun isNearlyEqual(x1: Float, x2: Float, y1: Float, y2: Float): Boolean {
        val xDiff = abs(x1 - x2)
        val yDiff = abs(y1 - y2)
        // Counts as a click when both axes moved at most 5 pixels, for example down at (100, 200)
        // and up at (103, 204).
        return !(xDiff > 5f) && !(yDiff > 5f)
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // Asks the parent and its ancestors not to intercept, so a scrolling container cannot take
        // over the drag before onTouch sees it.
        this.parent.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(event)
    }

    private var touchOffsetY = 0f // Vertical distance between view's top and touch event location.
    private var bottomTouchMargin = 0

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        if (view == null) {
            return true
        }
        if (event == null) {
            return true
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
                // Stored as view.y minus rawY, so adding it to later rawY values keeps the same
                // finger-to-top distance during the drag.
                touchOffsetY = view.y - event.rawY
            }

            MotionEvent.ACTION_MOVE -> {
                val newY = event.rawY + touchOffsetY
                // Positions above the laid-out top or below bottom minus the margin are ignored
                // rather than clamped, so the sheet stays at its last valid y.
                if (newY >= view.top && newY <= (view.bottom - bottomTouchMargin)) {
                    view.y = newY
                }
            }

            MotionEvent.ACTION_UP -> {
                job?.cancel()
                job = binding?.launch {
                    val isClick = isNearlyEqual(downX, event.rawX, downY, event.rawY)
                    if (!isClick) {
                        // Integer midpoint of the laid-out bounds: with top 400 and bottom 1200 it
                        // is 800, so releasing at y 900 hides and at y 700 expands.
                        val middleY = view.top + (view.bottom - view.top) / 2
                        if (view.y > middleY) {
                            hideBottomSheet(view)
                        } else {
                            expandBottomSheet(view)
                        }

                    } else {
                        view.callOnClick()
                    }
                }
            }

            else -> {
                // Other actions, including ACTION_CANCEL, are left unhandled and the sheet keeps
                // its dragged position.
                return false
            }
        }

        return true
    }

    /**
     * Set on each ACTION_DOWN and compared with the up position on ACTION_UP.
     */
    private var downX = Float.MIN_VALUE
    private var downY = Float.MIN_VALUE

    companion object {
        const val HIDE_DURATION_MS = 300L
        private const val EXPAND_DURATION_MS = 500L
        private val interpolator = FastOutSlowInInterpolator()
    }
}
