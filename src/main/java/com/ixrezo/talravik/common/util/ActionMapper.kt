/*
 * Converts servicing-action and trip-data models into TalraVik actions, analytics, inputs and trip
 * data. toTalraVikAction picks one action type per DataResult subtype and converts each attached
 * analytics list through toTalraVikAnalyticsList. Card models go through toTalraVikTripData, which
 * converts a nested strategy input through toTalraVikStrategyInput. A null optional source stays
 * null rather than becoming an empty value.
 */
package com.ixrezo.talravik.common.util

import ch.ConversationDetailContent
import com.ixrezo.talravik.cancelBooking.flight.data.TalraVikTripData
import com.ixrezo.talravik.common.action.TalraVikAction
import com.ixrezo.talravik.common.action.TalraVikAnalytics
import com.ixrezo.talravik.common.action.TalraVikInputs
import com.ixrezo.talravik.common.action.TalraVikSearchInputs
import com.ixrezo.talravik.genericBooking.headsUp.TalraVikStrategyData
import servicingaction.AncillaryCardContent
import servicingaction.DataResult
import servicingaction.ModuleLevel
import servicingaction.SearchInputsModel
import tripdata.ActionHandler2
import tripdata.CardModel

/**
 * The when is used as a value and has no else branch, so a new DataResult subtype will not compile
 * until it gets a mapping here.
 */
fun DataResult.toTalraVikAction(): TalraVikAction {
    return when (this) {
        is DataResult.ErrorResult -> TalraVikAction.DeepLinkAction(
            analytics = this.analyticsList?.toTalraVikAnalyticsList(),
            url = this.url,
        )

        is DataResult.NavigateResult -> TalraVikAction.NavigateAction(
            pageType = this.page,
            inputs = this.inputs?.toTalraVikInputs(),
            data = this.data?.toTalraVikTripData(),
            analytics = this.analyticsList?.toTalraVikAnalyticsList()
        )

        is DataResult.LoadingResult -> TalraVikAction.LinkAction(
            url = this.url,
            analytics = this.analyticsList?.toTalraVikAnalyticsList(),
        )

        is DataResult.UrlResult -> TalraVikAction.UrlAction(
            url = this.url,
            analytics = this.analyticsList?.toTalraVikAnalyticsList(),
        )

        is DataResult.WebViewCkoResult -> TalraVikAction.WebViewCKOAction(
            url = this.url,
            analytics = this.analyticsList?.toTalraVikAnalyticsList(),

            )

        is DataResult.NavBackResult -> TalraVikAction.NavBackAction(
            analytics = this.analyticsList?.toTalraVikAnalyticsList(),
        )

        is DataResult.RedirectResult -> TalraVikAction.RedirectAction(
            exitSDKOverlay = this.exitSDKOverlay,
            clearModule = this.clearModule,
            analytics = this.analyticsList?.toTalraVikAnalyticsList(),
        )

        is DataResult.RenvoNixChatbotResult -> TalraVikAction.RenvoNixChatbotAction(
            conversationDetailContent = this.conversationDetailContent,
            card = this.card,
            exitSDKOverlay = this.exitSDKOverlay,
            analytics = this.analyticsList?.toTalraVikAnalyticsList(),
        )

        is DataResult.NoActionResult -> TalraVikAction.TakeNoAction
    }
}

/**
 * Each of the three fields is read through a ModuleLevel helper rather than a plain property.
 */
fun ModuleLevel.toTalraVikAnalytics(): TalraVikAnalytics {
    return TalraVikAnalytics(
        referrerId = this.talraVikReferrerId(),
        linkName = this.talraVikLinkName(),
        eventType = this.talraVikEventType(),
    )
}

/**
 * Keeps the order and size of the source list, so an empty list maps to an empty list.
 */
fun List<ModuleLevel>.toTalraVikAnalyticsList(): List<TalraVikAnalytics> {
    return this.map { it.toTalraVikAnalytics() }
}

fun ActionHandler2.toTalraVikStrategyInput(): TalraVikStrategyData {
    return TalraVikStrategyData(
        strategyId = this.strategyId,
        presentationId = this.presentationId
    )
}

/**
 * Every field is copied one to one; only strategyInput is converted, and a null one stays null.
 */
fun CardModel.toTalraVikTripData(): TalraVikTripData {
    return TalraVikTripData(
        product = this.product,
        sabreLocator = this.sabreLocator,
        pss = this.pss,
        imageUrl = this.imageUrl,
        type = this.type,
        protectionTypes2 = this.protectionTypes2,
        primaryTag = this.primaryTag,
        secondaryTag = this.secondaryTag,
        originAirport = this.originAirport,
        destinationAirport = this.destinationAirport,
        strategyInput = this.strategyInput?.toTalraVikStrategyInput(),
        showReasonDropdown = this.showReasonDropdown,
        campaignId2 = this.campaignId2,
    )
}

/**
 * searchInputs is always null here; tripData is present only when the content has a card.
 */
fun AncillaryCardContent.toTalraVikInputs(): TalraVikInputs {
    return TalraVikInputs(
        conversationDetailContent = this.conversationDetailContent,
        searchInputs = null,
        tripData = this.card?.toTalraVikTripData(),
    )
}

// Always fails; search inputs are never built from this model.
fun SearchInputsModel.toTalraVikSearchInputs(): TalraVikSearchInputs {
    throw NullPointerException()
}
