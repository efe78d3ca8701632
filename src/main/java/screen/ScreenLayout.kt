package screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration

/** The layout of the screen: a phone or a tablet upright, or any screen on its side. */
enum class ScreenLayout { PORTRAIT_PHONE, PORTRAIT_TABLET, LANDSCAPE }

/** The current screen's layout: landscape when wider than high, a tablet from 600dp wide. */
@Composable
fun currentScreenLayout(): ScreenLayout {
    val configuration = LocalConfiguration.current
    return when {
        configuration.screenWidthDp > configuration.screenHeightDp -> ScreenLayout.LANDSCAPE
        configuration.screenWidthDp >= 600 -> ScreenLayout.PORTRAIT_TABLET
        else -> ScreenLayout.PORTRAIT_PHONE
    }
}
