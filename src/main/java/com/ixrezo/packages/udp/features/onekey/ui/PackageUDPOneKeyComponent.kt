package com.ixrezo.packages.udp.features.onekey.ui

import android.app.Activity
import com.ixrezo.packages.udp.core.component.AutoStartQueryComponent
import com.ixrezo.packages.udp.features.container.intents.PackageUDPContainerIntents
import d42.ComponentScope
import d75.DispatcherProvider
import f52.ComponentIntents
import f52.ContentState
import f52.ModuleState
import f52.UiEvent
import g42.AssistedParams
import g42.DataSourceFactory
import g75.MapSourceFactory
import g75.MapSourceHolder
import ga5.Logger2
import choreography.ChoreographyConfig
import choreography.ChoreographyState
import choreography.ContentAnimation
import e42.StateHolder
import z32.ChoreographedComponent

/**
 * UDP OneKey banner component.
 */
internal class PackageUDPOneKeyComponent(
    override val assistedParams: AssistedParams?,
    dataSourceFactory: DataSourceFactory,
    override val scope: ComponentScope,
) : AutoStartQueryComponent(
    dataSourceFactory.create(assistedParams?.id),
    DispatcherProvider.io(),
),
    ChoreographedComponent {
    /**
     * OneKeyContent uses this same constant as the RUM module id and the telemetry id and type.
     * Renaming it renames those identifiers.
     */
    override val type: String = TYPE

    override val stateManager: StateHolder<ModuleState<ContentState>> = StateHolder(stateHolder)

    /**
     * Choreography starts hidden. Content is revealed through the choreography config below.
     */
    override val choreographyState: MapSourceHolder<ChoreographyState> =
        MapSourceFactory.create(ChoreographyState.HIDE)

    override val choreographyConfig: ChoreographyConfig =
        ChoreographyConfig(
            enableChoreography = true,
            hideLoading = false,
            contentAnimation = ContentAnimation.DEFAULT,
        )

    companion object {
        const val TYPE = "packageDetailsOneKeyBanner"
    }

    /**
     * UDP internal intents specific to the OneKey banner component.
     */
    sealed class OneKeyIntents : UiEvent {
        /**
         * Raised for non-authentication resources. It is forwarded to the container unchanged.
         */
        data class OnActionRequested(val actionId: String) : OneKeyIntents()

        /**
         * User interacted with a SignIn action.
         * This intent carries all necessary data for authentication coordination.
         *
         * Note: Reuses PackageUDPContainerIntents.OpenSignIn for container coordination.
         *
         * @param resource The OneKey action resource ID
         * @param activity Android Activity used to start sign-in
         */
        data class SignIn(
            val resource: String,
            val activity: Activity?,
        ) : OneKeyIntents()

    }

    /**
     * Start and Refresh go to the base class. OneKey intents are forwarded outward. Any other
     * intent is dropped silently.
     */
    override fun handle(intent: UiEvent) {
        Logger2.logger.log("UDP OneKey: Handling intent - ${intent::class.simpleName}")
        when (intent) {
            // Handle base component lifecycle intents
            is ComponentIntents.Start,
            is ComponentIntents.Refresh,
            -> {
                Logger2.logger.log("UDP OneKey: Processing Start/Refresh intent")
                super.handle(intent)
            }

            is OneKeyIntents.OnActionRequested -> {
                // Bubble action to container via outbound flow
                outboundFlow.emit(intent)
            }

            is OneKeyIntents.SignIn -> {
                // Convert OneKeyBanner intent to container coordination intent
                // Reuse PackageUDPContainerIntents.OpenSignIn
                Logger2.logger.log("UDP OneKey: Converting SignIn to OpenSignIn container intent")
                // The container handles sign-in, not this component, so the SignIn intent is
                // re-emitted as the container's OpenSignIn. The activity can be null at this
                // point, although the UI only sends SignIn when an Activity is available.
                val success = outboundFlow.emit(
                    PackageUDPContainerIntents.OpenSignIn(
                        resource = intent.resource,
                        activity = intent.activity,
                    )
                )
                // The emit result is logged but not acted on, so a failed emit only appears in the
                // log.
                Logger2.logger.log("UDP OneKey: OpenSignIn emitted to outbound flow - success=$success")
            }

            // Ignore all other intents
            else -> {}
        }
    }
}
