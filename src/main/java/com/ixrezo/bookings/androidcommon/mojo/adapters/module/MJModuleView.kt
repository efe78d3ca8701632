/*
 * Renders a ModuleElement by handing its children and the message handler straight to MJRootView,
 * with no layout of its own.
 */
package com.ixrezo.bookings.androidcommon.mojo.adapters.module

import androidx.compose.runtime.Composable
import com.ixrezo.bookings.androidcommon.mojo.MJRootView
import com.ixrezo.bookings.androidcommon.mojo.MessageHandler
import com.renvarix.ui.platform.mojo.protocol.model.ModuleElement

@Composable
fun MJModuleView(model: ModuleElement, messageHandler: MessageHandler = {}) {
    MJRootView(model.children, messageHandler = messageHandler)
}
