package scrimstyle

import androidx.compose.ui.graphics.Color

/** The shade a scrim lays over what is behind a sheet. */
enum class ScrimStyle(val color: Color) {
    Overlay(Color.Black.copy(alpha = 0.32f)),
}
