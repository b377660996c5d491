/*
 * Watches the soft keyboard through window insets on a root view and calls back with true or false
 * only when its visibility flips. Construction installs the listener, replacing any earlier insets
 * listener on that view, and passes the insets on unconsumed.
 */
package com.welvono.sdk.internal.ui.utils

import android.view.View

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

class KeyboardVisibilityListener(
    private val rootView: View,
    private val visibilityCallback: (Boolean) -> Unit
) {
    private var keyboardVisible = false

    init {
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { view, windowInsets ->
            val keyboard = windowInsets.isVisible(WindowInsetsCompat.Type.ime())
            // Notify only when the visibility actually changes
            if (keyboardVisible != keyboard) {
                keyboardVisible = keyboard
                visibilityCallback(keyboardVisible)
            }
            windowInsets
        }
    }
}
