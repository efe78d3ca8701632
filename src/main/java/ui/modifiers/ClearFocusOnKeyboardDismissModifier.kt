/*
 * Clears Compose focus when the soft keyboard goes from shown to hidden. The composable sets up a
 * DisposableEffect keyed on the view's ViewTreeObserver. That effect adds a global layout listener
 * which checks the root window insets on each layout and keeps the previous keyboard state in a
 * captured variable. The returned handle removes the listener when the effect leaves composition
 * or its key changes.
 */
package ui.modifiers

import accessibility.isAccessibilityEnabled
import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import locals.isImeVisibleLocal

/**
 * Modifier which clears the focused state of UI elements when the keyboard is dismissed.
 */
internal object ClearFocusOnKeyboardDismissModifier {

    @Composable
    fun Modifier.clearFocusOnKeyboardDismissComposed(): Modifier {
        // When the local reports the keyboard as hidden, no effect is set up and the modifier is
        // returned unchanged.
        if (!isImeVisibleLocal().current) {
            return this
        }
        val view = LocalView.current
        val focusManager = LocalFocusManager.current
        return this.apply {
            // With accessibility enabled, the function returns before the effect, so focus is
            // never cleared automatically.
            if (isAccessibilityEnabled()) return this
            val viewTreeObserver = view.viewTreeObserver
            // Keying on the observer disposes the old listener and registers a new one whenever
            // the view hands out a different ViewTreeObserver.
            DisposableEffect(viewTreeObserver) {
                createFocusClearListener(viewTreeObserver, view, focusManager)
            }
        }
    }

    private fun DisposableEffectScope.createFocusClearListener(
        observer: ViewTreeObserver,
        view: View,
        focusManager: FocusManager,
    ): DisposableEffectResult {
        // Starts false, so the first layout cannot count as a shown-to-hidden change; it is
        // updated after every layout.
        var wasImeVisible = false
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            wasImeVisible = onGlobalLayoutChanged(view, wasImeVisible, focusManager)
        }
        observer.addOnGlobalLayoutListener(listener)

        return GlobalLayoutListenerHandle(observer, listener)
    }

    // Returns the current IME visibility, to be passed in as the previous state on the next layout.
    private fun onGlobalLayoutChanged(
        view: View,
        wasImeVisible: Boolean,
        focusManager: FocusManager
    ): Boolean {
        val insets = ViewCompat.getRootWindowInsets(view)
        // Missing insets count as visible, so a later layout that reports the keyboard hidden
        // still counts as a transition and clears focus.
        val isImeVisible = insets?.isVisible(WindowInsetsCompat.Type.ime()) ?: true
        if (wasImeVisible && !isImeVisible) {
            // Focus is cleared only on the true-to-false change, for example previous true and
            // current false, and is non-forced.
            focusManager.clearFocus(force = false)
        }
        return isImeVisible
    }

    private class GlobalLayoutListenerHandle(
        val observer: ViewTreeObserver,
        val listener: ViewTreeObserver.OnGlobalLayoutListener,
    ) : DisposableEffectResult {
        override fun dispose() {
            // Removing a listener from an observer that is no longer alive throws
            // IllegalStateException on Android, hence the check.
            if (observer.isAlive) {
                observer.removeOnGlobalLayoutListener(listener)
            }
        }
    }
}
