/*
 * Renders a warning banner from a notification query result and reports impression and click
 * analytics for it. CustomerNotification reads the current result and, only on a success whose
 * first body item has non-empty text, passes the title, text and links to Notification.
 * Notification lays out an icon beside a column of title, body and links. Each link is an EGDSLink
 * view hosted through AndroidView, and clicking it tracks the link's first click action and then
 * calls onLinkClicked. Telemetry logs a success event when the banner is shown and an error event
 * when the body is empty.
 */
package app.customer.notifications

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import analytics.TelemetryEvent
import analytics.Tracking
import analytics.logEvent
import com.renvarix.egds.components.core.views.EGDSLink
import com.renvarix.egds.tokens.R
import fragment.NotificationAction
import fragment.NotificationFragment
import locals.LocalTelemetryProvider
import locals.LocalTrackingProvider
import navigation.LinkAction
import navigation.LinkDestination
import query.NotificationQuery
import result.DataResult
import style.LinkAttributes
import style.LinkSize
import style.LinkType
import typography.defaultFontFamily

@Composable
internal fun CustomerNotification(
    notificationDataResponse: State<DataResult<NotificationQuery.NotificationResponse>>,
    onLinkClicked: (LinkAction) -> Unit = {},
) {
    // requireNotNull throws if no tracking component is provided, so this composable needs an
    // enclosing provider for LocalTrackingProvider.
    val customerComponent = requireNotNull(LocalTrackingProvider.current)
    val tracking = customerComponent.tracking
    val clientInfo = LocalTelemetryProvider.current
    // Reading value during composition subscribes this composable to the State, so it recomposes
    // whenever the query result changes.
    val it = notificationDataResponse.value
    // Any result other than SuccessResponse renders nothing and logs no telemetry.
    when (it) {
        is DataResult.SuccessResponse -> {
            val details = it.data.customerNotification.fragments.notificationFragment
            // Only the first body item is used; a null body, an empty list or missing content all
            // yield null and take the error branch.
            val text = details.body?.firstOrNull()?.content?.text
            if (!text.isNullOrEmpty()) {
                // Reports the impression once when the notification is shown.
                LaunchedEffect(true) {
                    // The constant key means this runs when the branch enters composition, not on
                    // later recompositions. If the impressions list is null or empty, handleAction
                    // receives null and tracks nothing, but the success telemetry is still logged.
                    tracking.handleAction(
                        it.data.customerNotification.fragments.notificationFragment.impressions?.firstOrNull()?.action
                    )
                    logEvent(
                        clientInfo,
                        TelemetryEvent.Success(
                            tag = getNotificationTag()
                        )
                    )
                }
                // A missing title becomes an empty string, which NotificationTitle skips entirely.
                val title = details.title?.content?.text ?: ""
                val links = details.links
                // Null links become an empty list, so NotificationLinks draws an empty Row.
                Notification(title, text, links.orEmpty(), onLinkClicked)
            } else {
                // The error is logged once each time this branch enters composition, for example
                // when the body text goes from present to empty.
                LaunchedEffect(true) {
                    logEvent(
                        clientInfo, TelemetryEvent.Error(
                            tag = getNotificationTag(),
                            debugMessage = "body empty"
                        )
                    )
                }
            }
        }

        else -> {}
    }
}

@Composable
private fun NotificationTitle(title: String) {
    // Skipping an empty title also drops its bottom padding, so the body starts at the top of the
    // column.
    if (title.isNotEmpty()) {
        Text(
            text = title,
            color = colorResource(R.color.banner__heading__text_color),
            fontSize = dimensionResource(R.dimen.banner__heading__font_size).value.sp,
            lineHeight = dimensionResource(R.dimen.banner__heading__font_leading).value.sp,
            fontFamily = defaultFontFamily(),
            fontWeight = FontWeight(integerResource(R.integer.banner__heading__font_weight)),
            modifier = Modifier.padding(bottom = dimensionResource(R.dimen.banner__body__spacing_outer_top)),
        )
    }
}

@Composable
internal fun Notification(
    notificationTitle: String,
    notificationText: String,
    links: List<NotificationFragment.Link>,
    onLinkClicked: (LinkAction) -> Unit,
) {
    // The test tag lets UI tests find the banner's root surface.
    Surface(
        modifier = Modifier
            .testTag("CUSTOMER_NOTIFICATION_MAIN")
            .fillMaxWidth(),
        color = colorResource(R.color.banner__background_color),
        shape = RoundedCornerShape(dimensionResource(R.dimen.banner__corner_radius)),
    ) {
        // No start padding is set here because the icon's Box supplies its own start spacing.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = dimensionResource(R.dimen.banner__spacing_inner_vert))
                .padding(end = dimensionResource(R.dimen.banner__spacing_inner_horiz)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon comes before the column, so it sits at the start and is vertically centred
            // by the Row's alignment.
            NotificationIcon()
            Column {
                NotificationTitle(notificationTitle)
                NotificationBody(notificationText)
                NotificationLinks(links, onLinkClicked)
            }
        }
    }
}

@Composable
private fun NotificationBody(text: String) {
    Text(
        text = text,
        color = colorResource(R.color.banner__text_color),
        fontSize = dimensionResource(R.dimen.banner__body__font_size).value.sp,
        lineHeight = dimensionResource(R.dimen.banner__body__font_leading).value.sp,
        fontFamily = defaultFontFamily(),
        fontWeight = FontWeight(integerResource(R.integer.banner__body__font_weight)),
    )
}

@Composable
private fun NotificationIcon() {
    Box(
        modifier = Modifier.padding(
            start = dimensionResource(R.dimen.banner__icon__spacing_inner_left),
            end = dimensionResource(R.dimen.banner__icon__spacing_inner_right),
        )
    ) {
        // A null contentDescription marks the icon as decorative for accessibility services.
        Icon(
            painter = painterResource(R.drawable.icon__warning),
            contentDescription = null,
            modifier = Modifier.size(dimensionResource(R.dimen.banner__icon__sizing)),
            tint = colorResource(R.color.banner__icon__fill_color),
        )
    }
}

@Composable
private fun NotificationLinks(
    links: List<NotificationFragment.Link>,
    onLinkClicked: (LinkAction) -> Unit,
) {
    Row {
        // One link view is drawn per list entry, side by side in list order.
        links.forEach { link ->
            NotificationLink(link, onLinkClicked)
        }
    }
}

@Composable
private fun NotificationLink(link: NotificationFragment.Link, onLinkClicked: (LinkAction) -> Unit) {
    // Tracking is read here, outside the click listener, because composition locals can only be
    // read during composition.
    val tracking = LocalTrackingProvider.current.tracking
    // The factory runs once per view, so update sets the text and the listener from the current
    // link and callback.
    AndroidView(
        modifier = Modifier.padding(
            top = dimensionResource(R.dimen.banner__link__spacing_outer_top),
            end = dimensionResource(R.dimen.banner__link__spacing_outer_left),
        ),
        factory = { context: Context ->
            val linkView = EGDSLink(context)
            linkView.applyAttributes(
                LinkAttributes(
                    linkView.text,
                    LinkSize.MEDIUM,
                    LinkType.Standard,
                    underlined = true,
                )
            )

            linkView
        },
        update = { linkView ->
            linkView.text = link.text
            val target = link.target
            val url = target.url
            if (url != null) {
                // The listener is replaced on every update, so it always uses the current target
                // and callback rather than those from the first composition.
                linkView.setOnClickListener {
                    // Tracking runs together with the callback, so a click never logs analytics
                    // without also navigating.
                    tracking.handleAction(target.clickActions?.firstOrNull()?.action)
                    // A missing label is passed as an empty string.
                    onLinkClicked(LinkAction.create(LinkDestination(url), target.label ?: ""))
                }
            } else if (linkView.hasOnClickListeners()) {
                // This clears a listener left by an earlier link that had a URL, so that a link
                // without a URL stops being clickable.
                linkView.setOnClickListener(null)
            }
        }
    )
}

/**
 * The same tag is used for both success and error telemetry, so both events group under one name.
 */
private fun getNotificationTag(): String = "CustomerNotification"

/**
 * A null action or missing analytics tracks nothing. Otherwise trackEvent receives the referrer id
 * and link name. For example, an empty clickActions list gives a null action and therefore no
 * event.
 */
private fun Tracking.handleAction(action: NotificationAction?) {
    val analytics = action?.analytics
    if (analytics != null) {
        trackEvent(analytics.referrerId, analytics.linkName)
    }
}
