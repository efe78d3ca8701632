/*
 * Fetches the request-to-join-trip query and draws its payload as a centered column of
 * illustration, headline, secondary text and a share banner. RequestToJoinTripData builds the
 * query with createRequestToJoinTripData, gets a QueryController from getSharedUIViewModel, starts
 * the fetch and turns the controller's state into onStart, onComplete or onError calls.
 * RequestToJoinTripView reads a controller by key, while SellaToRequestToJoinTripView takes a
 * ready State; both hand a non-null addAncillary()?.add() to SellaToRequestToJoinTripResponse. A
 * success without that payload draws nothing in RequestToJoinTripView and is reported as a generic
 * Throwable by the other two.
 */
package app.trips.requestToJoin

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.bex.graphqlmodels.trips.tripsRequestToJoin.SharedUIAndroid_RequestToJoinTripViewQuery
import com.eg.calnovan.services.EGResult
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import com.renvarix.egds.components.core.composables.Text
import com.renvarix.egds.tokens.DesignTokens
import app.content.ContextInput
import app.content.LineOfBusiness
import app.content.SharedDestinationData
import app.content.ShareEntryPoint
import app.fragments.RequestToJoinTrip
import app.illustrations.IllustrationView
import app.illustrations.toIllustrationModel
import app.options.QueryOptions
import app.providers.createContextInputProvider
import app.providers.sharedUIBatchingStateViewModel
import app.socialshare.SocialShareActionArgument
import app.socialshare.GalleLin
import app.telemetry.ContentState
import app.telemetry.logTelemetry
import app.optionals.AttachRecInputMapper
import app.typography.EGDSTextStyle
import app.typography.EGDSTextWeight
import calnovan.viewmodel.QueryController
import java.util.UUID

/**
 * Reports progress through callbacks and draws nothing itself. viewModelKey defaults to a UUID
 * held by remember, so each call site gets its own key that survives recomposition; pass an
 * explicit key when another composable, such as RequestToJoinTripView, must call
 * getSharedUIViewModel with the same key.
 */
@Composable
fun RequestToJoinTripData(
        context: ContextInput = createContextInputProvider(),
        tripId: String,
        origin: String?,
        viewModelKey: String = remember { UUID.randomUUID().toString() },
        errorRendererKey: String = "",
        cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
        fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
        queryOptions: QueryOptions = QueryOptions.BatchingDefault,
        onComplete: () -> Unit,
        onStart: () -> Unit,
        onError: (Throwable) -> Unit,
) {
        val query = createRequestToJoinTripData(
                tripId = tripId,
                screen = origin,
                context = context
        )
        val sharedUIViewModel = getSharedUIViewModel(
                viewModelKey = viewModelKey,
                queryOptions = queryOptions
        )

        // The callbacks below run during composition, so a recomposition while the state is
        // unchanged calls the matching callback again.
        val dataResult = sharedUIViewModel.state.collectAsStateWithLifecycle().value
        when (dataResult) {
                is EGResult.Error -> {
                        onError(dataResult.throwable)
                }
                is EGResult.LoadingResult -> {
                        onStart()
                }
                is EGResult.SuccessResult -> {
                        val response =  dataResult.response
                        // A success whose payload path is null, for example when addAncillary()
                        // returns null, counts as a failure and reaches onError with a fixed
                        // message.
                        if (response.addAncillary()?.add() == null) {
                                val error = Throwable("Something went wrong")
                                onError(error)
                        } else {
                                onComplete()
                        }
                }
        }
        // Fetches again whenever the renderer key or the query changes.
        LaunchedEffect(errorRendererKey + query) {
                // The effect key is errorRendererKey joined to the query's string form, so a new
                // query counts as changed only when that string differs. usePolling is always true
                // here, while caching and fetch policy come from the caller and default to no
                // cache and network only.
                sharedUIViewModel.fetchQuery(
                        query = query,
                        cacheStrategy = cacheStrategy,
                        fetchStrategy = fetchStrategy,
                        usePolling = true
                )
        }
}

/**
 * Never calls fetchQuery, so its state comes only from whatever fetch runs on the controller it
 * obtains with this key and options.
 */
@Composable
fun RequestToJoinTripView(tripId: String, viewModelKey: String, queryOptions: QueryOptions = QueryOptions.BatchingDefault){
        val sharedUIViewModel = getSharedUIViewModel(
                viewModelKey = viewModelKey,
                queryOptions = queryOptions
        )
        val state = sharedUIViewModel.state.collectAsStateWithLifecycle().value
        // toResult maps every state to ContentState.VisibleState, unlike
        // SellaToRequestToJoinTripView, which passes no mapper.
        logTelemetry(
                queryName = "SharedUIAndroid_RequestToJoinTripViewQuery",
                state = state,
                toResult = { ContentState.VisibleState }
        )
        when (state) {
                is EGResult.SuccessResult -> {
                        // tripId fills the origin parameter, which
                        // SellaToRequestToJoinTripResponse places in SharedDestinationData as the
                        // trip id; loading, error and a null payload draw nothing.
                        state.response.addAncillary()?.add()?.let {
                                SellaToRequestToJoinTripResponse(it, tripId)
                        }
                }
                else -> {}
        }
}

/**
 * A plain builder with no composition state; screen passes through
 * AttachRecInputMapper.presentIfNotNull before reaching the query.
 */
fun createRequestToJoinTripData(tripId: String, screen: String?, context: ContextInput): SharedUIAndroid_RequestToJoinTripViewQuery {
        return SharedUIAndroid_RequestToJoinTripViewQuery(
                tripId,
                AttachRecInputMapper.presentIfNotNull(screen),
                context
        )
}

/**
 * Forwards key and options unchanged; it is the one place where the composables here obtain their
 * QueryController.
 */
@Composable
fun getSharedUIViewModel(viewModelKey: String, queryOptions: QueryOptions = QueryOptions.BatchingDefault): QueryController<SharedUIAndroid_RequestToJoinTripViewQuery.Data> {
        return sharedUIBatchingStateViewModel(
                options = queryOptions,
                key = viewModelKey
        )
}

/**
 * The illustration is clipped to a circle and tinted with DesignTokens.illustrationColor.
 */
@Composable
fun SellaToRequestToJoinTripIllustration(data: RequestToJoinTrip) {

        // Reads illustrationContainer().illustration() with no null checks and converts it with
        // toIllustrationModel.
        val illustrationData = toIllustrationModel(data.illustrationContainer().illustration())
        IllustrationView(
                Modifier
                        .testTag("SellaToRequestToJoinTripIllustration")
                        .clip(CircleShape),
                illustrationData,
                DesignTokens.illustrationColor
        )
}
/**
 * Draws data.primary() in the medium-weight primary style.
 */
@Composable
fun SellaToRequestToJoinTripPrimary(data: RequestToJoinTrip) {
        Text(
                text = data.primary(),
                textStyle = EGDSTextStyle.Primary(EGDSTextWeight.MEDIUM),
                modifier = Modifier.testTag("SellaToRequestToJoinTripPrimary")
        )
}
/**
 * Lays the payload out top to bottom with a spacer before each part. origin is not a screen name
 * here: it becomes the trip id in the share destination.
 */
@Composable
private fun SellaToRequestToJoinTripResponse(
        data: RequestToJoinTrip,
        origin: String?
) {
        // fillMaxWidth together with CenterHorizontally centers the illustration and text blocks
        // across the full available width.
        Column(modifier = Modifier
                .fillMaxWidth()
                .testTag("SellaToRequestToJoinTripView"),
                horizontalAlignment = Alignment.CenterHorizontally)
        {
                // A Spacer with only padding takes twice DesignTokens.spacing in each axis, since
                // the padding applies on both sides.
                Spacer(modifier = Modifier.padding(
                        DesignTokens.spacing
                ))
                SellaToRequestToJoinTripIllustration(data = data)
                Spacer(modifier = Modifier.padding(
                        DesignTokens.spacing
                ))
                SellaToRequestToJoinTripPrimary(data = data)
                Spacer(modifier = Modifier.padding(
                        DesignTokens.spacing
                ))
                SellaToRequestToJoinTripSecondaries(data = data)
                Spacer(modifier = Modifier.padding(
                        DesignTokens.spacing
                ))
                // The share banner uses a fixed origin and source, no primary card, the full-size
                // layout and no-op click handlers; ShareEntryPoint.REQUEST_TO_JOIN_TRIP serves as
                // both its entry point and the argument's.
                GalleLin(
                        shareEntryPoint = ShareEntryPoint.REQUEST_TO_JOIN_TRIP,
                        origin = AttachRecInputMapper.present("app.Trip.Overview"),
                        modifier = Modifier.testTag("SOCIAL_SHARE_BANNER"),
                        shareActionArgument = SocialShareActionArgument(
                                SharedDestinationData(tripId = AttachRecInputMapper.present(origin)),
                                source = "app.Trip.Overview",
                                entryPoint = ShareEntryPoint.REQUEST_TO_JOIN_TRIP,
                                lineOfBusiness = LineOfBusiness.UNCLASSIFIED
                        ),
                        primaryCard = null,
                        isCompact = false,
                        onPrimaryClick = {  },
                        onSecondaryClick = { }
                )
        }
}

/**
 * Joins every secondary string with one space into a single Text, so an empty list gives an empty
 * text in the secondary style.
 */
@Composable
private fun SellaToRequestToJoinTripSecondaries(data: RequestToJoinTrip) {
        Text(
                text = data.secondaries().joinToString(" "),
                textStyle = EGDSTextStyle.Secondary(),
                modifier = Modifier.testTag("SellaToRequestToJoinTripSecondaries")
        )
}
/**
 * Renders from a State the caller owns, so it neither fetches nor picks a controller; failures go
 * to errorRender, which defaults to ErrorRenderers.default.
 */
@Composable
fun SellaToRequestToJoinTripView(
        state: State<EGResult<SharedUIAndroid_RequestToJoinTripViewQuery.Data>>,
        origin: String? = null,
        errorRender: @Composable (Throwable) -> Unit = { t -> ErrorRenderers.default(t) }){
        logTelemetry(
                queryName = "SharedUIAndroid_RequestToJoinTripViewQuery",
                state = state.value
        )
        // Branches on one read of state.value; the loading branch draws nothing.
        when (val value = state.value) {
                is EGResult.SuccessResult -> {
                        val response = value.response
                        val add = response.addAncillary()?.add()
                        if (add != null) {
                                SellaToRequestToJoinTripResponse(
                                        data = add,
                                        origin = origin
                                )
                        } else {
                                // A success without the add payload is rendered as an error with
                                // the same fixed message that RequestToJoinTripData sends to
                                // onError.
                                errorRender(
                                        Throwable("Something went wrong")
                                )
                        }
                }
                is EGResult.LoadingResult -> {}
                is EGResult.Error -> {
                        // Reads state.value again and casts it to EGResult.Error to take the
                        // throwable handed to errorRender.
                        errorRender(
                                ((state.value as EGResult.Error<SharedUIAndroid_RequestToJoinTripViewQuery.Data>).throwable)
                        )
                }
        }
}
