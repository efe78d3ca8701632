/*
 * Navigates a click event's url as an ActionEvent.Link, then records a CLICK analytics event from
 * its link name and referrer id; both steps always run.
 */
package ui.linkactions

import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import hu3.ActionEvent
import tracking.Tracking
import qg.ClickEvent
import clickstream.AnalyticsHelper
import app.content.EventType2

fun handleLinkAction(
    uILinkAction: ClickEvent,
    tracking: Tracking,
    navAction: (ActionEvent) -> Unit
) {
    navAction(ActionEvent.Link(uILinkAction.resource.value.url))
    val metaData = uILinkAction.analytics
    AnalyticsHelper.trackAnalytics(tracking, ClientSideAnalytics(metaData.clientSideAnalytics.linkName,
        metaData.clientSideAnalytics.referrerId, EventType2.CLICK))
}
