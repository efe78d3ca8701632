/*
 * Converts the conversations list result and the conversation-details result into
 * ConversationModel values. Each list node holds either a supplier Conversation or a group
 * TripConversation, and each kind has its own private helpers. These helpers read nested optional
 * fields and put empty strings or an empty Text in place of missing optional data. They throw
 * NotEnoughDataException when a required title or body is absent, and that exception ends the
 * whole mapping. Supplier conversations get a ConversationTopBar built from their entity detail,
 * while trip conversations get a GroupTopBar built from trip details.
 */
package com.ixrezo.communications.data.model

import com.ixrezo.communications.domain.NotEnoughDataException
import dz1.BadgeStatus
import dz1.ConversationBadge
import dz1.ConversationModel
import dz1.ConversationState
import dz1.ConversationType
import dz1.NavigationIconModel
import dz1.TopBarModel
import dz1.ViewDetailsButtonModel
import ie.Text
import kf0.ReadStatus
import oy1.Analytics
import wl1.ConversationDetailsResult
import wl1.ConversationsResult
import yl1.ConversationList
import yl1.EntityDetail
import yl1.TripConversation
import yl1.TripDetails
import yl1.Conversation

/**
 * A null list yields an empty list, but a single node that cannot be mapped throws and aborts the
 * whole call, so one malformed node fails the entire list.
 */
fun ConversationsResult.DataRef.toConversationsList(): List<ConversationModel> =
    root().conversations().result().list()?.map { it.toConversationsModel() } ?: emptyList()

/**
 * The supplier conversation takes precedence when a node carries both kinds, and a node with
 * neither kind is rejected.
 */
private fun ConversationList.Node.toConversationsModel(): ConversationModel {
    return if (conversation() != null) {
        conversation()!!.toConversationModel()
    } else if (tripConversation() != null) {
        tripConversation()!!.toConversationModel()
    } else {
        throw NotEnoughDataException
    }
}

private fun Conversation.toConversationModel(): ConversationModel {
    // requestId is filled from the subtitle, and a missing subtitle, ownerId or secondaryId
    // becomes an empty string rather than null.
    return ConversationModel(
        id = id(),
        requestId = subtitle() ?: "",
        title = title(),
        body = body(),
        imageUrl = imageUrl(),
        conversationType = ConversationType.SUPPLIER,
        state = state(),
        ownerId = ownerId() ?: "",
        secondaryId = secondaryId() ?: "",
        dateText = dateText(),
        lastMessage = lastMessage(),
        topBar = topBar(),
        clickAnalytics = clickAnalytics(),
        impressionAnalytics = impressionAnalytics(),
        deeplink = deeplink()
    )
}

private fun TripConversation.toConversationModel(): ConversationModel {
    // This has the same shape as the supplier mapping, except that the type is GROUP_CHAT and the
    // body comes from the first entry of the bodies list.
    return ConversationModel(
        id = id(),
        requestId = subtitle() ?: "",
        title = title(),
        body = body(),
        imageUrl = imageUrl(),
        conversationType = ConversationType.GROUP_CHAT,
        ownerId = ownerId() ?: "",
        secondaryId = secondaryId() ?: "",
        state = state(),
        lastMessage = lastMessage(),
        topBar = topBar(),
        dateText = dateText(),
        clickAnalytics = clickAnalytics(),
        impressionAnalytics = impressionAnalytics(),
        deeplink = deeplink()
    )
}

private fun Conversation.title(): Text {
    // A missing title reference throws here, which makes the list or details mapping that called
    // it fail as well.
    return titleRef()?.text() ?: throw NotEnoughDataException
}

private fun TripConversation.title(): Text {
    return titleRef()?.text() ?: throw NotEnoughDataException
}

private fun Conversation.lastMessage(): Text? {
    return lastMessages()?.firstOrNull()?.text()
}

// Takes the second entry of the bodies list
private fun TripConversation.lastMessage(): Text? {
    // getOrNull stops a one-entry list from throwing, so bodies of size 1 give a body but a null
    // last message.
    return bodies()?.getOrNull(1)?.text()
}

private fun Conversation.body(): Text {
    return bodyRef()?.text() ?: throw NotEnoughDataException
}

private fun TripConversation.body(): Text {
    return bodies()?.firstOrNull()?.text() ?: throw NotEnoughDataException
}

private fun Conversation.state(): ConversationState {
    // Any other status, including null, maps to UNKNOWN.
    return when (status()) {
        ReadStatus.READ -> ConversationState.READ
        ReadStatus.UNREAD -> ConversationState.UNREAD
        else -> ConversationState.UNKNOWN
    }
}

private fun TripConversation.state(): ConversationState {
    return when (status()) {
        ReadStatus.READ -> ConversationState.READ
        ReadStatus.UNREAD -> ConversationState.UNREAD
        else -> ConversationState.UNKNOWN
    }
}

private fun Conversation.imageUrl(): String {
    // If the image, its data or its url is missing, the result is an empty string.
    return image()?.data()?.url() ?: ""
}

private fun TripConversation.imageUrl(): String {
    return imageRef()?.data()?.url() ?: ""
}

private fun Conversation.dateText(): Text {
    // A missing date becomes a Text with an empty string and every other argument null, so
    // dateText is never null.
    return date()?.text() ?: Text("", null, null, null, null)
}

private fun TripConversation.dateText(): Text {
    return dateRef()?.text() ?: Text("", null, null, null, null)
}

private fun Conversation.topBar(): TopBarModel? {
    return entityDetail()?.toConversationTopBarModel()
}

private fun TripConversation.topBar(): TopBarModel? {
    return tripDetails()?.toTopBarModel()
}

/**
 * Only the first click analytics entry is used, and any later entries are ignored.
 */
private fun Conversation.clickAnalytics(): Analytics? =
    clickAnalyticsRef()?.firstOrNull()?.tracking()?.let { Analytics(it) }

private fun TripConversation.clickAnalytics(): Analytics? =
    clickAnalyticsRef()?.firstOrNull()?.tracking()?.let { Analytics(it) }

private fun Conversation.impressionAnalytics(): Analytics? =
    impressions()?.firstOrNull()?.data()?.let { Analytics(it) }

private fun TripConversation.impressionAnalytics(): Analytics? =
    impressions()?.firstOrNull()?.data()?.let { Analytics(it) }

private fun Conversation.entityDetail(): EntityDetail? {
    return entity()?.detail()
}

private fun TripConversation.tripDetails(): TripDetails? {
    return tripDetailsRef()?.details()
}

private fun TripDetails.toTopBarModel(): TopBarModel {
    // Group top bars built here always have an empty overflow menu.
    return TopBarModel.GroupTopBar(
        groupName = groupName(),
        participants = participants(),
        navigationIcon = backNavigationIcon(),
        overflowMenuItems = emptyList()
    )
}

private fun TripDetails.participants(): String {
    return participantsRef()?.text()?.value() ?: ""
}

private fun TripDetails.groupName(): String {
    return groupNameRef()?.text()?.value() ?: ""
}

private fun EntityDetail.toConversationTopBarModel(): TopBarModel.ConversationTopBar {
    // navIconContentDescription receives the whole NavigationIconModel, whose description may be
    // null.
    return TopBarModel.ConversationTopBar(
        navIconContentDescription = backNavigationIcon(),
        badge = badge(),
        propertyName = propertyName(),
        bookingDates = bookingDates(),
        viewDetailsButtonModel = viewDetailsButton(),
        viewDetailsDeeplink = viewDetailsDeeplink()
    )
}

private fun EntityDetail.viewDetailsDeeplink(): String {
    return viewDetails()?.content()?.link()?.data()?.deeplink()?.value() ?: ""
}

/**
 * Both values follow the same viewDetails content path, so missing text gives an empty label and
 * missing tracking gives null analytics.
 */
private fun EntityDetail.viewDetailsButton(): ViewDetailsButtonModel {
    return ViewDetailsButtonModel(
        buttonText = viewDetails()?.content()?.text()?.value()?.text() ?: "",
        clickAnalytics = viewDetails()?.content()?.link()?.data()?.tracking()?.value()?.let { Analytics(it) }
    )
}

private fun EntityDetail.badge(): ConversationBadge =
    ConversationBadge(
        badgeText = badgeText(),
        accessibilityText = badgeAccessibility(),
        status = badgeStatus()
    )

private fun EntityDetail.badgeText(): String {
    return badgeRef()?.content()?.text() ?: ""
}

private fun EntityDetail.badgeAccessibility(): String? {
    return badgeRef()?.content()?.accessibility()
}

private fun EntityDetail.badgeStatus(): BadgeStatus {
    // A missing status falls back to UNKNOWN without calling fromValue.
    return badgeRef()?.content()?.status()?.let {
        BadgeStatus.fromValue(it)
    } ?: BadgeStatus.UNKNOWN
}

private fun EntityDetail.propertyName(): String {
    return name()?.text()?.value() ?: ""
}

private fun EntityDetail.bookingDates(): String {
    return dates()?.text()?.value() ?: ""
}

private fun EntityDetail.backNavigationIcon(): NavigationIconModel {
    return NavigationIconModel(
        contentDescription = navigation()?.icon()?.description,
    )
}

private fun TripDetails.backNavigationIcon(): NavigationIconModel {
    return NavigationIconModel(
        contentDescription = iconRef()?.icon()?.description
    )
}

/**
 * This returns true only when the error has non-null text, so an error object whose text is null
 * counts as no error.
 */
fun ConversationsResult.DataRef.hasError(): Boolean =
    root().conversations().result().error()?.text() != null

/**
 * All three candidates are built before any choice is made, so a NotEnoughDataException from a
 * candidate that would not be chosen still escapes this call.
 */
fun ConversationDetailsResult.Data.toConversationModel(groupChatEnabled: Boolean): ConversationModel? {
    val supplierConversationModel = data().conversations().node()?.conversation()?.toConversationModel()
    val tripConversationGroup = data().conversations().group()?.conversation()?.toConversationModel()
    val tripConversationModel = data().conversations().group()?.trip()?.toConversationModel()
    return if (groupChatEnabled) {
        // With group chat enabled, the group's own conversation wins first, then the trip, then
        // the supplier node. With it disabled, group data is ignored and the result is null when
        // no supplier conversation exists.
        tripConversationGroup ?: tripConversationModel ?: supplierConversationModel
    } else {
        supplierConversationModel
    }
}
