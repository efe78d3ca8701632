/*
 * Renders the OneKey component by passing its module state, inbound event flow and optional params
 * unchanged to OneKeyContent.
 */
package com.ixrezo.packages.udp.features.onekey.ui

import androidx.compose.runtime.Composable
import b42.ComponentComposer
import f52.ContentState
import f52.ModuleState
import f52.UiEvent
import g42.ComposableParams
import g75.InboundFlow

internal object PackageUDPOneKeyComponentComposer : ComponentComposer<ContentState> {
    @Composable
    override fun Compose(
        state: ModuleState<ContentState>,
        inboundFlow: InboundFlow<UiEvent>,
        params: ComposableParams?,
    ) {
        OneKeyContent(state, inboundFlow, params)
    }
}
