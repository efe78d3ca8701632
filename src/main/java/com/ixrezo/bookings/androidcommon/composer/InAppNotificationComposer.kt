/*
 * Supplies the Content composable for InAppNotificationItem blocks. It hands t0_2.b the block's
 * text, the given modifier and a lambda, and that lambda passes block.action to onAction whenever
 * it is invoked.
 */
package com.ixrezo.bookings.androidcommon.composer

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.ixrezo.bookings.androidcommon.template.block.composer.AbstractBlockComposer
import com.ixrezo.bookings.androidcommon.uilistitem.InAppNotificationItem

import sv0.t0_2

class InAppNotificationComposer : AbstractBlockComposer<InAppNotificationItem>() {
    @Composable
    override fun Content(
        block: InAppNotificationItem,
        modifier: Modifier,
        additionalContextArgs: Map<String, Any?>,
        onAction: (Any) -> Unit,
    ) {
        t0_2.b(
            block.text,
            { onAction.invoke(block.action) },
            modifier
        )
    }
}
