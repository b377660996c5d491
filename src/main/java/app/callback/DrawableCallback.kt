package app.callback

import app.ui.target.TargetCallbacks

/**
 * Receives the placeholder, result and error drawables of a load: the callbacks of
 * [TargetCallbacks], under the name the animating targets implement.
 */
interface DrawableCallback : TargetCallbacks
