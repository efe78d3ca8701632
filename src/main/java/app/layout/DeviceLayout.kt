package app.layout

import app.providers.DeviceInfo

/** A tablet: the screen's shorter side is at least 600 dp. */
fun DeviceInfo.isTablet(): Boolean = minOf(screenWidthDp, screenHeightDp) >= 600

/** The screen is wider than it is tall. */
fun DeviceInfo.isLandscape(): Boolean = screenWidthDp > screenHeightDp

/** A compact width: under 600 dp. */
fun DeviceInfo.isCompact(): Boolean = screenWidthDp < 600
