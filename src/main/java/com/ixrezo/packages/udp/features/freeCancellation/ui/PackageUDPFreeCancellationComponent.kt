/*
 * Defines the free-cancellation card component. It gets its data source from the injected factory,
 * keyed by the assisted parameters' id, or by null when there are no parameters, and relies on
 * AutoStartQueryComponent to start the query once created. The component begins hidden in
 * choreography, with animated, auto-updating content. Only Start and Refresh events reach the base
 * class, and every other event is ignored.
 */
package com.ixrezo.packages.udp.features.freeCancellation.ui

import choreographed.ChoreographedComponent
import choreography.ChoreographyConfig
import choreography.ChoreographyState
import choreography.ContentAnimation
import com.ixrezo.packages.udp.core.component.AutoStartQueryComponent
import components.Component
import d75.f1_2
import factories.AssistedFactory
import factories.AssistedParams
import factories.DataSourceFactory
import g75.u0_2
import ga5.a_2
import scoping.CoroutineScope
import state.StateHolder
import uistate.ActionHandler2
import uistate.UiEvent

internal class PackageUDPFreeCancellationComponent(
    override val assistedParams: AssistedParams?,
    dataSourceFactory: DataSourceFactory,
    override val scope: CoroutineScope
) : AutoStartQueryComponent(
    dataSourceFactory.create(assistedParams?.id),
    f1_2.b()
), ChoreographedComponent {

    companion object {
        /**
         * Shared with the composable, which passes it to both query-tracking calls as the type,
         * layout and component name.
         */
        const val TYPE = "flightsDetailFreeCancellationCard"
    }

    override val type = TYPE

    /**
     * Wraps the stateHolder member that comes from the base class.
     */
    override val stateManager = StateHolder(stateHolder)

    /**
     * Begins as HIDE, and nothing in this class changes it.
     */
    override val choreographyState = u0_2.a(ChoreographyState.HIDE)
    override val choreographyConfig = ChoreographyConfig(
        isAnimationEnabled = true,
        shouldAutoUpdateHiddenContent = true,
        contentAnimation = ContentAnimation.DEFAULT
    )

    override fun handle(intent: UiEvent) {
        a_2.a.a("UDP FreeCancellation: Handling intent - ${intent::class.simpleName}")
        // Start and Refresh are delegated in the same way. Any other intent never reaches
        // super.handle.
        when (intent) {
            is ActionHandler2.Start -> {
                a_2.a.a("UDP FreeCancellation: Processing Start/Refresh intent")
                super.handle(intent)
            }
            is ActionHandler2.Refresh -> {
                a_2.a.a("UDP FreeCancellation: Processing Start/Refresh intent")
                super.handle(intent)
            }
            else -> {
                a_2.a.a("UDP FreeCancellation: Unhandled intent - ${intent::class.simpleName}")
                // Ignore other intents
            }
        }
    }

    override fun onCreated() {
        a_2.a.a("UDP FreeCancellation: onCreated called, about to auto-start")
        // Call super to start query
        super.onCreated()
    }

    /**
     * Has the same create signature as PackageUDPFreeCancellationComponentAssistedFactory.
     */
    interface Factory : AssistedFactory {
        override fun create(assistedParams: AssistedParams?, dataSourceFactory: DataSourceFactory): Component
    }
}
