package app.ui.target

import android.graphics.drawable.Drawable

/**
 * Callbacks that receive drawables for a target.
 */
interface TargetCallbacks {

    /**
     * Every callback defaults to a no-op. Only the error drawable is non-null.
     */
    fun onStart(placeholder: Drawable?) {}

    fun onSuccess(result: Drawable?) {}

    fun onError(error: Drawable) {}
}
