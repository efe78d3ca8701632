package devicetype

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration

/** The size class of the screen a composable is drawn on: large from 600 dp wide, compact below. */
object DeviceCheck {
    @Composable
    fun isLarge(): Boolean = LocalConfiguration.current.screenWidthDp >= 600

    @Composable
    fun isCompact(): Boolean = !isLarge()
}
