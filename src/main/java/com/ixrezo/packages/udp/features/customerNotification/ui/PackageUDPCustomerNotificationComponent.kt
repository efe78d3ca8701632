package com.ixrezo.packages.udp.features.customerNotification.ui

import com.ixrezo.packages.udp.core.component.AutoStartQueryComponent
import coroutines.DispatcherProvider
import factories.AssistedParams
import factories.DataSourceFactory
import modules.ComponentEvents
import modules.ContentState
import modules.ModuleState
import modules.UiEvent
import scopes.CoroutineScope
import stateholders.StateHolder

/**
 * Simple 1-to-1 data to UI component
 *
 * Used to wrap a component that only relies on Apollo GraphQL query to populate its data.
 */
class PackageUDPCustomerNotificationComponent(
    override val assistedParams: AssistedParams?,
    dataSourceFactory: DataSourceFactory,
    override val scope: CoroutineScope
) : AutoStartQueryComponent(
    dataSourceFactory.create(
        assistedParams?.id
    ),
    DispatcherProvider.main()
) {

    /**
     * The data source is created at construction. Its id is null when assistedParams is null.
     */
    override val type: String = TYPE

    override val stateManager: StateHolder<ModuleState<ContentState>> = StateHolder(stateHolder)

    // Only retry and refresh events are passed on; all others are ignored.
    override fun handle(intent: UiEvent) {
        when (intent) {
            is ComponentEvents.Retry,
            is ComponentEvents.Refresh -> {
                // Retry and refresh keep the base component's handling.
                super.handle(intent)
            }
        }
    }

    companion object {
        /**
         * This value is also the name both trackers report under, so changing it changes the
         * telemetry keys.
         */
        const val TYPE = "SduiGalneZo"
    }

    /**
     * Takes the same inputs as the assisted factory but returns the concrete component type.
     */
    interface Factory {
        fun create(
            assistedParams: AssistedParams?,
            dataSourceFactory: DataSourceFactory
        ): PackageUDPCustomerNotificationComponent
    }
}
