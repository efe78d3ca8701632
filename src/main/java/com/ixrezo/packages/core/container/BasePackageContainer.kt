package com.ixrezo.packages.core.container

import cardmodel.CardModel
import cardmodel.IntentDispatcher
import com.ixrezo.packages.core.model.PackageUniversalSearchParams
import com.ixrezo.packages.core.navigation.PackageNavigationEvent
import components.ComponentProvider
import components.ComponentsStore
import composer.ComponentComposerStore
import containerstate.ContainerState
import containerstate.StateCollector
import statestore.StateManager
import statestore.StateStore
import uievents.UiEvent

/**
 * Base container that provides common interface for package containers.
 */
abstract class BasePackageContainer<TState : ContainerState, TIntent : UiEvent>(
    stateHolder: StateStore<ContainerState>,
    componentProvider: ComponentProvider,
    intentDispatcher: IntentDispatcher,
    componentComposerStore: ComponentComposerStore,
    componentsStore: ComponentsStore,
    stateObservers: Set<StateCollector<*>>
) : CardModel(stateHolder, componentProvider, intentDispatcher, componentComposerStore, componentsStore, stateObservers) {

    /**
     * The template identifier for this container type.
     */
    abstract val templateId: String

    /**
     * The state manager of the container.
     */
    abstract override val stateManager: StateManager

    /**
     * Whether this container supports modal presentation.
     */
    open val supportsModalPresentation: Boolean = true

    /**
     * Whether this container supports bottom sheet presentation.
     */
    open val supportsBottomSheetPresentation: Boolean = false

    /**
     * Search parameters of the container.
     */
    abstract val params: PackageUniversalSearchParams

    /**
     * Initialize the container with the given search parameters.
     */
    abstract fun initialize(params: PackageUniversalSearchParams)

    /**
     * Handle a container-level intent.
     */
    abstract fun handleContainerIntent(
        intent: TIntent,
    )
    /**
     * Navigation callback for container-level navigation.
     */
    abstract val onNavigationEvent: (PackageNavigationEvent) -> Unit
}
