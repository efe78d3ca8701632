/*
 * A Compose DisposableEffect result that, on dispose, resets the window's status and navigation
 * bar appearance to follow the system theme.
 */
package com.ixrezo.productdetails.presentation

import android.view.View
import android.view.Window
import androidx.compose.runtime.DisposableEffectResult
import androidx.core.view.WindowCompat

class EdgeToEdgeDisposable(
    private val window: Window,
    private val view: View,
    private val isSystemInDarkTheme: Boolean,
) : DisposableEffectResult {
    override fun dispose() {
        val insetsController = WindowCompat.getInsetsController(window, view)
        // Bars are set to light appearance only when not in dark theme.
        insetsController.isAppearanceLightStatusBars = !isSystemInDarkTheme
        insetsController.isAppearanceLightNavigationBars = !isSystemInDarkTheme
    }
}
