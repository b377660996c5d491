package app.ui.target

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.callback.DrawableCallback

/**
 * A [ViewTarget] that starts and stops [Animatable] drawables with its lifecycle.
 */
abstract class AnimatableTarget<T : View> : ViewTarget<T>, DrawableCallback, DefaultLifecycleObserver {

    /**
     * True between the lifecycle onStart and onStop. Animations run only while it is true.
     */
    private var attached = false

    override fun onSuccess(drawable: Drawable?) {
        replaceDrawable(drawable)
    }

    override fun onError(drawable: Drawable) {
        replaceDrawable(drawable)
    }

    /**
     * This placeholder callback is separate from the lifecycle onStart(owner) overload below.
     */
    override fun onStart(drawable: Drawable?) {
        replaceDrawable(drawable)
    }

    /** Get the current drawable. */
    abstract fun getDrawable(): Drawable?

    /** Set the current drawable. */
    abstract fun setDrawable(drawable: Drawable?)

    /** Start or stop the current drawable's animation, if it is [Animatable], depending on [attached]. */
    protected fun syncAnimation() {
        val drawable = getDrawable()
        val animatable = (drawable as? Animatable) ?: return
        if (attached) {
            animatable.start()
        } else {
            animatable.stop()
        }
    }

    /** Stop the current drawable's animation, set [drawable], then sync the animation. */
    protected fun replaceDrawable(drawable: Drawable?) {
        (getDrawable() as? Animatable)?.stop()
        setDrawable(drawable)
        // The new drawable starts animating only if the owner is already started.
        syncAnimation()
    }

    /**
     * Starting or stopping the owner resumes or pauses the shown drawable's animation.
     */
    override fun onStart(owner: LifecycleOwner) {
        attached = true
        syncAnimation()
    }

    override fun onStop(owner: LifecycleOwner) {
        attached = false
        syncAnimation()
    }
}
