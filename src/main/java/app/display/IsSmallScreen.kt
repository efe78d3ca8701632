package app.display

import app.providers.DeviceInfo

/** A small phone screen: under 360 dp wide. */
fun DeviceInfo.isSmallScreen(): Boolean = screenWidthDp < 360
