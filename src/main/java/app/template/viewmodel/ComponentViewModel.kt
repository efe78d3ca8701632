package app.template.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.eventbus.EventFlowProvider
import app.template.components.ComponentsStore
import app.template.composer.ComponentStore
import app.template.intent.TemplateIntent
import app.template.observer.DataResult
import app.template.observer.StateCollector
import app.template.registry.ComponentHost
import statemanagement.StateStore
import g14.SharedUIComponent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import uistate.UiEvent

/**
 * A container of template components: the events sent on [inboundFlow] are handled one by one
 * ([handle]: a template job runs on the container, then the event goes out on the dispatcher), and
 * each state observer follows its state for as long as the container lives. [state] is what the
 * container shows.
 */
abstract class ComponentViewModel(
    stateHolder: StateStore<DataResult>,
    val componentProvider: SharedUIComponent,
    private val intentDispatcher: IntentDispatcher,
    val componentComposerStore: ComponentStore,
    val componentsStore: ComponentsStore,
    stateObservers: Set<StateCollector<*>>,
) : ViewModel(), ComponentHost, EventFlowProvider<DataResult> {

    override val inboundFlow: MutableSharedFlow<UiEvent> = MutableSharedFlow(extraBufferCapacity = 64)

    override val state: StateFlow<DataResult> = stateHolder.stateFlow()

    init {
        viewModelScope.launch { inboundFlow.collect { handle(it) } }
        stateObservers.forEach { observe(it) }
    }

    open fun handle(intent: UiEvent) {
        if (intent is TemplateIntent) {
            viewModelScope.launch { intent.run(this@ComponentViewModel) }
        }
        intentDispatcher.dispatch(intent)
    }

    @Suppress("UNCHECKED_CAST")
    private fun observe(collector: StateCollector<*>) {
        val typed = collector as StateCollector<Any?>
        viewModelScope.launch { typed.stateFlow.collect { typed.onStateChanged(it) } }
    }
}
