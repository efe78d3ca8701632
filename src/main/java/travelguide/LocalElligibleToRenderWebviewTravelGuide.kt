package travelguide

import androidx.compose.runtime.staticCompositionLocalOf

/** Whether the travel guide may be drawn in a web view here (no by default). */
val LocalElligibleToRenderWebviewTravelGuide = staticCompositionLocalOf { false }
