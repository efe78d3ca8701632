package systemui

import android.view.Window
import androidx.core.view.WindowCompat

/**
 * Controls the system bars of a window.
 */
class SystemUiController(private val window: Window) {
    /**
     * Dark icons suit a light status bar background; light icons a dark one.
     */
    fun setStatusBarDarkIcons(darkIcons: Boolean) {
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = darkIcons
    }
}
