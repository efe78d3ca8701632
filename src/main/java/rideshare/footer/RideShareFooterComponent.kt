/*
 * Renders a footer call-to-action button from the ancillary query result. RideShareFooterComponent
 * reads the query state, and only a success whose data, item, component and model are all non-null
 * reaches RideShareFooterComponentSuccess. Loading, error and missing data render nothing. The
 * success path takes the icon, label, accessibility text and click tracking from the model's
 * footer content, and places the button inside a shadowed surface box.
 */
package rideshare.footer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics

import com.renvarix.egds.components.core.composables.EGDSButton
import com.renvarix.egds.tokens.ColorTokens
import com.renvarix.egds.tokens.DimensionTokens
import com.renvarix.egds.tokens.R

import app.providers.LocalTrackingProvider

import app.icons.toDrawableResId

import app.graphql.Response
import app.graphql.Response.ErrorResponse
import app.graphql.Response.LoadingResponse
import app.graphql.Response.SuccessResponse

import app.queries.AncillaryRequest

import app.buttons.ButtonAttributes
import app.buttons.ButtonIcon
import app.buttons.ButtonType
import app.buttons.TextSize

import app.fragments.InboxButtonModel

import app.tracking.TrackingEventMapper

@Composable
fun RideShareFooterComponent(
    modifier: Modifier = Modifier,
    state: State<Response<AncillaryRequest.Data?>>
) {
    // Reading state.value here subscribes this composable to the state, so it recomposes whenever
    // the response changes.
    when (val responseState = state.value) {
        is SuccessResponse -> {
            // A null anywhere along data, item, component or model skips rendering, so a success
            // with empty data shows nothing.
            responseState.data?.item?.component?.model?.let {
                RideShareFooterComponentSuccess(modifier, it)
            }
        }
        is LoadingResponse, is ErrorResponse -> { }
    }
}

/**
 * Reads footer.content once, and that content supplies every value the button shows and every
 * value it tracks.
 */
@Composable
fun RideShareFooterComponentSuccess(
    modifier: Modifier,
    sellaToTripItemRideShareFooterResponse: InboxButtonModel
) {
    val footerData = sellaToTripItemRideShareFooterResponse.footer.content
    val trackingEvent = footerData.clickTracking?.event
    // The tracker comes from the composition local, so it is whichever provider is in scope where
    // this is called.
    val tracking = LocalTrackingProvider.current.tracking
    // Falls back to the open-in-new icon when the token is missing or unresolved
    val icon = footerData.iconInfo?.icon?.token?.let { it.toDrawableResId() } ?: R.drawable.icon__open_in_new

    // The caller's modifier is applied to the button below, not to this box; the box always gets
    // the shadow and the surface background.
    Box(
        modifier = Modifier
            .shadow(DimensionTokens.spacingPrimary)
            .background(ColorTokens.backgroundSurface)
    ) {
        // On click, an event is tracked only when both the click event and its payload are
        // present; the payload name is mapped to an analytics event name, and the event metadata
        // is sent as the attributes.
        EGDSButton(
            button = ButtonAttributes(
                ButtonType.Standard(TextSize.MEDIUM),
                ButtonIcon.Resource(
                    icon,
                    footerData.iconInfo?.icon?.description
                ),
                footerData.text,
            ),
            onClick = {
                trackingEvent?.let { event ->
                    event.payload?.let { payload ->
                        tracking.track(
                            eventName = TrackingEventMapper.toAnalyticsEventName(payload.name),
                            attributes = event.metadata
                        )
                    }
                }
            },
            modifier = modifier
                .padding(
                    horizontal = DimensionTokens.spacingPrimary,
                    vertical = DimensionTokens.spacingSecondary
                )
                .testTag("RideShareFooterButton")
                .fillMaxWidth()
                .semantics {
                    // Set content description to the button if exists
                    footerData.contentDescription?.let {
                        contentDescription = it
                    } ?: footerData.text
                    // The button role is set whether or not a description was assigned above.
                    role = Role.Button
                }
        )
    }
}
