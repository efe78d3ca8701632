/*
 * Wraps a PositionContextElement's children in one Box, rendering each with MJElementView and the
 * shared message handler. With a blockSize, the Box takes getBlockSizeModifier's result. Otherwise
 * it fills the width and uses IntrinsicSize.Max, so its height follows the tallest child.
 */
package com.ixrezo.bookings.androidcommon.mojo.adapters.overlay

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ixrezo.bookings.androidcommon.mojo.MJElementView
import com.ixrezo.bookings.androidcommon.mojo.MessageHandler
import com.ixrezo.bookings.androidcommon.mojo.utils.getBlockSizeModifier
import com.renvarix.ui.platform.mojo.protocol.model.PositionContextElement

@Composable
fun MJPositionContextView(model: PositionContextElement, messageHandler: MessageHandler = {}) {
    val modifier =  model.blockSize?.let {
        getBlockSizeModifier(Modifier, it)
    } ?: Modifier.fillMaxWidth().height(IntrinsicSize.Max)
    Box(modifier = modifier) {
        // Children are drawn in list order and stacked in the Box, so later elements draw over
        // earlier ones.
        model.children.forEach { element ->
            MJElementView(element, messageHandler = messageHandler)
        }
    }
}
