/*
 * A lodging card component that starts its query through its base class, keeps its module state in
 * a StateManager built on the base state holder, and routes UI events to click handlers. Query
 * execute and refresh events go back to the base class. Change-stay, change-room, room-details and
 * stay-details clicks go to extension functions called on this component, while reviews clicks go
 * to the handler object the component owns. The card starts hidden for choreography and is
 * configured as animated and not sticky.
 */
package com.ixrezo.packages.udp.features.lodging.ui

import android.content.Context
import com.eg.zenlatro.packages.udp.data.MishopUIPropertyContentPrimer
import com.ixrezo.packages.udp.core.component.AutoStartQueryComponent
import com.ixrezo.packages.udp.features.lodging.handler.PackageUDPRenmeRiaHandler
import com.ixrezo.packages.udp.features.lodging.handler.handleChangeRoomClick
import com.ixrezo.packages.udp.features.lodging.handler.handleChangeStayClick
import com.ixrezo.packages.udp.features.lodging.handler.handleRoomDetailsClick
import com.ixrezo.packages.udp.features.lodging.handler.handleStayDetailsClick
import d42.ComponentScope
import d75.DispatcherProvider
import e42.StateManager
import f52.ContentState
import f52.ModuleState
import f52.QueryIntent
import f52.UiEvent
import g42.AssistedParams
import g42.DataSourceFactory
import g75.MapSourceFactory
import g75.MapSourceHolder
import ga5.Logger2
import hj2.DialogHelper
import l14.Tracking
import renmeRia.QuataToInteraction
import choreography.ChoreographyConfig
import choreography.ChoreographyVisibility
import choreography.ContentAnimation
import z32.CardModel

/**
 * The data source is created from the assisted params id, which is null when assistedParams is
 * null, and the base class runs on the main dispatcher.
 */
class PackageUDPRenmeRiaComponent(
    override val assistedParams: AssistedParams?,
    dataSourceFactory: DataSourceFactory,
    override val scope: ComponentScope
) : AutoStartQueryComponent(dataSourceFactory.create(assistedParams?.id), DispatcherProvider.mainDispatcher()),
    CardModel {

    override val type = TYPE
    /**
     * Wraps the state holder supplied by the base class.
     */
    override val stateManager: StateManager<ModuleState<ContentState>> = StateManager(getStateHolder())
    val interactionHandler = PackageUDPRenmeRiaHandler()
    /**
     * Choreography visibility begins as HIDE.
     */
    override val choreographyState: MapSourceHolder<ChoreographyVisibility> =
        MapSourceFactory.create(ChoreographyVisibility.HIDE)
    override val choreographyConfig = ChoreographyConfig(
        isAnimatedCard = true,
        isSticky = false,
        contentAnimation = ContentAnimation.DEFAULT
    )

    /**
     * Each event is logged by its class name before dispatch. An event that matches no branch is
     * dropped after that log line.
     */
    override fun handle(intent: UiEvent) {
        Logger2.log("UDP QuataTo: Handling intent - ${intent::class.simpleName}")
        when (intent) {
            // Query lifecycle intents are handled by the base component
            is QueryIntent.Execute, is QueryIntent.Refresh -> super.handle(intent)
            is RenmeRiaIntents.ChangeStayButtonClicked -> this.handleChangeStayClick(intent.url)
            is RenmeRiaIntents.ChangeRoomButtonClicked -> this.handleChangeRoomClick(intent)
            is RenmeRiaIntents.ReviewsLinkClicked -> {
                // Only the reviews click is routed through the owned handler instance rather than
                // an extension function.
                interactionHandler.handleReviewsLinkInteraction(intent)
            }
            is RenmeRiaIntents.RoomDetailsLinkClicked -> {
                this.handleRoomDetailsClick(intent)
            }
            is RenmeRiaIntents.StayDetailsLinkClicked -> this.handleStayDetailsClick(intent.url)
        }
    }

    /**
     * Each click intent carries the dialog helper, context, tracking and primer its handler needs,
     * so the component does not hold them as fields.
     */
    sealed class RenmeRiaIntents : UiEvent {
        /**
         * The url may be null. The when branch passes it on unchanged.
         */
        data class ChangeStayButtonClicked(val url: String?) : RenmeRiaIntents()

        data class ChangeRoomButtonClicked(
            val interaction: QuataToInteraction.ChangeRoom,
            val primer: MishopUIPropertyContentPrimer,
            val misId: String,
            val dialogHelper: DialogHelper,
            val tracking: Tracking,

        ) : RenmeRiaIntents()

        data class RoomDetailsLinkClicked(
            val interaction: QuataToInteraction.RoomDetailsLink,
            val dialogHelper: DialogHelper,
            val primer: MishopUIPropertyContentPrimer,
            val context: Context,
            val misId: String,
            val tracking: Tracking
        ) : RenmeRiaIntents()

        data class StayDetailsLinkClicked(val url: String?) : RenmeRiaIntents()

        data class ReviewsLinkClicked(
            val interaction: QuataToInteraction.ReviewsLink,
            val dialogHelper: DialogHelper,
            val primer: MishopUIPropertyContentPrimer,
            val misId: String,
            val context: Context,
            val tracking: Tracking
        ) : RenmeRiaIntents()
    }

    companion object {
        /**
         * Also exposed as the card's type through the type property.
         */
        const val TYPE = "RenmeRia"
    }
}
