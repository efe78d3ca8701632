/*
 * Renders the second-offer shopping module from a confirmation view model's bookingResult and
 * changeReason state. A keyed effect initializes the view model, fetches the offer and tracks a
 * page load, and the module recomposes as that state changes. A success, or a residency-change
 * error that carries data, renders shopping content. Loading shows a placeholder card, and each
 * error is reported to telemetry.
 */
package ixtedor.secondoffer

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.card.Border
import app.card.CardContent
import app.card.CardProps
import app.content.LineOfBusiness
import app.content.ResidencyDetailsInput
import app.graphql.Response
import app.ixtedor.confirmation.ChangeReason
import app.ixtedor.confirmation.ConfirmationViewModelProvider
import app.ixtedor.confirmation.IxtedorConfirmationViewModel
import app.ixtedor.confirmation.SecondOfferTracking
import app.ixtedor.content.PersonalizedModuleContent
import app.providers.SharedProviders
import app.providers.SharedUIUtils
import app.queries.SecondOffer
import app.telemetry.ModuleLevel
import app.telemetry.TrackingEvent
import com.renvarix.egds.components.core.composables.CollectionCard

/**
 * Callers normally pass only the order, line of business and optional residency input; the default
 * view model comes from the provider with the current query context.
 */
@Composable
fun IxtedorSecondOfferShoppingModule(
    orderId: String,
    lob: LineOfBusiness,
    residencyDetailsInput: ResidencyDetailsInput? = null,
    modifier: Modifier = Modifier,
    viewModel: IxtedorConfirmationViewModel = ConfirmationViewModelProvider.provide(
        queryContext =
        SharedUIUtils.queryContext()
    )
) {
    // Both locals are read here in composition because CompositionLocal values cannot be read
    // inside the suspend blocks of the effects below.
    val currentTracking = SharedProviders.trackingProvider.current.tracking
    val currentTelemetryProvider = SharedProviders.telemetryProvider.current

    // Keyed on the three inputs, so a change cancels the running block and repeats initialization,
    // fetch and page-load tracking in that order; a null residency input becomes a
    // default-constructed one.
    LaunchedEffect(orderId, lob, residencyDetailsInput) {
        viewModel.initialize(
            orderId,
            lob,
            residencyDetailsInput ?: ResidencyDetailsInput(),
            currentTelemetryProvider
        )
        viewModel.fetchSecondOffer()
        SecondOfferTracking.trackPageLoad(currentTracking, null)
    }

    // Delegated properties cannot be smart-cast, which is why each branch below casts
    // bookingResult explicitly.
    val bookingResult by viewModel.bookingResult.collectAsState()
    val changeReason by viewModel.changeReason.collectAsState()
    when (bookingResult) {
        is Response.SuccessResponse<*> -> {
            ((bookingResult as Response.SuccessResponse<*>).data as SecondOffer.Data).template?.propertyListingState?.let { propertyListingState ->
                viewModel.updateTemplate(propertyListingState)

                // Reached only when template and propertyListingState are both non-null;
                // ShoppingContent then draws from the view model that was just updated with that
                // state.
                PersonalizedModuleContent.ShoppingContent(
                    modifier = modifier,
                    errorRenderers = {},
                    viewModel = viewModel
                )
            }
        }

        is Response.ErrorResponse<*> -> {
            // trigger failure tracking
            LaunchedEffect(bookingResult) {
                // The enclosing effect is keyed on bookingResult, so each distinct error value is
                // reported once rather than on every recomposition, tagged with order id, line of
                // business and the current change reason.
                ModuleLevel.trackError(
                    currentTelemetryProvider,
                    TrackingEvent(
                        "ixtedor_second_offer",
                        "confirmation_screen",
                        "ixtedor_second_offer_failed",
                        mapOf(
                            "OrderId" to orderId,
                            "LOB" to lob.value,
                            "QueryReason" to changeReason.name
                        )
                    ),
                    (bookingResult as Response.ErrorResponse<*>).throwable,
                    (bookingResult as Response.ErrorResponse<*>).errors
                )
            }
            // Only a residency change renders anything for an error, and only when the error
            // carries data with a listing state; every other reason leaves the module empty.
            when (changeReason) {
                // a residency change still shows the data returned with the error
                ChangeReason.RESIDENCY_CHANGE -> {
                    (bookingResult as Response.ErrorResponse<*>).data?.let { data ->
                        (data as SecondOffer.Data).template?.propertyListingState?.let { propertyListingState ->
                            viewModel.updateTemplate(propertyListingState)

                            PersonalizedModuleContent.ShoppingContent(
                                modifier = modifier,
                                errorRenderers = {},
                                viewModel = viewModel
                            )
                        }
                    }
                }

                else -> {}
            }
        }

        is Response.LoadingResponse -> {
            IxtedorSecondOfferShoppingModuleLoadingView()
        }

        else -> {}
    }
}

@Composable
fun IxtedorSecondOfferShoppingModuleLoadingView() {
    // A 240 dp tall, full-width, expanded card whose content centers the page navigator; the test
    // tag lets UI tests find it.
    CollectionCard.Render(
        CardProps(
            CardContent(
                expanded = true,
                content = IxtedorSecondOfferComposables.contentLambda
            ),
            border = Border.DEFAULT,
            clickable = true
        ),
        modifier = Modifier
            .height(240.dp)
            .fillMaxWidth()
            .testTag("second offer loading view")
    )
}
