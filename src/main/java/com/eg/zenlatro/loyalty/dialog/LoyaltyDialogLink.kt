package com.eg.zenlatro.loyalty.dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.providers.LocalTrackingProvider
import checkout.tracking.SaveYourWayEvent
import checkout.tracking.toClickstreamEvent
import dialogconfig.LoyaltySaveConfig
import linkmodels.LoyaltyLink
import tracking.TrackingInfo

/**
 * The link to how Save-Your-Way works: a tap opens its dialog (the link's title and paragraphs)
 * and the close button shuts it; the choice, the showing and the closing are each tracked for the
 * checkout session of [config].
 */
@Composable
fun LoyaltyDialogLink(link: LoyaltyLink, modifier: Modifier, config: LoyaltySaveConfig) {
    val tracking = LocalTrackingProvider.current.tracking
    val info = TrackingInfo(sessionId = config.checkoutSessionId, checkoutDomain = config.checkoutPid)
    var open by remember { mutableStateOf(false) }
    TextButton(
        onClick = {
            tracking.track(toClickstreamEvent(SaveYourWayEvent.SAVE_YOUR_WAY_HOW_IT_WORKS_SELECTED, info))
            open = true
            tracking.track(toClickstreamEvent(SaveYourWayEvent.SAVE_YOUR_WAY_HOW_IT_WORKS_PRESENTED, info))
        },
        modifier = modifier,
    ) { Text(link.text) }
    if (open) {
        val close = {
            open = false
            tracking.track(toClickstreamEvent(SaveYourWayEvent.SAVE_YOUR_WAY_HOW_IT_WORKS_CLOSED, info))
        }
        AlertDialog(
            onDismissRequest = close,
            title = { Text(link.dialogTitle) },
            text = { Column { link.dialogParagraphs.forEach { Text(it) } } },
            confirmButton = { TextButton(onClick = close) { Text("Close") } },
        )
    }
}
