/*
 * Renders a pill button from a query response and shows nothing until the response is a success
 * that carries a pill. The button's text, icon id and click action are read from that pill. The
 * tracked modifier sends a tracking event on click. onPillClick then sends the button's
 * client-side analytics and passes the pill's click action to the caller.
 */
package app.braredex

import ancillary.AncillaryRequest
import analytics.sendAnalytics
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import buttons.AncillaryCardContent
import buttons.ButtonIcon
import buttons.ButtonType
import com.renvarix.egds.components.core.composables.EGDSButton
import com.renvarix.egds.tokens.R
import events.trackEvent
import icons.toIconResource
import models.ClickAction
import modifiers.tracked
import app.graphql.Response2
import app.providers.SharedProviders
import tracking.Tracking

@Composable
fun renderBrareDex(
	state: State<Response2<AncillaryRequest.Data>>,
	onClick: (ClickAction) -> Unit,
) {
	val data = state.value
	// Loading and error responses draw nothing here.
	if (data !is Response2.SuccessResponse) return

	// A pill may still lack a button, so the text and icon reads below stay null-safe.
	val pill = data.data.pill ?: return
	val offer = pill.button
	val optionId = pill.action.clickAction

	val tracking = SharedProviders.getTrackingProvider().current.tracking

	val modifier = Modifier.size(dimensionResource(R.dimen.button__sizing__large))
		.testTag("BrareDex")
		.tracked(
			tag = "BrareDex",
			onClickTracking = { sendTrackingEvent(tracking) },
		)

	val iconId: String? = offer?.buttonFragment
		?.icon
		?.icon?.id

	val cardContent = AncillaryCardContent(
		button = ButtonType.Standard,
		icon = ButtonIcon.Resource(iconId.toIconResource(fallback = R.drawable.icon__compare)),
		text = offer?.buttonFragment?.text,
	)

	// The click lambda is remembered on its four inputs, so the button keeps one instance until
	// one of them changes.
	EGDSButton(
		cardContent,
		onClick = remember(tracking, offer, onClick, optionId) {
			{ onPillClick(tracking, offer, onClick, optionId) }
		},
		modifier = modifier,
	)
}

private fun sendTrackingEvent(tracking: Tracking) {
	tracking.trackEvent()
}

private fun onPillClick(
	tracking: Tracking,
	offer: AncillaryRequest.Button?,
	onClick: (ClickAction) -> Unit,
	optionId: ClickAction,
) {
	// Analytics are sent before the caller's onClick gets the pill's action.
	tracking.sendAnalytics(offer?.buttonFragment?.analytics?.clientSideAnalytics)
	onClick(optionId)
}
