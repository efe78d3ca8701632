/*
 * Shows the post-booking seat footer by turning a price-summary response into a loading view, an
 * error view or a footer with its price dialog. The footer is driven by two view-model state
 * flows. On success, the card's detail supplies the footer text, the price and a reference id for
 * a seat ancillary query. That query and shared query and mutation view models are bound to the
 * PostAncillaryViewModel before the footer renders. Tapping the footer asks the view model for
 * availability and sends the CTA analytics, while impression analytics go out when the footer
 * first enters composition.
 */
package flights.postancillary

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.content.notificationmodel.AncillaryQueryVariables
import app.content.notificationmodel.AncillaryType
import app.content.notificationmodel.ContextInput
import app.content.notificationmodel.PageSource
import app.graphql.Response
import app.providers.LocalTrackingProvider
import app.providers.sharedUIMutationViewModel
import app.providers.sharedUIQueryViewModel
import app.state.DialogState
import app.tracking.Tracking
import app.tracking.extensions.send
import flights.analytics.toAnalyticsEvent
import flights.graphql.AncillaryQuery
import flights.graphql.ModuleLevel
import flights.graphql.PostAncillaryEvent
import flights.graphql.fragment.SeatSelectionDetail
import flights.postancillary.model.CardModel
import flights.postancillary.model.FooterItem
import flights.postancillary.model.MerchHubFooterModel
import pc.w0_2

@Composable
fun MerchHubFooter(
    state: State<Response<PostAncillaryEvent.PostAncillaryEventDetails>>,
    context: ContextInput,
    dialogState: DialogState<String, Boolean>,
    tripId: String,
    postAncillaryViewModel: PostAncillaryViewModel,
    merchHubFooterModel: MerchHubFooterModel,
    postAncillaryErrorDialogButtonModel: CardModel
) {
    // Both flows are collected only while the lifecycle is at least STARTED, and the delegated
    // reads make this composable recompose on every emission.
    val availabilityState by postAncillaryViewModel.availabilityStateFlow.collectAsStateWithLifecycle()
    val mutationState by postAncillaryViewModel.mutationStateFlow.collectAsStateWithLifecycle()

    PriceSummaryQueryResult(
        state,
        context,
        dialogState,
        tripId,
        postAncillaryViewModel,
        merchHubFooterModel
    )

    // These calls receive the current mutation and availability values and run on every
    // recomposition of this composable.
    MutationResult(mutationState, merchHubFooterModel, postAncillaryViewModel)

    AvailabilityResult(availabilityState, merchHubFooterModel, postAncillaryErrorDialogButtonModel)
}

@Composable
fun PriceSummaryQueryResult(
    state: State<Response<PostAncillaryEvent.PostAncillaryEventDetails>>,
    context: ContextInput,
    dialogState: DialogState<String, Boolean>,
    tripId: String,
    postAncillaryViewModel: PostAncillaryViewModel,
    merchHubFooterModel: MerchHubFooterModel
) {
    // The error branch passes the error with the model's retry and close actions, so recovery
    // stays with the caller.
    when (val response = state.value) {
        is Response.LoadingResponse -> PostAncillaryFooterLoading()
        is Response.SuccessResponse -> MerchHubFooterComponent(
            state,
            dialogState,
            context,
            tripId,
            postAncillaryViewModel,
            merchHubFooterModel
        )

        is Response.ErrorResponse -> PostAncillaryErrorView(
            response.error,
            merchHubFooterModel.errorRetryAction,
            closeAction = merchHubFooterModel.errorCloseAction
        )
    }
}

@Composable
fun MerchHubFooterComponent(
    state: State<Response<PostAncillaryEvent.PostAncillaryEventDetails>>,
    dialogState: DialogState<String, Boolean>,
    context: ContextInput,
    tripId: String,
    postAncillaryViewModel: PostAncillaryViewModel,
    merchHubFooterModel: MerchHubFooterModel
) {
    // SideEffect runs after every successful composition, so onCardShown fires on each
    // recomposition, not once. A null callback is skipped, and the card passed to it may be null.
    SideEffect {
        merchHubFooterModel.onCardShown?.invoke(state.value.data?.data?.card)
    }

    // If data, card or detail is null, nothing renders and the view model is not bound.
    state.value.data?.data?.card?.detail?.let { postPriceSummary ->
        val queryVariables = AncillaryQueryVariables(
            contentGroups = w0_2.a.b(PageSource.STANDALONE_TRIPS),
            ancillaries = AncillaryType.SEATS,
            tripId = tripId
        )
        // The third, positional argument is built from the card's referenceId.
        val ancillaryQuery = AncillaryQuery(
            ancillaryCriteria = queryVariables,
            flightsContext = context,
            w0_2.a.b(postPriceSummary.referenceId)
        )
        // This call and the binding below run on every recomposition that reaches this branch, not
        // only the first.
        postAncillaryViewModel.setMerchSelection(
            ModuleLevel(
                context,
                merchTripId = tripId
            )
        )
        // Binding happens during composition, before any tap can invoke the footer action that
        // calls requestAvailability.
        postAncillaryViewModel.bindViewModels(
            sharedUIQueryViewModel(params = ancillaryQuery),
            sharedUIMutationViewModel()
        )

        PostMerchHubFooter(
            merchHubFooterModel,
            postAncillaryViewModel,
            postPriceSummary,
            ancillaryQuery
        )

        PostMerchHubPriceSummaryDialog(dialogState, postPriceSummary)
    }
}

@Composable
fun PostMerchHubFooter(
    merchHubFooterModel: MerchHubFooterModel,
    postAncillaryViewModel: PostAncillaryViewModel,
    postPriceSummary: SeatSelectionDetail,
    ancillaryQuery: AncillaryQuery
) {
    // requireNotNull throws IllegalArgumentException when no tracking provider is in the
    // composition.
    val tracking = requireNotNull(LocalTrackingProvider.current).tracking
    // The action requests availability first and only then sends each CTA analytics entry,
    // converted through toAnalyticsEvent. A null analytics list sends nothing.
    PostAncillaryFooter(
        item = FooterItem(
            title = postPriceSummary.header.content.title,
            subTitle = postPriceSummary.header.content.subtitle,
            actionButtonTitle = postPriceSummary.cta.label,
            action = {
                postAncillaryViewModel.requestAvailability(
                    ancillaryQuery,
                    merchHubFooterModel.onClick,
                    tracking
                )

                postPriceSummary.cta.analytics?.forEach { analytics ->
                    tracking.send(toAnalyticsEvent(analytics.value))
                }
            },
            price = postPriceSummary.price.display.text,
            openDialog = merchHubFooterModel.onAction
        )
    )

    // Sends the footer's impression analytics once.
    LaunchedEffect(true) {
        // Because the key is a constant, this runs once each time the footer enters composition
        // and runs again if it leaves and re-enters.
        sendAnalytics(postPriceSummary.analytics, tracking)
    }
}

/**
 * A null list is a no-op. Unlike the CTA path, these values are sent as they are, with no
 * conversion.
 */
private fun sendAnalytics(analyticsList: List<SeatSelectionDetail.Analytics>?, tracking: Tracking) {
    analyticsList?.forEach { analytics ->
        tracking.send(analytics.value)
    }
}
