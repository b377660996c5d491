package app.ui.target

import android.graphics.drawable.Drawable
import android.widget.ImageView

/**
 * A [ViewTarget] that sets the result on an [ImageView].
 *
 * @param view The [ImageView] to set the result on.
 */
open class ImageViewTarget(override val view: ImageView) : AnimatableTarget<ImageView>() {

    /**
     * Targets are equal when they wrap the same ImageView, whatever else differs.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || other is ImageViewTarget && view == other.view
    }

    /**
     * Hashes the view alone, to match equals.
     */
    override fun hashCode(): Int {
        return view.hashCode()
    }

    override fun getDrawable(): Drawable? {
        return view.drawable
    }

    override fun setDrawable(drawable: Drawable?) {
        view.setImageDrawable(drawable)
    }
}
