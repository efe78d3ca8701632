/*
 * Reports analytics for connection hub screens by building typed events and handing them to
 * Tracking.track. Each extension pairs one event family with its matching request and page-name
 * builders. The request is built with no fields set, and the page name comes from the pageName
 * argument, which defaults to "Connection Hub". Five functions that take a connection, an error, a
 * request item or a social item also pass that object's trackingData() to track as a second
 * argument, and the rest send the event alone. The functions keep no state, so they can be called
 * in any order.
 */
package connection.hub.tracking

import pageevent.AncillaryRequest
import pageevent.PageEvent
import pageevent.PageName
import tracking.Tracking
import socialevent.SocialEvent
import socialevent.SocialPageName
import socialevent.SocialRequest
import errorevent.ErrorEvent
import errorevent.ErrorPageName
import errorevent.ErrorRequest
import itemevent.ItemEvent
import itemevent.ItemPageName
import itemevent.ItemRequest
import socialitemevent.SocialItemEvent
import socialitemevent.SocialItemPageName
import socialitemevent.SocialItemRequest
import hubpageevent.HubPageEvent
import hubpageevent.HubPageName
import hubpageevent.HubPageRequest
import hubdetailevent.HubDetailEvent
import hubdetailevent.HubDetailPageName
import hubdetailevent.HubDetailRequest
import hublistevent.HubListEvent
import hublistevent.HubListPageName
import hublistevent.HubListRequest
import hubmenuevent.HubMenuEvent
import hubmenuevent.HubMenuPageName
import hubmenuevent.HubMenuRequest
import hubsettingsevent.HubSettingsEvent
import hubsettingsevent.HubSettingsPageName
import hubsettingsevent.HubSettingsRequest
import hubsearchevent.HubSearchEvent
import hubsearchevent.HubSearchPageName
import hubsearchevent.HubSearchRequest
import hubinviteevent.HubInviteEvent
import hubinviteevent.HubInvitePageName
import hubinviteevent.HubInviteRequest
import hubalertevent.HubAlertEvent
import hubalertevent.HubAlertPageName
import hubalertevent.HubAlertRequest
import hubshareevent.HubShareEvent
import hubshareevent.HubSharePageName
import hubshareevent.HubShareRequest
import socialconnections.ConnectionRequest
import socialconnections.DataResult
import socialconnections.PostAncillaryViewModel
import socialconnections.SocialConnection

/**
 * Sends a generic page view. Passing pageName only changes the label, so trackPage("Invites")
 * builds its PageName from "Invites" instead of the default.
 */
internal fun Tracking.trackPage(pageName: String = "Connection Hub") {
    track(
        PageEvent.builder(AncillaryRequest.builder().build(), PageName.builder(pageName).build()).build()
    )
}

/**
 * Sends a SocialEvent together with the entry's own trackingData(), so per-entry data travels with
 * the page name.
 */
internal fun Tracking.trackSocialConnection(socialConnection: SocialConnection.Entry, pageName: String = "Connection Hub") {
    track(
        SocialEvent.builder(SocialRequest.builder().build(), SocialPageName.builder(pageName).build()).build(),
        socialConnection.trackingData()
    )
}

/**
 * Sends an ErrorEvent together with the trackingData() of the given DataResult.ErrorResult, using
 * the same default page name as the other functions.
 */
internal fun Tracking.trackSocialConnectionError(socialConnection: DataResult.ErrorResult, pageName: String = "Connection Hub") {
    track(
        ErrorEvent.builder(ErrorRequest.builder().build(), ErrorPageName.builder(pageName).build()).build(),
        socialConnection.trackingData()
    )
}

/**
 * Sends an ItemEvent for one ConnectionRequestItem along with that item's trackingData().
 */
internal fun Tracking.trackConnectionRequest(socialConnection: ConnectionRequest.ConnectionRequestItem, pageName: String = "Connection Hub") {
    track(
        ItemEvent.builder(ItemRequest.builder().build(), ItemPageName.builder(pageName).build()).build(),
        socialConnection.trackingData()
    )
}

/**
 * Sends a SocialItemEvent for one PostAncillaryViewModel.SocialItem along with that item's
 * trackingData().
 */
internal fun Tracking.trackSocialItem(socialConnection: PostAncillaryViewModel.SocialItem, pageName: String = "Connection Hub") {
    track(
        SocialItemEvent.builder(SocialItemRequest.builder().build(), SocialItemPageName.builder(pageName).build()).build(),
        socialConnection.trackingData()
    )
}

/**
 * Sends a hub page event with no extra data. The hub functions below follow the same pattern, each
 * with its own event, request and page-name types.
 */
internal fun Tracking.trackHubPage(pageName: String = "Connection Hub") {
    track(
        HubPageEvent.builder(HubPageRequest.builder().build(), HubPageName.builder(pageName).build()).build()
    )
}

/**
 * Like the other page-only functions, this passes nothing about the shown detail to track except
 * the page name.
 */
internal fun Tracking.trackHubDetailPage(pageName: String = "Connection Hub") {
    track(
        HubDetailEvent.builder(HubDetailRequest.builder().build(), HubDetailPageName.builder(pageName).build()).build()
    )
}

internal fun Tracking.trackHubListPage(pageName: String = "Connection Hub") {
    track(
        HubListEvent.builder(HubListRequest.builder().build(), HubListPageName.builder(pageName).build()).build()
    )
}

internal fun Tracking.trackHubMenuPage(pageName: String = "Connection Hub") {
    track(
        HubMenuEvent.builder(HubMenuRequest.builder().build(), HubMenuPageName.builder(pageName).build()).build()
    )
}

internal fun Tracking.trackHubSettingsPage(pageName: String = "Connection Hub") {
    track(
        HubSettingsEvent.builder(HubSettingsRequest.builder().build(), HubSettingsPageName.builder(pageName).build()).build()
    )
}

/**
 * Search variant; no query or result data is attached, only the event built from the page name.
 */
internal fun Tracking.trackHubSearchPage(pageName: String = "Connection Hub") {
    track(
        HubSearchEvent.builder(HubSearchRequest.builder().build(), HubSearchPageName.builder(pageName).build()).build()
    )
}

internal fun Tracking.trackHubInvitePage(pageName: String = "Connection Hub") {
    track(
        HubInviteEvent.builder(HubInviteRequest.builder().build(), HubInvitePageName.builder(pageName).build()).build()
    )
}

internal fun Tracking.trackHubAlertPage(pageName: String = "Connection Hub") {
    track(
        HubAlertEvent.builder(HubAlertRequest.builder().build(), HubAlertPageName.builder(pageName).build()).build()
    )
}

/**
 * Share variant; the builders are created fresh on every call, so no builder state carries over
 * between calls.
 */
internal fun Tracking.trackHubSharePage(pageName: String = "Connection Hub") {
    track(
        HubShareEvent.builder(HubShareRequest.builder().build(), HubSharePageName.builder(pageName).build()).build()
    )
}
