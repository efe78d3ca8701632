/*
 * Loads feature data for one product and feature id and renders whichever response state comes
 * back. FastTrack builds a fetch lambda from the feature id, context, product identifier, query
 * options and strategies, then passes it to NonQueryBoundChoreographyWrapper with the choreography
 * config and the tag "FastTrack". The wrapper's response is handed to LoadRandomAccessOne.
 * LoadRandomAccessOne chooses error content, a loading view or the result view by response type.
 * The result view gets a FastTrackActionHandler built with the same feature id, so user actions
 * are reported against it.
 */
package fasttrack

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.content.ContextInput
import app.content.ProductIdentifier
import app.graphql.Response
import app.providers.SharedUIUtils
import components.PageNavigator
import cachepolicy.QueryOptions
import choreography.ChoreographyConfig
import choreography.NonQueryBoundChoreographyWrapper
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import fastTrack.ui.FastTrackActionListener
import fastTrack.ui.RandomAccessOneResult
import fastTrack.ui.fetchRandomAccessOneData
import ancillary.AncillaryRequest
import queries.RandomAccessOneQuery

/**
 * A Composable function that loads a [RandomAccessOneResult] with a
 * [FastTrackActionHandler].
 */
@Composable
fun FastTrack(
    productIdentifier: ProductIdentifier,
    featureId: String,
    modifier: Modifier = Modifier,
    contextInput: ContextInput = SharedUIUtils.defaultContextInput(),
    queryOptions: QueryOptions = QueryOptions.BatchingDefault.defaults,
    errorContent: @Composable (Throwable) -> Unit = FastTrackSingletons.errorViewContent,
    ancillaryRequest: AncillaryRequest? = null,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
        choreography: ChoreographyConfig = ChoreographyConfig(),
) {
        NonQueryBoundChoreographyWrapper(choreography, {
            // Unless the caller overrides them, the cache strategy is CacheStrategy.NONE and the
            // fetch strategy is FetchStrategy.NETWORK_ONLY.
            fetchRandomAccessOneData(
                featureId,
                contextInput,
                productIdentifier,
                queryOptions, cacheStrategy = cacheStrategy, fetchStrategy = fetchStrategy
            )
        },"FastTrack") { result ->
                LoadRandomAccessOne(
                    result,
                    modifier,
                    FastTrackActionHandler(ancillaryRequest, featureId),
                    errorContent
                )
        }
}

/**
 * With its defaults, a caller other than FastTrack gets no action listener and empty placeholder
 * content for errors.
 */
@Composable
internal fun LoadRandomAccessOne(
    result: Response<RandomAccessOneQuery.Data>,
    modifier: Modifier = Modifier,
    actionListener: FastTrackActionListener? = null,
    errorContent: @Composable (Throwable) -> Unit = FastTrackSingletons.placeholderContent,
) {
    // Each response is rendered by exactly one branch, chosen by its subtype.
    when (result) {
        is Response.ErrorResponse -> {
            errorContent(Error())
        }
        is Response.LoadingResponse -> {
            // The tags FastTrackLoadingView and FastTrackSuccessView are the handles that
            // tag-based UI lookups use for these two states.
            PageNavigator.showLoading(modifier.testTag("FastTrackLoadingView"))
        }
        is Response.SuccessResponse -> {
            RandomAccessOneResult(
                modifier.testTag("FastTrackSuccessView"),
                data = result,
                fastTrackActionListener = actionListener
            )
        }
    }
}
