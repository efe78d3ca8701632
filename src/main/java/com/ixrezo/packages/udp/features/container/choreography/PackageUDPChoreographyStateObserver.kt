/*
 * Listens to the components store's flow of card sets and passes each choreography card's state
 * manager, choreography state, stable id and batch classification to the batched choreography
 * manager. The set of registered ids filters out cards already handled in earlier emissions. When
 * the refresh generation reported by the capabilities differs from the last value seen, the set is
 * emptied first, so every card in that emission is registered again.
 */
package com.ixrezo.packages.udp.features.container.choreography

import cards.CardModel
import choreography.ChoreographyComponent
import collectors.StateCollector
import com.ixrezo.packages.udp.features.container.capabilities.ChoreographyCapabilities
import logging.Logger2
import repository.ComponentsStore

/**
 * [StateCollector] that registers choreography components from the components store with the
 * [BatchedChoreographyManager], once per component id. Tracking is cleared whenever the
 * refresh generation reported by [ChoreographyCapabilities] changes.
 */
class PackageUDPChoreographyStateObserver(
    private val componentsStore: ComponentsStore,
    private val choreographyCapabilities: ChoreographyCapabilities,
) : StateCollector<LinkedHashSet<CardModel<*>>>() {

    private val registeredComponentIds: MutableSet<String> = LinkedHashSet()
    /**
     * Resolved on first use, which only happens when a component is first registered, so the
     * manager is not read from the capabilities at construction.
     */
    private val choreographyManager by lazy { choreographyCapabilities.batchedChoreographyManager }
    /**
     * Starts at -1, so the first emission counts as a generation change for any non-negative
     * generation; the id set is empty at that point anyway.
     */
    private var lastRefreshGeneration = -1

    override val stateFlow
        get() = componentsStore.components()

    override suspend fun onStateChanged(state: LinkedHashSet<CardModel<*>>) {
        // Clear tracking whenever the refresh generation changes
        val currentGeneration = choreographyCapabilities.refreshGeneration
        if (currentGeneration != lastRefreshGeneration) {
            registeredComponentIds.clear()
            lastRefreshGeneration = currentGeneration
            Logger2.tag("PackageUDPChoreographyStateObserver")
                .log("Refresh detected (generation=$currentGeneration), cleared component tracking")
        }

        // Cards that are not ChoreographyComponent are ignored, and an empty result still goes
        // through the generation check above.
        val choreographyComponents = state.filterIsInstance<ChoreographyComponent>()

        if (choreographyComponents.isNotEmpty()) {
            Logger2.tag("PackageUDPChoreographyStateObserver")
                .log("Component set changed, found ${choreographyComponents.size} choreography components")
        }

        choreographyComponents.forEach { chr ->
            val card = chr as CardModel<*>
            // Cards with a null id fall back to their type, so two id-less cards of the same type
            // share one key and only the first is registered.
            val stableId = card.id ?: card.type
            val cardType = card.type

            // Skip already-registered components
            if (stableId in registeredComponentIds) {
                Logger2.tag("PackageUDPChoreographyStateObserver")
                    .i("Skipping already registered component: $stableId")
                return@forEach
            }
            // The id is recorded before register is called, so if register throws, the component
            // is not attempted again until the generation changes.
            registeredComponentIds += stableId

            // Register with UDP's BatchedChoreographyManager
            val stateManager = card.stateManager.state()
            val chrState = chr.choreographyState
            // Read only for the log line below.
            val currentState = stateManager.value.currentState()
            // The batch phase depends only on the card type, not on the card id.
            val phase = choreographyCapabilities.classifyBatch(cardType)
            Logger2.tag("PackageUDPChoreographyStateObserver")
                .log("Registering component with choreography: id=$stableId, type=$cardType, batch=$phase, currentState=${currentState::class.simpleName}")

            choreographyManager.register(
                stateManager,
                chrState,
                stableId,
                phase,
            )
        }
    }
}
