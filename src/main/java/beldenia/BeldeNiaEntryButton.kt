/*
 * Shows a chat entry card driven by a query result state, and builds the deep link that the card
 * opens. A separate function runs the ChatEntryActions query through a query handler. The
 * composable reads a DataResult of that same response type. While loading, it saves a start time
 * and logs a start telemetry event. On success, it tracks an impression and draws a card whose
 * click tracks a CLICK event and then launches the deep link. On error, it logs a failure with
 * timing attributes. The saved start time is kept across recompositions and cleared on success or
 * after the failure is logged.
 */
package beldenia

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import com.renvarix.egds.components.core.composables.CollectionCard
import com.renvarix.egds.components.core.composables.EGDSIcon
import com.renvarix.egds.components.core.composables.EGDSImage
import com.renvarix.egds.tokens.R
import analytics.trackEvent
import batching.BatchingStrategy
import chatquery.ChatEntryActions
import graphql.EventType
import app.content.TripCollaborationRequest
import iconresources.iconDrawableId
import iconsize.IconSize
import image.ImageContentScale
import image.ImageSize
import image.ImageSource
import navigation.IntentLauncher
import providers.LocalTelemetryProvider
import providers.LocalTrackingContext
import providers.contextInputProvider
import providers.queryHandler
import queryresult.DataResult
import telemetry.buildTimingAttributes
import tracking.TelemetryEvent
import tracking.createTracking
import tracking.logTelemetry

@Composable
fun BeldeNiaEntryButton(
    state: State<DataResult<ChatEntryActions.Response?>>,
    intentLauncher: IntentLauncher = IntentLauncher.Default
) {
    // Time at which loading started, reported with a failure event and cleared afterwards.
    var loadStartTime by rememberSaveable { mutableStateOf<Long?>(null) }
    // These composition locals are read on every recomposition, so the tracking object is rebuilt
    // each time the function runs.
    val context = LocalContext.current
    val telemetryProvider = LocalTelemetryProvider.current
    val tracking = createTracking(LocalTrackingContext.current)
    when (state.value) {
        is DataResult.LoadingResult -> {
            // Keyed on Unit, this effect runs once each time the loading branch enters
            // composition. If the state leaves loading and later returns, the effect starts again
            // and records a fresh start time.
            LaunchedEffect(Unit) {
                loadStartTime = System.currentTimeMillis()
                logTelemetry(telemetryProvider, TelemetryEvent.Start("TripCollaborationChatEntryPoint"))
            }
        }
        is DataResult.SuccessResult -> {
            // A null response or a missing entry point draws nothing, but the branch still clears
            // the start time further down.
            val entryPoint = state.value.data?.tripCollaborationChatEntryPoint?.chatEntryPoint
            if (entryPoint != null) {
                val impressionAnalytics = entryPoint.impressionTracking.analytics
                // Keying the effect on entryPoint sends the impression once per distinct entry
                // point rather than on every recomposition. If the impression analytics are
                // absent, nothing is sent.
                LaunchedEffect(entryPoint) {
                    if (impressionAnalytics != null) {
                        trackEvent(
                            tracking,
                            ClientSideAnalytics(impressionAnalytics.linkName!!, impressionAnalytics.referrerId, EventType.IMPRESSION)
                        )
                    }
                }
                val buttonModifier = Modifier.fillMaxWidth().padding(24.dp).testTag("BeldeNiaEntryButton")
                // The lambda passed here tracks the CLICK event before launching the deep link, so
                // the event is recorded even if the launch opens another screen.
                CollectionCard(true, buttonModifier, {
                    trackEvent(
                        tracking,
                        ClientSideAnalytics(
                            entryPoint.action.analytics.linkName,
                            entryPoint.action.analytics.referrerId,
                            EventType.CLICK
                        )
                    )
                    intentLauncher.launch(context, createDeeplink(entryPoint.vacInitializationParams))
                }) {
                    // SpaceBetween pushes the avatar and text group to the start and the trailing
                    // icon to the end of the row.
                    Row(
                        modifier = Modifier.padding(vertical = 8.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            EGDSImage(
                                image = ImageSource.Remote("https://media.travel.example/avatars/assistant-avatar.svg"),
                                modifier = Modifier.testTag("SavedBadgeIcon").padding(horizontal = 16.dp).clip(CircleShape),
                                imageSize = ImageSize.Fixed(40.dp, 40.dp),
                                contentScale = ImageContentScale.FIT
                            )
                            Column(modifier = Modifier.padding(vertical = 5.dp)) {
                                Text(
                                    text = entryPoint.title,
                                    style = TextStyle(
                                        fontSize = 18.sp,
                                        fontWeight = MaterialTheme.typography.f().fontWeight,
                                        fontFamily = MaterialTheme.typography.f().fontFamily,
                                        color = MaterialTheme.colors.i()
                                    )
                                )
                                // The subtitle is optional; when it is null, only the title line
                                // is shown.
                                entryPoint.subtitle?.let {
                                    Text(
                                        text = it,
                                        style = MaterialTheme.typography.i(),
                                        modifier = Modifier.padding(top = 4.dp)
                                    )
                                }
                            }
                        }
                        val iconModifier = Modifier.testTag("SavedBadgeIcon").padding(end = 10.dp)
                        // The icon token is resolved with a fixed name prefix; an unresolved token
                        // yields null, and 0 is passed to EGDSIcon in its place.
                        val iconId = iconDrawableId(entryPoint.icon.token, "icon__")
                        EGDSIcon(
                            iconId ?: 0,
                            IconSize.M,
                            iconModifier,
                            tint = if (isSystemInDarkTheme()) R.color.neutral__white else R.color.neutral__black
                        )
                    }
                }
            }
            // This assignment runs on every composition of the success branch, so an error
            // arriving later finds no start time.
            loadStartTime = null
        }
        is DataResult.ErrorResult -> {
            LaunchedEffect(Unit) {
                // The start time saved during loading feeds the timing attributes; it is null if
                // loading was never seen or success already cleared it.
                val attributes = buildTimingAttributes(loadStartTime)
                logTelemetry(
                    telemetryProvider,
                    TelemetryEvent.Failure("TripCollaborationChatEntryPoint", "egResultFailure", attributes)
                )
                // Clearing the start time after logging stops a later failure from reusing the
                // same start.
                loadStartTime = null
            }
        }
    }
}

/**
 * Appends the conversation type, mode and trip id, then optional ids, to a fixed base link. For
 * example, type A, mode B, tripId 7, conversationId c1 and no participantId give a link ending
 * "?conversationType=A&conversationMode=B&tripId=7&conversationId=c1".
 */
fun createDeeplink(vacInitializationParams: ChatEntryActions.VacInitializationParams): String {
    // Only the first parameter whose key is "tripId" is used; any later duplicates are ignored.
    val tripIdParam = vacInitializationParams.params?.firstOrNull { it.entry.key == "tripId" }
    val conversationType = vacInitializationParams.conversationType
    val conversationMode = vacInitializationParams.conversationMode
    var deeplink = "https://www.travel.example/mobile/deeplink/mpc?conversationType=" + conversationType +
        "&conversationMode=" + conversationMode + "&tripId=" + tripIdParam?.entry?.value
    // The optional ids are appended in a fixed order, conversationId before participantId, and
    // each is added only when it is non-null.
    if (vacInitializationParams.conversationId != null) {
        deeplink = deeplink + "&conversationId=" + vacInitializationParams.conversationId
    }
    if (vacInitializationParams.participantId != null) {
        return deeplink + "&participantId=" + vacInitializationParams.participantId
    }
    return deeplink
}

fun fetchBeldeNiaEntryPoint(
    tripCollaborationChatEntryPointRequest: TripCollaborationRequest,
    cacheStrategy: CacheStrategy = CacheStrategy.IN_MEMORY_AND_DISK,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    batching: BatchingStrategy = BatchingStrategy.Default
) {
    // Combines the current context input with the caller's request to form the query.
    val query = ChatEntryActions(contextInputProvider().contextInput(), tripCollaborationChatEntryPointRequest)
    // The defaults fetch from the network only while caching in memory and on disk. Nothing is
    // returned here.
    queryHandler(batching).execute(query, cacheStrategy, fetchStrategy, true)
}
