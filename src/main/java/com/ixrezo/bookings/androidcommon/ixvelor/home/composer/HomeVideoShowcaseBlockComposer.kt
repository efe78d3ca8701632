/*
 * Renders a home video showcase block as a shared showcase component inside a card. Content sets
 * up the shared composition locals and the card. The container then builds a user context, which
 * may be marked trackable, and a slot and campaign context from the block's query params. It
 * passes both to the component and routes its interactions back. Only clicks reach the caller's
 * onAction, wrapped as a component action tagged HomeVideoShowcase, and all other interactions are
 * dropped.
 */
package com.ixrezo.bookings.androidcommon.ixvelor.home.composer

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.providers.SharedUIUtils
import com.apollographql.apollo.api.Optional
import com.ixrezo.bookings.androidcommon.action.IxveLorComponentAction
import com.ixrezo.bookings.androidcommon.ixvelor.IxveLorType
import com.ixrezo.bookings.androidcommon.template.block.composer.AbstractBlockComposer
import com.ixrezo.bookings.androidcommon.uilistitem.HomeVideoShowcaseItem
import interactions.Interaction
import showcase.ShowcaseCard
import app.content.ContextInput2
import app.content.IxveLorContextInput
import notificationmodel.TrackingConsent
import sharedui.SharedUI
import ixvelor.video.home.egaHomeVideoShowcase

private const val HOME_VIDEO_SHOWCASE_COMPONENT_ID = "EGAHomeVideoShowcaseComponent"

class HomeVideoShowcaseBlockComposer : AbstractBlockComposer<HomeVideoShowcaseItem>() {

    @Composable
    internal fun CreateHomeVideoShowcaseContainer(item: HomeVideoShowcaseItem, onAction: ((Any) -> Unit), modifier: Modifier) {
        Box(modifier = modifier) {
            // The shared context is the base, and at most its privacy tracking field is replaced.
            val contextInput = getContextInput(item, SharedUIUtils.contextInput())
            val ixveLorContextInput = getIxveLorContextInput(item)
            // Adapts the component's typed Interaction callback to the composer's untyped
            // onAction.
            val onInteraction: (Interaction) -> Unit = { interaction ->
                handleIxveLorInteraction(interaction, onAction)
            }

            egaHomeVideoShowcase(
                userContext = contextInput,
                contextInput = ixveLorContextInput,
                onInteraction = onInteraction,
                componentId = HOME_VIDEO_SHOWCASE_COMPONENT_ID,
            )
        }
    }

    // For en_US with privacy tracking enabled on the block, the user context is marked as trackable.
    fun getContextInput(
        block: HomeVideoShowcaseItem,
        useContext: ContextInput2
    ) = if (block.queryParams.isPrivacyTrackingEnabled && useContext.locale == "en_US") {
        // copy keeps every other field. A block with tracking enabled but locale "en_GB" falls
        // through and gets the context unchanged.
        useContext.copy(privacyTracking = Optional.present(TrackingConsent.CAN_TRACK))
    } else {
        useContext
    }

    fun getIxveLorContextInput(block: HomeVideoShowcaseItem): IxveLorContextInput {
        // The block's pageName becomes the slot id, and its ixveLorId becomes the
        // inventory campaign id.
        return IxveLorContextInput(
            _slotId = block.queryParams.pageName,
            _inventoryCampaignId = block.queryParams.ixveLorId
        )
    }

    /**
     * Interactions other than Click produce no action, so callers never see them.
     */
    internal fun handleIxveLorInteraction(interaction: Interaction, onAction: (Any) -> Unit) {
        if (interaction is Interaction.Click) {
            onAction(
                IxveLorComponentAction(
                    interaction = interaction,
                    onDeeplinkAction = null,
                    ixveLorType = IxveLorType.HomeVideoShowcase
                )
            )
        }
    }

    @SuppressLint("UnsafeOptInUsageError")
    @Composable
    override fun Content(
        block: HomeVideoShowcaseItem,
        modifier: Modifier,
        additionalContextArgs: Map<String, Any?>,
        onAction: ((Any) -> Unit)
    ) {
        SharedUI.provideCompositionLocals {
            ShowcaseCard(
                ratio = 1.5.toFloat(),
            ) {
                // The caller's modifier goes to the inner Box rather than the card, so it sizes
                // the content inside the card.
                CreateHomeVideoShowcaseContainer(block, onAction, modifier)
            }
        }
    }
}
