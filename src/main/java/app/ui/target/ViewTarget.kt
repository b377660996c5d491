package app.ui.target

import android.view.View

/**
 * T is covariant, so a ViewTarget<ImageView> can be used as a ViewTarget<View>.
 */
interface ViewTarget<out T : View> : TargetCallbacks {

    /** The view that the result is loaded into. */
    val view: T
}
