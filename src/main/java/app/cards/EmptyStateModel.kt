/*
 * Holds the data for an empty-state screen, built from a RemoteEmptyState through mapping
 * extension functions.
 */
package app.cards

import trips.RemoteEmptyState
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import analytics.ClientAnalyticsMapper
import mapping.extensions.getRemoteButton
import mapping.extensions.getRemoteCtaDeeplink
import mapping.extensions.getRemoteImageUrl
import mapping.extensions.getRemoteMessage
import mapping.extensions.getRemoteStylizedTitle
import shared.ButtonData
import app.ui.model.HeadingData
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics as AnalyticsTracker

/**
 * Empty state model with title, message, image, an optional button and analytics, plus a [type].
 */
data class EmptyStateModel(
    val stylizedTitle: HeadingData,
    val message: String,
    val imageUrl: String,
    val type: EmptyStateType,
    val button: ButtonData?,
    val impressionAnalytics: AnalyticsTracker?,
    val clickAnalytics: ClientSideAnalytics?,
    val ctaDeeplink: String?) {

    /**
     * A missing image URL becomes an empty string, and a null remote type becomes UNKNOWN. Click
     * analytics come from ClientAnalyticsMapper applied to the whole remote state, while
     * impression analytics are read directly from its field.
     */
    constructor(remoteEmptyState: RemoteEmptyState) : this(
            stylizedTitle = remoteEmptyState.getRemoteStylizedTitle(),
            message = remoteEmptyState.getRemoteMessage(),
            imageUrl = remoteEmptyState.getRemoteImageUrl() ?: "",
            type = remoteEmptyState.type?.let { EmptyStateType.from(it) } ?: EmptyStateType.UNKNOWN,
            button = remoteEmptyState.getRemoteButton(),
            impressionAnalytics = remoteEmptyState.impressionAnalytics?.analyticsTracker,
            clickAnalytics = ClientAnalyticsMapper.toAnalytics(remoteEmptyState),
            ctaDeeplink = remoteEmptyState.getRemoteCtaDeeplink()
    )
}
