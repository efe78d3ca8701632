package systembars

import android.view.View
import android.view.Window
import androidx.core.graphics.ColorUtils
import androidx.core.view.WindowCompat

/**
 * Gives the window's status bar [color], with dark icons on a light colour and light icons on a
 * dark one.
 */
@Suppress("DEPRECATION")
fun applyStatusBarColor(window: Window, view: View, color: Int) {
    window.statusBarColor = color
    WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = ColorUtils.calculateLuminance(color) > 0.5
}

/** Gives the window's status bar back the colour of its theme. */
fun applyDefaultStatusBar(window: Window, view: View) {
    val attrs = window.context.obtainStyledAttributes(intArrayOf(android.R.attr.statusBarColor))
    val color = attrs.getColor(0, 0)
    attrs.recycle()
    applyStatusBarColor(window, view, color)
}
