package com.welvono.sdk.internal.ui.utils

import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welvono.sdk.R

private val systemBars = WindowInsetsCompat.Type.systemBars()

/**
 * A view has one insets listener, so the helpers below keep their handlers in a tag and one
 * listener runs them all (say margin and padding on the same view); the insets go on to the
 * children unchanged.
 */
@Suppress("UNCHECKED_CAST")
private fun View.addInsetsHandler(key: String, handler: (View, WindowInsetsCompat) -> Unit) {
    val handlers = getTag(R.id.ta_insets_handlers) as? LinkedHashMap<String, (View, WindowInsetsCompat) -> Unit>
        ?: LinkedHashMap<String, (View, WindowInsetsCompat) -> Unit>().also { map ->
            setTag(R.id.ta_insets_handlers, map)
            ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
                map.values.forEach { it(view, insets) }
                insets
            }
        }
    handlers[key] = handler
    ViewCompat.requestApplyInsets(this)
}

/**
 * Adds the system-bar insets to the margins the view has from its layout: the top one when [top],
 * the bottom one when [bottom] (by default, when not the top one).
 */
fun View.applyInsetsAsMargin(top: Boolean = false, bottom: Boolean = !top) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    val initialTop = params.topMargin
    val initialBottom = params.bottomMargin
    addInsetsHandler("applyInsetsAsMargin") { view, insets ->
        val bars = insets.getInsets(systemBars)
        view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            if (top) topMargin = initialTop + bars.top
            if (bottom) bottomMargin = initialBottom + bars.bottom
        }
    }
}

/** Adds the system-bar insets to the paddings the view has from its layout (bottom by default). */
fun View.applyInsetsAsPadding(top: Boolean = false, bottom: Boolean = true) {
    val initialTop = paddingTop
    val initialBottom = paddingBottom
    addInsetsHandler("applyInsetsAsPadding") { view, insets ->
        val bars = insets.getInsets(systemBars)
        view.updatePadding(
            top = if (top) initialTop + bars.top else initialTop,
            bottom = if (bottom) initialBottom + bars.bottom else initialBottom,
        )
    }
}

/**
 * Keeps the view's content below the status bar: its top padding grows by the bar's height, or,
 * with [asPadding] false, its top margin does.
 */
fun View.applyStatusBarInsets(asPadding: Boolean = true) =
    applyTopInset("applyStatusBarInsets", asPadding, WindowInsetsCompat.Type.statusBars())

/** As [applyStatusBarInsets], for all the top system bars. */
fun View.applyTopInsets(asPadding: Boolean = true) = applyTopInset("applyTopInsets", asPadding, systemBars)

private fun View.applyTopInset(key: String, asPadding: Boolean, types: Int) {
    val initialTop = if (asPadding) paddingTop else (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
    addInsetsHandler(key) { view, insets ->
        val top = initialTop + insets.getInsets(types).top
        if (asPadding) {
            view.updatePadding(top = top)
        } else {
            (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.topMargin = top
                view.layoutParams = it
            }
        }
    }
}

/** Lets the content scroll under the navigation bar while its end can still scroll above it. */
fun View.applyNavigationBarInsets() {
    val initialBottom = paddingBottom
    (this as? ViewGroup)?.clipToPadding = false
    addInsetsHandler("applyNavigationBarInsets") { view, insets ->
        val bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        view.updatePadding(bottom = initialBottom + bottom)
    }
}

/**
 * Bottom padding of the standard 16 dp, or of the navigation bar's height plus 8 dp when that is
 * more, so a bottom panel never sits under the bar.
 */
fun View.applyBottomBottomWithStandardPadding() {
    val standard = 16.dp.toInt()
    addInsetsHandler("applyBottomBottomWithStandardPadding") { view, insets ->
        val bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        view.updatePadding(bottom = maxOf(standard, bottom + standard / 2))
    }
}

/**
 * In landscape the side system bars and a display cutout take the left or right edge: that side
 * is padded so the content stays visible. In portrait the side paddings stay as laid out.
 */
fun View.fixLandscapeEdgeInsets() {
    val initialLeft = paddingLeft
    val initialRight = paddingRight
    addInsetsHandler("fixLandscapeEdgeInsets") { view, insets ->
        val landscape = view.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        val edges = insets.getInsets(systemBars or WindowInsetsCompat.Type.displayCutout())
        view.updatePadding(
            left = initialLeft + if (landscape) edges.left else 0,
            right = initialRight + if (landscape) edges.right else 0,
        )
    }
}

/** A vertical list; the layout manager from the layout file, if any, is kept. */
fun RecyclerView.configure() {
    if (layoutManager == null) {
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }
}

/** The list scrolls under the navigation bar and its last row can still scroll above it. */
fun RecyclerView.configureInsets() = applyNavigationBarInsets()

/**
 * A vertical list with no item animator: a resubmitted list changes rows in place, with no change
 * animation.
 */
fun RecyclerView.setup() {
    configure()
    itemAnimator = null
}

/** The toolbar shows the SDK's back icon; the caller sets what a tap on it does. */
fun Toolbar.setup() {
    setNavigationIcon(TabIconIds.Navigation.Back.icon)
}
