/*
 * Turns link payloads from three different models into web navigation events, and for the first
 * two also sends an impression analytics call built from the link name and referrer id. Each
 * handler works out whether the link is external, navigates, then tracks. Nothing happens when the
 * fragment, its resource or the resource value is null.
 */
package ui.linkactions

import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import com.eg.clickstream.Event
import g80.UiLinkActionFragment
import hu3.ActionEvent
import tracking.Tracking
import qg.ClickEvent
import clickstream.AnalyticsHelper
import tc0.LinkActionData
import app.content.EventType2
import links.LinkTarget

fun handleLinkActionFragment(
    uILinkActionFragment: UiLinkActionFragment?,
    tracking: Tracking,
    navAction: (ActionEvent) -> Unit
) {
    // Any target other than INTERNAL, including a missing one, marks the link external.
    val isExternal = uILinkActionFragment?.target != LinkTarget.INTERNAL
    uILinkActionFragment?.resource?.value?.let { url ->
        navAction(
            ActionEvent.Web(
                url = url,
                isExternal = isExternal
            )
        )
        // Runs only after navAction, so tracking always follows navigation; analytics is read
        // without a null check.
        uILinkActionFragment.analytics.let { metaData ->
            AnalyticsHelper.trackAnalytics(
                tracking,
                ClientSideAnalytics(metaData.linkName, metaData.referrerId, EventType2.IMPRESSION)
            )
        }
    }
}

@Deprecated("Remove when universallinkrouter excludes tc0.LinkAction")
fun handleLegacyLinkAction(
    uILinkAction: ClickEvent?,
    tracking: Tracking,
    navAction: (ActionEvent) -> Unit
) {
    val isExternal = uILinkAction?.target != LinkTarget.INTERNAL
    // Here the resource value is an object whose url field holds the link, unlike the plain value
    // used by the fragment handler.
    uILinkAction?.resource?.value?.let { linkData ->
        navAction(
            ActionEvent.Web(
                url = linkData.url,
                isExternal = isExternal
            )
        )
        uILinkAction.analytics.let { metaData ->
            AnalyticsHelper.trackAnalytics(
                tracking,
                ClientSideAnalytics(
                    metaData.clientSideAnalytics.linkName,
                    metaData.clientSideAnalytics.referrerId,
                    EventType2.IMPRESSION
                )
            )
        }
    }
}

fun LinkActionData.handleDialogLinkAction(
    tracking: Tracking,
    event: Event?,
    serverPayload: String?,
    navAction: (ActionEvent) -> Unit
) {
    val isExternal = target != LinkTarget.INTERNAL
    navAction(
        ActionEvent.Web(
            url = resource.value.url,
            isExternal = isExternal
        )
    )
    // Tracking is optional: a null event skips it, and serverPayload is passed through unchanged.
    event?.let {
        tracking.track(
            event = it,
            serverPayload = serverPayload
        )
    }
}
