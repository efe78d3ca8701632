/*
 * Renders a partner gallery block, but only from the second composition on. The first pass
 * composes nothing and a one-time launched effect flips a state flag, which triggers a
 * recomposition that builds the gallery. The gallery's interaction and tracking callbacks are each
 * wrapped into an IxveLorComponentAction and forwarded to the caller's onAction, with the unused
 * slot set to null.
 */
package com.ixrezo.bookings.androidcommon.composer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

import com.ixrezo.bookings.androidcommon.action.IxveLorComponentAction
import com.ixrezo.bookings.androidcommon.template.block.composer.AbstractBlockComposer
import com.ixrezo.bookings.androidcommon.uilistitem.IxveLorPartnerGalleryItem

import do2.e0_2

import ph2.l_2

import rh2.f_2
import rh2.g_2

import wn2.e_2

import xb0.jg3_2

class IxveLorPartnerGalleryBlockComposer : AbstractBlockComposer<IxveLorPartnerGalleryItem>() {

    @Composable
    override fun Content(
        block: IxveLorPartnerGalleryItem,
        modifier: Modifier,
        additionalContextArgs: Map<String, Any?>,
        onAction: (Any) -> Unit,
    ) {
        // Nothing is shown on the first composition; the effect then clears the flag so the gallery is composed.
        var isFirstCompositionCall by remember { mutableStateOf(true) }

        LaunchedEffect(Unit) {
            isFirstCompositionCall = false
        }

        // The early return leaves this frame empty. The state write in the effect above then
        // forces a recomposition that falls through to the gallery.
        if (isFirstCompositionCall) {
            return
        }

        e_2.b {
            val context = e0_2.C()
            l_2.x(
                context,
                jg3_2("App.LaunchScreen", "PG1"),
                onInteraction = remember(this, onAction) {
                    { interaction: g_2 -> handleInteraction(interaction, onAction) }
                },
                onTracking = remember(this, onAction) {
                    { action: f_2 -> handleTracking(action, onAction) }
                }
            )
        }
    }

    /**
     * An interaction fills the first slot of the action and leaves tracking null; handleTracking
     * does the reverse.
     */
    internal fun handleInteraction(interaction: g_2, onAction: (Any) -> Unit) {
        onAction(IxveLorComponentAction(interaction, null))
    }

    internal fun handleTracking(action: f_2, onAction: (Any) -> Unit) {
        onAction(IxveLorComponentAction(null, action))
    }
}
