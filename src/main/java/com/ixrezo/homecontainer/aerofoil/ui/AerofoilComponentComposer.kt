/*
 * Renders one aerofoil module inside a composable: the module's JSON payload is turned into a
 * MojoItem and handed to AerofoilWrapper, which forwards user actions onto the inbound event flow.
 */
package com.ixrezo.homecontainer.aerofoil.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import b42.ComponentComposer
import com.ixrezo.homecontainer.mojo.data.factory.MojoDataParserFactory
import com.google.gson.JsonObject
import f52.ModuleData
import f52.ModuleState
import f52.UiEvent
import g42.ComponentModifier
import kotlinx.coroutines.flow.MutableSharedFlow

class AerofoilComponentComposer(
    private val mojoDataParserFactory: MojoDataParserFactory
) : ComponentComposer<ModuleData<JsonObject, Any>> {

    @Composable
    override fun Compose(
        state: ModuleState<ModuleData<JsonObject, Any>>,
        inboundFlow: MutableSharedFlow<UiEvent>,
        modifier: ComponentModifier?
    ) {
        // Parsing reruns only when state.data changes, not on every recomposition.
        val moduleItem = remember(state.data) {
            createAerofoilMojoItem(
                data = state.data?.data,
                mojoDataParserFactory = mojoDataParserFactory,
            )
        }

        // Nothing is drawn when no element was parsed, whether the payload lacked one or parsing
        // failed.
        moduleItem.takeIf { it.element != null }?.let {
            AerofoilWrapper(
                mojoItem = it,
                intentFlow = inboundFlow,
            )
        }
    }
}
