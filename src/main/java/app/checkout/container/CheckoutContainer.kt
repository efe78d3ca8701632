/*
 * Shows the jump-to-user-details button only when an experiment allows it, and wires its click to
 * tracking and booking-form resets. It also builds a telemetry error event from a template error
 * state and the checkout session.
 */
package app.checkout.container

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.checkout.signal.BookingFormViewModel
import app.checkout.signal.CheckoutSession
import app.checkout.signal.TelemetryLogger
import app.experiments.isJumpToUserDetailsEnabled
import app.jumpbutton.JumpToUserDetailsButton
import app.jumpbutton.jumpToUserDetailsTrackingEvent
import app.providers.SharedProviders
import com.eg.android.core.template.models.TemplateState
import com.eg.zenlatro.checkout.common.TemplateApiErrorEvent

private val JumpButtonHeight: Dp = 84.dp

@Composable
fun RenderJumpToUserDetailsButton(
    modifier: Modifier = Modifier,
    checkoutContext: CheckoutSession,
    bookingForm: BookingFormViewModel,
    show: Boolean,
    isBottomSheetVisible: Boolean
) {
    // When the experiment is off, nothing is composed: no tracker is read and no button appears.
    if (!isJumpToUserDetailsEnabled(SharedProviders.experimentProvider.current)) return

    val trackingBase = SharedProviders.trackingProvider.current.tracking
    // The click lambda is remembered against the session, tracker and form, so it is rebuilt only
    // when one of them changes.
    val jumpEvent = remember(checkoutContext, trackingBase, bookingForm) {
        {
            val vertical = checkoutContext.lineOfBusiness.name
            trackingBase.trackEvent(jumpToUserDetailsTrackingEvent(), vertical)
            bookingForm.emitReset()
            bookingForm.setTopBannerVisibleState(false)
        }
    }

    // The button stays disabled while a bottom sheet is showing, even if show is true.
    JumpToUserDetailsButton(
        modifier = modifier,
        isEnabled = show && !isBottomSheetVisible,
        onJumpButtonClick = jumpEvent
    )
}

private fun logTemplateError(error: TemplateState.Error, context: CheckoutSession) {
    // The message comes from the throwable when it has one, and from the error's own message
    // otherwise.
    TelemetryLogger.logError(
        logEvent = TemplateApiErrorEvent(
            checkoutSessionId = context.checkoutSessionId ?: "",
            lineOfBusiness = context.lineOfBusiness,
            message = error.throwable?.message ?: error.message,
            stateType = error.type.name
        ),
        throwable = error.throwable
    )
}
