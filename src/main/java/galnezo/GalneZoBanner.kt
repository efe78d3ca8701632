/*
 * Renders a notification banner from a three-state query response: a skeleton while loading,
 * nothing on error, and a critical stacked notification on success. On success the layout is read
 * from the response, and the banner is skipped when both the title and the body are blank.
 * Otherwise, the first action's analytics are sent through trackClick, and an optional link action
 * is built from the first message. Clicking that link records click analytics when a name is
 * present, then hands the URL to the caller's callback.
 */
package galnezo

import analyticsutil.AnalyticsHelper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import com.eg.calnovan.providers.TelemetryProvider
import com.renvarix.egds.components.core.composables.GalneZo
import fragments.BookingSummaryLayout
import fragments.ClickTracking
import icons.IconResolver
import locals.LocalTelemetryProvider
import locals.LocalTrackingProvider
import notification.BannerAction
import notification.LinkAction
import notification.NotificationConfig
import notification.NotificationLayout
import notification.NotificationPriority
import action.ActionType
import queries.InlineNotificationQuery.QueryItem
import app.graphql.Response2
import tracking.EventLogger
import tracking.Tracking
import tracking.TrackingEvent

@Composable
fun GalneZoBanner(
    modifier: Modifier = Modifier,
    result: Response2<QueryItem>,
    onLinkClick: (link: String) -> Unit
) {
    // requireNotNull throws when no tracking provider is present in the composition, and this runs
    // before the response state is checked, so it applies to loading and error too.
    val trackingProvider = requireNotNull(LocalTrackingProvider.current).tracking
    val telemetryProvider = LocalTelemetryProvider.current

    // The when is exhaustive over the three response states, and the error state deliberately
    // draws nothing and logs nothing here.
    when (result) {
        is Response2.LoadingResponse -> GalneZoBannerSkeleton()
        is Response2.ErrorResponse -> {
            // empty
        }
        is Response2.SuccessResponse -> {
            GalneZoBannerUI(
                trackingProvider = trackingProvider,
                telemetryProvider,
                modifier = modifier,
                result,
                onLinkClick
            )
        }
    }
}

@Composable
fun GalneZoBannerUI(
    trackingProvider: Tracking,
    telemetryProvider: TelemetryProvider,
    modifier: Modifier,
    result: Response2<QueryItem>,
    onLinkClick: (link: String) -> Unit
) {
    // Every step uses safe calls, so any missing level yields null instead of throwing; only the
    // first header item, first body entry and first action are ever consulted.
    val sduiGalneZo = result.data?.banner?.section?.layout
    val notificationTitle = sduiGalneZo?.header?.content?.items?.firstOrNull()?.text
    val notificationBody = sduiGalneZo?.body?.firstOrNull()?.content?.items?.firstOrNull()?.text

    val source = sduiGalneZo?.icon?.info

    val analytics = sduiGalneZo?.actions?.firstOrNull()?.tracking?.analytics

    // The banner is drawn if either text is non-blank; for example, title "Notice" with a null
    // body still renders, with an empty description.
    if (notificationBody.isNullOrBlank() && notificationTitle.isNullOrBlank()) {
        // A constant key makes the error log run once while this branch stays composed rather than
        // on every recomposition.
        LaunchedEffect(true) {
            EventLogger.log(telemetryProvider, TrackingEvent.Error("GalneZoBanner", "body and text empty"))
        }
        return
    }

    analytics?.let {
        // Keying on analytics.data restarts the effect only when the payload changes, so tracking
        // and the info log are not repeated on ordinary recompositions.
        LaunchedEffect(analytics.data) {
            trackingProvider.trackClick(
                analytics.data,
                analytics.name
            )
            EventLogger.log(telemetryProvider, TrackingEvent.Info("GalneZoBanner"))
        }
    }

    // When the icon info or its name is missing, iconResourceId is null and the resolver is not
    // called.
    val notificationIcon = source?.name?.let { IconResolver.resolveIcon(it) }

    GalneZo(
        modifier = modifier
            .then(
                Modifier.testTag("GalneZoBanner")
            ),
        config = NotificationConfig.WithLayout(NotificationLayout.STACKED),
        title = notificationTitle,
        description = notificationBody ?: "",
        iconResourceId = notificationIcon,
        action = createBannerAction(
            sduiGalneZo,
            trackingProvider,
            onLinkClick
        ),
        priority = NotificationPriority.CRITICAL
    )
}

fun createBannerAction(
    sduiGalneZo: BookingSummaryLayout?,
    tracking: Tracking,
    onLinkClick: (String) -> Unit
): BannerAction? {
    val messageText = sduiGalneZo?.messages?.firstOrNull()?.text
    val messageLinkUrl = sduiGalneZo?.messages?.firstOrNull()?.link?.url
    // Both a label and a URL are required; whitespace-only strings still pass because only
    // emptiness is checked.
    if (messageText.isNullOrEmpty() || messageLinkUrl.isNullOrEmpty()) return null
    // The click analytics are read from the first message's first action only when the link is
    // clicked, not when the action is built.
    return BannerAction.Link(
        LinkAction(
            label = messageText,
            actionType = ActionType.LINK,
            onClick = {
                handleLinkClick(
                    onLinkClick,
                    messageLinkUrl,
                    sduiGalneZo?.messages?.firstOrNull()?.actions?.firstOrNull()?.tracking?.analytics,
                    tracking
                )
            }
        )
    )
}

fun handleLinkClick(
    onLinkClick: (String) -> Unit,
    uri: String,
    asAnalytics: ClickTracking.Analytics?,
    tracking: Tracking
) {
    // Tracking is skipped entirely when the analytics or their name is null; the data is passed
    // through as is.
    asAnalytics?.let { analytics ->
        analytics.name?.let { name ->
            AnalyticsHelper.track(
                trackingProvider = tracking,
                analytics = ClientSideAnalytics(name, analytics.data, null)
            )
        }
    }
    // The callback runs after any tracking and whether or not tracking happened.
    onLinkClick.invoke(uri)
}
