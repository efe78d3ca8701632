/*
 * Renders a loyalty banner inside an analytics context: the function first registers an
 * AnalyticsContextHolder built from the page location, line of business and the caller's analytics
 * section and subsection, then draws TeldaLiaBanner. Most arguments pass to the banner unchanged.
 * The defaults leave every DefaultValueHolder Absent, use no cache, fetch from the network only,
 * use batching query options and refresh. Registration comes before the banner in the body, so it
 * runs first on every composition.
 */
package teldalia

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier

import providers.defaultContextInput

import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy

import java.util.UUID

import styling.Border

import optionals.DefaultValueHolder

import monitoring.RequestType
import monitoring.register
import monitoring.AnalyticsContextHolder

import identity.PageIdentity

import queries.AncillaryRequest

import app.content.ContextInput2
import content.PageLocation
import content.LineOfBusiness2
import app.content.TripType
import content.Source
import content.Channel
import content.Currency

import requests.QueryOptions

/**
 * Wraps TeldaLiaBanner with analytics context. The default requestId is kept by
 * rememberSaveable, so it stays the same across recompositions and saved-state restores instead of
 * changing on each pass.
 */
@Composable
fun OneKeyInstrumentedLoyaltyBanner(
    contextInput: ContextInput2 = defaultContextInput(),
    pageLocation: PageLocation,
    lineOfBusiness: LineOfBusiness2,
    enabled: DefaultValueHolder<Boolean> = DefaultValueHolder.Absent,
    tripType: DefaultValueHolder<TripType> = DefaultValueHolder.Absent,
    source: DefaultValueHolder<Source> = DefaultValueHolder.Absent,
    channel: DefaultValueHolder<Channel> = DefaultValueHolder.Absent,
    currency: DefaultValueHolder<Currency> = DefaultValueHolder.Absent,
    lob: DefaultValueHolder<LineOfBusiness2> = DefaultValueHolder.Absent,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    isRefresh: Boolean = true,
    errorFallback: @Composable (Throwable?) -> Unit = { },
    requestId: String = rememberSaveable { UUID.randomUUID().toString() },
    modifier: Modifier,
    border: Border,
    burnSwitch: OneKeyBurnSwitchAction?,
    messagingAction: OneKeyMessagingCardAction?,
    pageIdentity: PageIdentity?,
    isDefault: Boolean,
    analyticsSection: Boolean? = null,
    analyticsSubsection: String? = null
) {
    // This call sits directly in the composable body rather than in an effect, so it runs on each
    // composition and recomposition of this function, not once. It ties the caller's analytics
    // context to RequestType.QUERY_REQUEST and to the AncillaryRequest class.
    register(
        AnalyticsContextHolder(
            pageLocation,
            lineOfBusiness,
            analyticsSection,
            analyticsSubsection
        ),
        RequestType.QUERY_REQUEST,
        AncillaryRequest::class
    )

    // The wrapped banner gets the fixed subsection "TeldaLiaBanner", while the registration
    // above uses the caller's analyticsSubsection, so the two holders can differ.
    val analyticsContextHolder = AnalyticsContextHolder(
        pageLocation,
        lineOfBusiness,
        analyticsSection,
        "TeldaLiaBanner"
    )
    // Every parameter goes through by name except analyticsSection and analyticsSubsection. The
    // section reaches the banner only inside analyticsContextHolder, and the caller's subsection
    // does not reach it. The default errorFallback draws nothing, so a failure leaves an empty
    // slot unless the caller passes its own fallback.
    TeldaLiaBanner(
        contextInput = contextInput,
        enabled = enabled,
        pageLocation = pageLocation,
        lineOfBusiness = lineOfBusiness,
        tripType = tripType,
        source = source,
        channel = channel,
        currency = currency,
        lob = lob,
        cacheStrategy = cacheStrategy,
        fetchStrategy = fetchStrategy,
        queryOptions = queryOptions,
        isRefresh = isRefresh,
        errorFallback = errorFallback,
        requestId = requestId,
        modifier = modifier,
        border = border,
        burnSwitch = burnSwitch,
        messagingAction = messagingAction,
        pageIdentity = pageIdentity,
        analyticsContext = analyticsContextHolder,
        isDefault = isDefault
    )
}
