/*
 * Wraps PelteDexBanner with instrumentation. It builds banner metadata from the page location,
 * line of business and bottom-CTA flag, and reports a query request from an effect. It then
 * renders the banner with a second metadata object whose name is fixed. Fetch, cache and batching
 * settings default to network-only, no caching and the batching default, and they are forwarded
 * unchanged.
 */
package peltedex

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import app.content.ContextInput
import app.content.LineOfBusiness
import app.content.PageLocation
import app.providers.FlightsQueries
import app.recommendations.DipCardBody
import app.recommendations.RecommendationsMutation
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import cachepolicy.QueryOptions
import java.util.UUID
import instrumentation.BannerMetadata
import instrumentation.QueryRunner
import instrumentation.RequestType
import calnovan.viewmodel.MutationHandler

/**
 * bannerId keys the report. Its default is a random UUID kept by rememberSaveable, so it survives
 * recomposition and saved-state restore and the report is not sent again. A caller-supplied id
 * that changes starts a new report.
 */
@Composable
fun OneKeyInstrumentedPelteDexBanner(
    contextInput: ContextInput = FlightsQueries.defaultContextInput(),
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    enabled: Boolean = true,
    onError: @Composable (Throwable) -> Unit = {},
    bannerId: String = rememberSaveable { UUID.randomUUID().toString() },
    modifier: Modifier,
    pageLocation: PageLocation,
    lineOfBusiness: LineOfBusiness,
    alternativeBottomCTA: Boolean?,
    contextActionData: String? = null,
    mutationVM: MutationHandler<RecommendationsMutation.Input>,
) {
    // This metadata uses contextActionData as bannerName, so the name is null unless a caller
    // passes one. The report below runs once per bannerId, not on every recomposition.
    val fstMetadata =
        BannerMetadata(
            pageLocation = pageLocation,
            lineOfBusiness = lineOfBusiness,
            alternativeBottomCTA = alternativeBottomCTA,
            bannerName = contextActionData,
        )
    // Reports the query request for the banner's instrumentation
    LaunchedEffect(bannerId) {
        QueryRunner.runQuery(fstMetadata, RequestType.QUERY_REQUEST, DipCardBody::class)
    }

    // This is separate from the reported metadata: the banner always receives this fixed name,
    // whatever contextActionData holds.
    val metaDataWithName =
        BannerMetadata(
            pageLocation = pageLocation,
            lineOfBusiness = lineOfBusiness,
            alternativeBottomCTA = alternativeBottomCTA,
            bannerName = "OneKeyPelteDexBanner",
        )

    // mutationVM becomes the banner's handler and the named metadata is passed instead of the
    // reported one. The remaining parameters pass through under the same names.
    PelteDexBanner(
        contextInput = contextInput,
        cacheStrategy = cacheStrategy,
        fetchStrategy = fetchStrategy,
        queryOptions = queryOptions,
        enabled = enabled,
        onError = onError,
        bannerId = bannerId,
        modifier = modifier,
        handler = mutationVM,
        metadata = metaDataWithName,
    )
}
