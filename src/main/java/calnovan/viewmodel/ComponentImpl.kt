/*
 * Runs a query controller as a UI component: it copies the controller's response stream into a
 * module state store and reacts to incoming UI events. Both collectors start in init on the view
 * model scope and run until that scope is cleared, so constructing the object is enough to set
 * everything up. Refresh events refetch the current query from the network, while the outbound
 * flow exposes its private channel read-only.
 */
package calnovan.viewmodel

import androidx.lifecycle.viewModelScope
import app.graphql.GraphQlStore
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import logging.Logger2
import mappers.toModuleState
import com.apollographql.apollo3.api.Query
import statemanagement.StateHolder
import statemanagement.StateStore
import uistate.ActionHandler2
import uistate.ContentState
import uistate.ModuleState
import uistate.UiEvent

internal class ComponentImpl<D : Query.Data>(
    sharedUIRepo: GraphQlStore,
    batching: QueryOptions = QueryOptions.BatchingDefault,
    allowPartialSuccess: Boolean = false,
    enableAutoPersistedQueries: Boolean = true,
    override val type: String,
    override val id: String? = type
) : QueryControllerImpl<D>(
    sharedUIRepo,
    batching,
    allowPartialSuccess,
    enableAutoPersistedQueries
), Component2<D> {

    override var wrapped: Boolean = false

    private var primary = false

    override fun isPrimary() = primary

    private val stateManagerMutable =
        StateStore<ModuleState<ContentState<out Query.Data, Any>>>(ModuleState())
    override val stateManager: StateHolder<ModuleState<ContentState<out Query.Data, Any>>> =
        StateHolder(stateManagerMutable)

    /**
     * With no replay and one extra buffer slot, events sent while nobody collects are lost, and a
     * late collector sees no earlier event.
     */
    override val inboundFlow = MutableSharedFlow<UiEvent>(0, 1)

    private val outboundChannel = MutableSharedFlow<UiEvent>(0, 1)

    override val outboundFlow: SharedFlow<UiEvent> = outboundChannel.asSharedFlow()

    init {
        viewModelScope.launch {
            state.collect { response ->
                stateManager.updateState { current ->
                    response.toModuleState()
                }
            }
        }
        viewModelScope.launch {
            inboundFlow.collect { event ->
                Logger2.logger.log("Received intent: $event in ComponentV2Compat: $this")
                when (event) {
                    is ActionHandler2.Refresh -> getCurrentQuery()?.let {
                        fetchQuery(
                            it,
                            CacheStrategy.NONE,
                            FetchStrategy.NETWORK_ONLY,
                            isForced = true
                        )
                    }

                    else -> {
                        // Any other event is only logged and then dropped.
                        Logger2.logger.log("Unhandled intent: $event in ComponentV2Compat: $this")
                    }
                }
            }
        }
    }
}
