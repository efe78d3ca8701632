/*
 * Repaints a window's status bar with a fixed color when a DisposableEffect ends. EvleNiaScreen
 * returns one from its window color effect.
 */
package evlenia

import android.view.View
import android.view.Window
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import systembars.applyStatusBarColor

/***
 * Restores the status bar color of the window when disposed.
 ***/
internal class WindowColorRestorer(private val window: Window?, private val view: View, val screenBgColor: Color) :
    DisposableEffectResult {
    override fun dispose() {
        // When the window is null, dispose does nothing.
        window?.run {
            applyStatusBarColor(this, view, screenBgColor.toArgb())
        }
    }
}
