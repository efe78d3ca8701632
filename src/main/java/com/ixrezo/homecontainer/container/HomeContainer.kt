/*
 * Drives the home screen container: on start it announces itself and requests the brand-specific
 * template over the network, and it republishes Mojo actions from child components on actionFlow
 * for outside collectors. Events travel on the inherited inbound flow, and state updates go
 * through stateManager, which wraps the injected store.
 */
package com.ixrezo.homecontainer.container

import b42.ComponentComposerStore
import b52.AncillaryRequest
import com.eg.android.core.template.models.TemplateState
import com.ixrezo.homecontainer.intent.MojoActionIntent
import e42.StateHolder
import e42.StateStore
import e52.DataResult
import e52.StateCollector
import f52.ContainerEvent
import f52.UiEvent
import g42.ComponentRepository
import g42.ComponentsStore
import ga5.Logger2
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import n42.BaseContainer
import n42.IntentDispatcher
import tt0.TemplateFetchMode
import y42.ComponentRegistry
import y42.ContainerHost

class HomeContainer(
    componentRepository: ComponentRepository,
    componentsStore: ComponentsStore,
    componentComposerStore: ComponentComposerStore,
    stateHolder: StateStore<DataResult>,
    override val templateState: StateStore<TemplateState>,
    override val componentRegistry: ComponentRegistry,
    intentDispatcher: IntentDispatcher,
    stateObservers: Set<StateCollector<*>>,
    private val inputStore: HomeInputStore
) : BaseContainer(stateHolder, componentRepository, intentDispatcher, componentComposerStore, componentsStore, stateObservers), ContainerHost {

    /**
     * One extra buffer slot lets tryEmit succeed for one action while a collector is busy; with no
     * collector at all, actions are lost because nothing is replayed.
     */
    private val _actionFlow: MutableSharedFlow<Any> = MutableSharedFlow(extraBufferCapacity = 1)
    val actionFlow: SharedFlow<Any> = _actionFlow
    override val stateManager: StateHolder<DataResult> = StateHolder(stateHolder)

    override fun handle(intent: UiEvent) {
        // The base class handles every event first; only then are Mojo actions forwarded.
        super.handle(intent)
        when (intent) {
            is MojoActionIntent -> emitMojoAction(intent)
        }
    }

    private fun emitMojoAction(intent: MojoActionIntent) {
        _actionFlow.tryEmit(intent.action)
    }

    fun refreshComponents() {
        inboundFlow.tryEmit(ContainerEvent.Refresh)
    }

    override fun onStarted() {
        inboundFlow.tryEmit(ContainerEvent.Started)
        // The template is requested only after Started is emitted.
        fetchTemplate()
    }

    private fun fetchTemplate() {
        // Any exception from reading the template id or emitting the request is logged and turned
        // into an error state instead of propagating.
        try {
            val templateId = inputStore.getTemplateId()
            val extras = mapOf(
                "client-platform" to "ANDROID",
                "FileName" to "HomeContainer",
                "TemplateId" to templateId,
                "X-EXTRAS" to "true"
            )
            inboundFlow.tryEmit(
                AncillaryRequest(
                    sourceFracId = "",
                    requestId = templateId,
                    fracId = null,
                    fetchMode = TemplateFetchMode.NetworkOnly,
                    extras = extras
                )
            )
        } catch (e: Exception) {
            Logger2.logger.e(e, "HomeContainer: Error loading template")
            stateManager.update { it.withResult(DataResult.ErrorResult(false)) }
        }
    }
}
