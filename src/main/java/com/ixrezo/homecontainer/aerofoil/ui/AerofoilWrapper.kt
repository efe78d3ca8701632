/*
 * Draws a MojoItem via a block composer, turning reported actions into MojoActionIntents on the
 * event flow.
 */
package com.ixrezo.homecontainer.aerofoil.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.ixrezo.bookings.androidcommon.composer.MojoBlockComposer
import com.ixrezo.bookings.androidcommon.uilistitem.MojoItem
import com.ixrezo.homecontainer.intent.MojoActionIntent
import f52.UiEvent
import kotlinx.coroutines.flow.MutableSharedFlow

@Composable
fun AerofoilWrapper(
    mojoItem: MojoItem,
    intentFlow: MutableSharedFlow<UiEvent>,
) {
    val blockComposer = remember { MojoBlockComposer() }
    // Actions are sent with tryEmit, which does not suspend and drops the intent when the flow
    // cannot take it.
    blockComposer.BlockContent(
        element = mojoItem,
        modifier = Modifier,
        eventHandlers = emptyMap(),
        onAction = {
            intentFlow.tryEmit(MojoActionIntent(it))
        },
    )
}
