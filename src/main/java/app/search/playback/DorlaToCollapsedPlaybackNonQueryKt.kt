/*
 * Renders a collapsed playback view from a response state: a loading placeholder while loading,
 * the animated trigger button when the response succeeds and carries an event with a header body,
 * and nothing in any other case. The caller's visibility and animation callbacks are wrapped in
 * remembered lambdas before being passed to the trigger button. The visibility wrapper forwards
 * every change to the caller, then uses a remembered boolean so that only a switch to visible gets
 * tracked. That switch logs a review clickstream event when the event has a footer action, and a
 * header analytics event otherwise.
 */
package app.search.playback

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.analytics.AnalyticsHelper
import app.animation.AnimationEasing
import app.animation.BezierEasing
import app.clickstream.ClickStreamPropertyFactory
import app.clickstream.clickstreamProps
import app.content.PageLocation
import app.graphql.Response
import app.listings.ListingsHeaderArgs
import app.loading.CollapsedPlaybackLoadingState
import app.lodging.LodgingInternalEvent
import app.lodging.LodgingSearchContext
import app.lodging.LodgingSearchFormAction
import app.providers.LocalTrackingProvider
import app.tracking.Tracking
import app.tracking.getTracking

/**
 * Calls the caller's callback on every report, but tracks only when the value differs from the
 * stored one. For example, reports of true, true, false, true send two events.
 */
private fun handleVisibilityChange(
    onVisibilityChange: (Boolean) -> Unit,
    visibilityState: MutableState<Boolean>,
    lodgingEvent: LodgingInternalEvent,
    tracking: Tracking,
    headerBody: LodgingSearchContext,
    pageLocation: PageLocation,
    visible: Boolean,
) {
    onVisibilityChange(visible)
    // Writing only on a change lets the state act as a dedupe flag; without the check, each
    // repeated visible report would send another event.
    if (visibilityState.value != visible) {
        visibilityState.value = visible
        // An event is only tracked when the playback switches to visible
        if (visibilityState.value) {
            val button = lodgingEvent.footer?.action
            if (button != null) {
                // Properties come from the action item's details, the header body and the page
                // location name, and the event is sent under the origin carried in those
                // properties.
                val properties = clickstreamProps(
                    button.item?.details,
                    headerBody,
                    pageLocation.name)
                tracking.track(ClickStreamPropertyFactory.buildReviewEvent(properties), properties.origin)
            } else {
                AnalyticsHelper.trackEvent(tracking, ListingsHeaderArgs.from(headerBody))
            }
        }
    }
}

@Composable
fun DorlaToCollapsedPlaybackNonQuery(
    state: State<Response<LodgingSearchFormAction.Item>>,
    visible: Boolean,
    showTrigger: Boolean,
    expanded: Boolean = false,
    animated: Boolean = false,
    easing: AnimationEasing = BezierEasing(0.5f, 0.0f, 0.5f, 1.0f),
    onVisibilityChange: (Boolean) -> Unit,
    onAnimationFinished: () -> Unit,
    pageLocation: PageLocation = PageLocation.ENTRY,
    content: @Composable () -> Unit,
) {
    state.value.run {
        when(this){
            is Response.LoadingResponse -> CollapsedPlaybackLoadingState(visible = visible)
            is Response.SuccessResponse -> {
                val tracking = getTracking(LocalTrackingProvider.current)
                // Kept across recompositions so the dedupe in handleVisibilityChange holds; it has
                // no keys, so a new event arriving in a later successful response does not clear
                // it.
                val hasShown = remember { mutableStateOf(false) }
                // If the payload, section, event, header or body is null, this branch draws
                // nothing.
                data?.payload?.section?.event?.run event@{
                    header?.body?.run {
                        val button = this@event.footer?.action
                        // Keyed on everything the lambda captures, so it is rebuilt when the
                        // event, body, page location or tracking changes; hasShown is captured by
                        // reference and stays shared between rebuilds.
                        val onVisibilityChangeShim = remember(onVisibilityChange, this@event, this, pageLocation, tracking) {
                            { it: Boolean ->
                                handleVisibilityChange(
                                    onVisibilityChange,
                                    hasShown,
                                    this@event,
                                    tracking,
                                    this,
                                    pageLocation,
                                    it
                                )
                            }
                        }
                        // Keyed on the callback, so a new caller lambda is picked up while an
                        // unchanged one keeps the same wrapper instance.
                        val onAnimationFinishedShim = remember(onAnimationFinished) {
                            { onAnimationFinished.invoke() }
                        }
                        DorlaToCollapsedPlaybackTriggerButtonWithAnimation(
                            expanded = expanded,
                            animated = animated,
                            showTriggerButton = showTrigger,
                            onVisibilityChange = onVisibilityChangeShim,
                            easing = easing,
                            onAnimationFinished = onAnimationFinishedShim,
                            data = this,
                            visible = visible,
                            button = button,
                            pageLocation = pageLocation,
                            content = content,
                        )
                    }
                }
            }
            else -> Unit
        }
    }
}
