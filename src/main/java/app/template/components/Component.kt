package app.template.components

import app.content.UiSignalPayloadSharedInput
import app.content.UiSignalSharedTypeInput
import app.module.holder.ModuleKey
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import uistate.UiEvent

/**
 * One module of a container's page, made from a template component ([key]): the container's events
 * reach the module on its [inboundFlow]; the module's [state] is what it shows now.
 */
class Component(val key: ModuleKey) {
    val type: String
        get() = key.type

    val inboundFlow: MutableSharedFlow<UiEvent> = MutableSharedFlow(extraBufferCapacity = 16)

    private val mutableState = MutableStateFlow<Any?>(null)

    val state: StateFlow<Any?> = mutableState

    fun setState(value: Any?) {
        mutableState.value = value
    }

    suspend fun handle(event: UiEvent) {
        inboundFlow.emit(event)
    }

    /** A UI signal ([signalUrn]) with its [payload] reaches the module as one event. */
    suspend fun handle(payload: UiSignalPayloadSharedInput, signalUrn: String) {
        inboundFlow.emit(UiSignalSharedTypeInput(signalUrn, payload))
    }
}
