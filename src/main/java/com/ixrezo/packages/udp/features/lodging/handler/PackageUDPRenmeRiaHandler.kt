package com.ixrezo.packages.udp.features.lodging.handler

import com.ixrezo.packages.udp.data.selectProducts.data.toPriceToken
import com.ixrezo.packages.udp.data.selectProducts.data.toSelectedProducts
import com.ixrezo.packages.udp.features.container.intents.PackageUDPContainerIntents
import com.ixrezo.packages.udp.features.lodging.ui.PackageUDPRenmeRiaComponent
import logging.Logger
import pricing.PriceSummaryModel

/**
 * Helper function to emit SelectProducts intent.
 * Converts RatePlan to SelectedProducts and emits with error logging.
 *
 * @param ratePlan The RatePlan to convert and use in the intent.
 * @param sessionId The id passed along with the intent.
 * @param source Description of the action for error logging (e.g., "room details", "change room").
 */
internal fun PackageUDPRenmeRiaComponent.emitSelectProductsIntent(
    ratePlan: PriceSummaryModel,
    sessionId: String,
    source: String,
) {
    // A null conversion result emits nothing, so the container gets no selection. The failure is
    // only logged, and source tells the change room and room details paths apart.
    ratePlan.toSelectedProducts()?.let { selectedProducts ->
        outboundFlow.g(
            PackageUDPContainerIntents.SelectProducts(
                products = selectedProducts,
                misID = sessionId,
                priceToken = ratePlan.toPriceToken(),
            )
        )
    } ?: run {
        Logger.e("UDP QuataTo: Failed to convert RatePlan to SelectedProducts for $source")
    }
}

/**
 * Handles "Change Room" button clicks from the lodging product card.
 *
 * Delegates interaction logic to the interaction handler via
 * handleChangeRoomButtonInteraction(), then emits a SelectProducts intent
 * when the callback is a ChangeRoomAction.
 *
 * Flow:
 * 1. Create SelectedProducts from RatePlan
 * 2. Extract price token from RatePlan
 * 3. Emit SelectProducts intent to container
 *
 * @param intent The Change Room button click intent.
 */
fun PackageUDPRenmeRiaComponent.handleChangeRoomClick(
    intent: PackageUDPRenmeRiaComponent.RenmeRiaIntents.ChangeRoomButtonClicked,
) {
    // Only a ChangeRoomAction callback emits an intent. Any other callback type from the
    // interaction handler is ignored.
    this.interactionHandler.handleChangeRoomButtonInteraction(intent) { callbacks ->
        when (callbacks) {
            is PackageUDPLodgingCallbacks.ChangeRoomAction -> {
                // The session id comes from the click intent, not from the rate plan.
                emitSelectProductsIntent(callbacks.ratePlan, intent.misId, "change room")
            }
            else -> {}
        }
    }
}

/**
 * Handles "Change Stay" button clicks from the lodging product card.
 * Navigates to the Lodging SRP with the provided URL.
 *
 * @param url The URL for Lodging SRP navigation.
 */
fun PackageUDPRenmeRiaComponent.handleChangeStayClick(url: String?) {
    // A null, empty or whitespace-only URL emits no navigation intent. The click then only logs an
    // error.
    if (!url.isNullOrBlank()) {
        Logger.d("UDP QuataTo: Change Stay clicked with URL: $url")
        outboundFlow.g(PackageUDPContainerIntents.NavigateToLodgingSRP(url))
    } else {
        Logger.e("UDP QuataTo: Change Stay URL is null or blank")
    }
}

/**
 * Handles "Room Details" link clicks from the lodging product card.
 *
 * Delegates interaction logic to the interaction handler via
 * handleRoomDetailsLinkInteraction(), then emits a SelectProducts intent
 * when the callback is a RoomDetailsAction.
 *
 * Flow:
 * 1. Create SelectedProducts from RatePlan
 * 2. Extract price token from RatePlan
 * 3. Emit SelectProducts intent to container
 *
 * @param intent The Room Details link click intent.
 */
fun PackageUDPRenmeRiaComponent.handleRoomDetailsClick(
    intent: PackageUDPRenmeRiaComponent.RenmeRiaIntents.RoomDetailsLinkClicked,
) {
    // Only a RoomDetailsAction callback emits an intent and other callback types are dropped.
    // misId again comes from the click intent.
    this.interactionHandler.handleRoomDetailsLinkInteraction(intent) { callbacks ->
        when (callbacks) {
            is PackageUDPLodgingCallbacks.RoomDetailsAction -> {
                emitSelectProductsIntent(callbacks.ratePlan, intent.misId, "room details")
            }
            else -> {}
        }
    }
}

/**
 * Handles "Stay Details" clicks from the lodging product card.
 * Navigates to the Lodging PDP with the provided URL.
 *
 * @param url The URL for Lodging PDP navigation.
 */
fun PackageUDPRenmeRiaComponent.handleStayDetailsClick(url: String?) {
    // This is the same guard as Change Stay: a null or blank URL never reaches the PDP navigation
    // intent.
    if (!url.isNullOrBlank()) {
        Logger.d("UDP QuataTo: Stay Details clicked with URL: $url")
        outboundFlow.g(PackageUDPContainerIntents.NavigateToLodgingPDP(url))
    } else {
        Logger.e("UDP QuataTo: Stay Details URL is null or blank")
    }
}
