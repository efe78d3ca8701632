/*
 * Places a LayoutPositionElement's children inside a Box that fills the available space. The inner
 * Box gets an optional block-size modifier, an alignment chosen by getAlignment from the element's
 * two axis strings, and dp offsets on both axes. It then renders the children through MJRootView
 * with the same message handler.
 */
package com.ixrezo.bookings.androidcommon.mojo.adapters.overlay

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ixrezo.bookings.androidcommon.mojo.MJRootView
import com.ixrezo.bookings.androidcommon.mojo.MessageHandler
import com.ixrezo.bookings.androidcommon.mojo.utils.getBlockSizeModifier
import com.renvarix.ui.platform.mojo.protocol.model.LayoutPositionElement

@Composable
fun MJLayoutPositionView(model: LayoutPositionElement, messageHandler: MessageHandler = {}) {
    Box(Modifier.fillMaxSize()) {
        // Offset is applied after align, so it shifts the box from its aligned spot. A null offset
        // counts as 0, and a blockAxisOffset of 8 moves it 8dp down.
        val modifier = (model.blockSize?.let { getBlockSizeModifier(Modifier, it) } ?: Modifier)
            .align(getAlignment(model))
            .offset(
                y = (model.blockAxisOffset ?: 0).dp,
                x = (model.inlineAxisOffset ?: 0).dp
            )
        Box (modifier = modifier) {
            MJRootView(model.children, messageHandler = messageHandler)
        }
    }
}

/**
 * The block axis picks the row (start is top, end is bottom) and the inline axis picks the column.
 * Null or unknown inline values fall back to start, so block "end" with inline "middle" gives
 * BottomStart. An unknown block value gives TopStart whatever the inline value is.
 */
private fun getAlignment(model: LayoutPositionElement): Alignment {
    val alignment = when (model.blockAxisAlignment) {
        "start" -> {
            when (model.inlineAxisAlignment) {
                "start" -> Alignment.TopStart
                "center" -> Alignment.TopCenter
                "end" -> Alignment.TopEnd
                else -> Alignment.TopStart
            }
        }
        "center" -> {
            when (model.inlineAxisAlignment) {
                "start" -> Alignment.CenterStart
                "center" -> Alignment.Center
                "end" -> Alignment.CenterEnd
                else -> Alignment.CenterStart
            }
        }
        "end" -> {
            when (model.inlineAxisAlignment) {
                "start" -> Alignment.BottomStart
                "center" -> Alignment.BottomCenter
                "end" -> Alignment.BottomEnd
                else -> Alignment.BottomStart
            }
        }
        else -> Alignment.TopStart
    }
    return alignment
}
