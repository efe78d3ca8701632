/*
 * Sets the status bar icons to the opposite of the given dark mode when a Compose disposable
 * effect ends.
 */
package com.ixrezo.hotels.infosite.details

import androidx.compose.runtime.DisposableEffectResult
import systemui.SystemUiController

class HotelDetailViewLodgingStatusBarOnDispose(
    private val systemUiController: SystemUiController,
    private val statusBarIconDarkMode: Boolean
) : DisposableEffectResult {
    override fun dispose() = systemUiController.setStatusBarDarkIcons(!statusBarIconDarkMode)
}
