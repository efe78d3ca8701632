package telvavan

import ancillary.AncillaryRequest
import ancillary.AncillaryRequest.BannerContent
import ancillary.AncillaryRequest.GraphContent
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import bannerui.Tracking
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import fragments.ContentBlock
import graphql.Response
import logging.LogEvent
import logging.LogLevel
import optionals.AttachRecInputMapper
import pagecontext.PageIdentity
import requestmode.RequestMode
import sharedui.createBaggageQuery
import sharedui.sharedUIBatchingStateViewModel
import sharedui.sharedUIQueryViewModel
import sharedui.telemetryProvider

/**
 * TelvaVan is the main entry point for ancillary managed banner purposes
 * @param modifier UI rendering and styling changes
 * @param contentTopic where to place this banner
 * @param pageIdentity identity of the page showing the banner
 * @param strategy Defines the possible caching strategies to apply to a GraphQL/Ancillary feed result or a given query.
 * @param fetchStrategy fetch strategy used for the query
 * @param dataResult callback invoked when the query fails
 * @param requestType request type of the query, defaults to the one mapped to the content topic
 * @param batchingContext when set, the query is served by the batching view model of this context
 */
@Composable
public fun TelvaVan(
    modifier: Modifier = Modifier,
    contentTopic: String,
    pageIdentity: PageIdentity?,
    strategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    dataResult: DataResult? = null,
    requestType: String? = null,
    batchingContext: String? = null
) {
    val baggageQuery = createBaggageQuery()
    // The request is rebuilt only when the baggage query, topic or request type changes, so the
    // keyed effect below does not refetch on every recomposition.
    val queryRequest = remember(baggageQuery, contentTopic, requestType) {
        AncillaryRequest(
            baggageQuery = baggageQuery,
            contentTopic = contentTopic,
            requestType = AttachRecInputMapper.fromNullable(
                requestType ?: ModuleLevel.defaultRequestTypes()[contentTopic]
            )
        )
    }

    // A batching context takes priority; without one the query runs in its own standalone view
    // model.
    val viewModel = batchingContext?.let { sharedUIBatchingStateViewModel(context = it) }
        ?: sharedUIQueryViewModel<AncillaryRequest, GraphContent>(
            queryRequest = queryRequest,
            RequestMode.Standalone,
            false
        )

    // Keyed on the request alone, so changing strategy or fetchStrategy does not start a new
    // fetch.
    LaunchedEffect(queryRequest) {
        viewModel.fetchQuery(
            graphQLQuery = queryRequest,
            cacheStrategy = strategy,
            fetchStrategy = fetchStrategy,
            authenticated = false
        )
    }

    when (val state = viewModel.state.collectAsStateWithLifecycle().value) {
        is Response.LoadingResponse -> {
            // While loading, an empty full-width surface holds the banner's place.
            Surface(
                modifier = modifier.fillMaxWidth(),
                color = Color.a.g()
            ) { }
        }
        is Response.SuccessResponse -> {
            val data = state.data.bannerContent

            // A success with no banner content renders nothing.
            data?.let {
                val showMediaComponents = it.shouldShowMediaComponents
                // The banner is shown when it has text or image content, or when media components
                // apply.
                if (needsFallback(it) || showMediaComponents) {
                    Surface(
                        modifier = modifier.fillMaxWidth(),
                        color = Color.a.g()
                    ) {
                        BannerUI(
                            contentTopic = contentTopic,
                            telvaVanContent = it,
                            dataResult = dataResult,
                            pageIdentity = pageIdentity
                        )
                    }
                }
            }
        }
        is Response.ErrorResponse -> {
            // Errors render nothing; they are only passed to the callback.
            dataResult?.onError(state.throwable)
        }
    }
}

@Composable
public fun BannerUI(
    contentTopic: String,
    telvaVanContent: BannerContent,
    dataResult: DataResult? = null,
    pageIdentity: PageIdentity?,
    modifier: Modifier = Modifier
) {
    // An unknown content topic is only reported; the banner is shown anyway.
    try {
        // The result is discarded; this only checks the name. For "hotel-details_top" the part
        // before the first '_' becomes "HOTEL_DETAILS".
        ContentTopic.valueOf(contentTopic.split('_')[0].uppercase().replace("-", "_"))
    } catch (e: Exception) {
        telemetryProvider.current.log(
            LogEvent("TelvaVan", LogLevel.INFO),
            mapOf("contentTopic" to contentTopic)
        )
    }

    Tracking.show(
        modifier = modifier,
        telvaVanContent = telvaVanContent,
        dataResult = dataResult,
        pageIdentity = pageIdentity
    )
}

public fun containsContent(contentBlocks: List<ContentBlock>?): Boolean {
    // Null or empty lists count as no content.
    if (contentBlocks.isNullOrEmpty()) return false
    contentBlocks.forEach { contentBlock ->
        contentBlock.items().forEach {
            // Any one item with non-empty text, image URL or link text is enough.
            if (!it.textContent()?.text().isNullOrEmpty() || !it.imageContent()?.url().isNullOrEmpty() || !it.linkContent()?.text().isNullOrEmpty()) return true
        }
    }
    return false
}

public fun needsFallback(data: BannerContent): Boolean {
    val isTitleEmpty = data.title()?.fragment()?.text().isNullOrEmpty()
    val isSubTitleEmpty = data.subTitle()?.fragment()?.text().isNullOrEmpty()
    val listTwo = data.secondaryContent()?.fragment()?.items()?.mapNotNull { it.contentBlock() }
    // Secondary content is checked first and returns early; title, subtitle and primary content
    // are checked only if it has nothing.
    if (containsContent(listTwo)) return true
    val listOne = data.primaryContent()?.fragment()?.items()?.mapNotNull { it.contentBlock() }
    return !isTitleEmpty || !isSubTitleEmpty || containsContent(listOne)
}
