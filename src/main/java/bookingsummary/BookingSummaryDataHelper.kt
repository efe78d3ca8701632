/*
 * Extension properties that pull optional values such as an icon id, a payload string, clickstream
 * events and a toast out of nested booking summary models. Each getter walks a null-safe chain and
 * returns null as soon as a link is missing.
 */
package bookingsummary

import androidx.compose.runtime.Composable
import icons.resolveIconId
import clickstream.ClickstreamEvent
import clickstream.TrackingEvent
import models.BookedEntityData
import models.ClickstreamAnalyticsData
import models.CopyActionData
import models.SummaryPayload
import tripsactions.ActionData

/**
 * Resolves from id first and falls back to token, both with the "icon__" prefix; null if neither
 * resolves.
 */
internal val BookedEntityData.bookedEntityViewIconId: Int?
    @Composable
    get() = resolveIconId(
        tokenId = b().a().id,
        prefix = "icon__"
    ) ?: resolveIconId(
        tokenId = b().a().token,
        prefix = "icon__"
    )

internal val SummaryPayload.payload: String?
    get() = a()
        ?.a()
        ?.b()
        ?.a()
        ?.c()

internal val SummaryPayload.tripsUIEGClickstreamEvent: ClickstreamEvent?
    get() = a()
        ?.a()
        ?.b()
        ?.a()
        ?.a()
        ?.a()

/**
 * Declared on a nullable receiver, so it can be read on a null object and then returns null.
 */
internal val ClickstreamAnalyticsData?.sellaToClickstreamAnalytics: TrackingEvent?
    get() = this?.d()?.a()

internal val CopyActionData.sellaToCopyActionFragmentToast: ActionData.Toast?
    get() = b()
        ?.a()
        ?.a()
        ?.a()
        ?.d()
