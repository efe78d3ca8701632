/*
 * Turns the template state into a live map of components keyed by id, and hands that map to each
 * HomeInputStore together with the context input. Both flows start eagerly in the given scope when
 * the class is built. They therefore hold values before anyone collects: the empty map and
 * EMPTY_CONTEXT. Each createInputStore call shares these two flows.
 */
package com.ixrezo.homecontainer.container

import com.eg.android.core.template.models.TemplateComponent
import com.eg.android.core.template.models.TemplateState
import com.ixrezo.bookings.androidcommon.config.ProductFlavourFeatureConfig
import contextinput.AncillaryRequest
import core.StateStore
import graphql.ContextDevice
import graphql.ContextInput
import graphql.DeviceType
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import templates.ListingsHeaderArgs
import templates.TemplateComponentRegistry

class HomeOrchestrator(
    private val contextInputProvider: AncillaryRequest,
    private val scope: CoroutineScope,
    templateStateHolder: StateStore<TemplateState>,
    private val templateComponentRegistry: TemplateComponentRegistry,
    private val productFlavourFeatureConfig: ProductFlavourFeatureConfig,
) {
    companion object {
        /**
         * Fallback that contextInputFlow holds until the provider first emits: a phone device,
         * locale "en_US" and site id 1.
         */
        val EMPTY_CONTEXT = ContextInput(
            device = ContextDevice(
                type = DeviceType.APP_PHONE,
            ),
            locale = Locale.US.toString(),
            siteId = 1,
        )
    }

    internal val template: StateFlow<Map<String, TemplateComponent>> =
        toTemplateComponentMap(templateStateHolder.state)

    private val contextInputFlow = contextInputProvider.contextInputFlow
        .stateIn(
            scope,
            SharingStarted.Eagerly,
            EMPTY_CONTEXT,
        )

    /**
     * Looks up the registry entry for the component's type and builds it to read the id. A missing
     * entry or a null id yields "".
     */
    private fun componentId(component: TemplateComponent) =
        (templateComponentRegistry.createComponentRegistry[component.type] as ListingsHeaderArgs?)
            ?.create(component)?.id.orEmpty()

    // Indexes the components by id, including all of their nested children.
    private fun toMap(components: List<TemplateComponent>): Map<String, TemplateComponent> {
        return if (components.isEmpty()) {
            emptyMap()
        } else {
            // With `+`, the right map wins on a clashing key, so a child with its parent's id
            // replaces the parent. Components whose id is "" share one key, and only the last of
            // them is kept. Recursion descends one level per call and stops at a level with no
            // children.
            components.associateBy { componentId(it) } +
                toMap(components.flatMap { it.children })
        }
    }

    private fun toTemplateComponentMap(
        state: StateFlow<TemplateState>,
    ): StateFlow<Map<String, TemplateComponent>> {
        // mapLatest drops a mapping still in progress when a newer state arrives. Any state other
        // than Loaded empties the map.
        return state.mapLatest {
            if (it is TemplateState.Loaded) toMap(it.response.components)
            else emptyMap()
        }.stateIn(scope, SharingStarted.Eagerly, emptyMap())
    }

    fun createInputStore() =
        HomeInputStore(
            context = contextInputFlow,
            productFlavourFeatureConfig = productFlavourFeatureConfig,
            template = template,
        )
}
