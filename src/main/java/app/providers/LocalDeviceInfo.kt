package app.providers

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration

/** The screen of the composition, read from its configuration (`LocalDeviceInfo.current`). */
object LocalDeviceInfo {
    val current: DeviceInfo
        @Composable get() = LocalConfiguration.current.let { DeviceInfo(it.screenWidthDp, it.screenHeightDp) }
}
