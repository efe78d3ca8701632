/*
 * Registers tap detection with empty double-tap and press callbacks, so those gestures are
 * recognised but trigger no action.
 */
package com.ixrezo.hotels.infosite.details

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

internal object HotelDetailViewShowBottomBarPointerHandler: PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() = detectTapGestures(onDoubleTap = {}, onPress = {})
}
