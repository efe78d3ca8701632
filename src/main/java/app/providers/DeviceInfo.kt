package app.providers

/** The screen a composable is drawn on: its width and height in dp. */
data class DeviceInfo(val screenWidthDp: Int, val screenHeightDp: Int)
