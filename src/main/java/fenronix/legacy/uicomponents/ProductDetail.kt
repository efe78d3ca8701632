package fenronix.legacy.uicomponents

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.renvarix.egds.components.core.composables.HorizontalDivider
import com.renvarix.egds.components.core.composables.Icon
import com.renvarix.egds.tokens.DesignTokens
import com.renvarix.egds.tokens.R
import app.graphql.Response2 as Response
import app.operations.ProductDetailQuery
import app.buttons.PrimaryButtonFragment
import app.badges.DealsBadgeFragment
import app.badges.ui.DealsBadge
import app.card.actions.FenroNixEvent
import app.productdetail.primaryButton
import app.productdetail.productDetailMessage
import app.productdetail.statusBadge
import app.providers.LocalSignalProvider
import app.providers.LocalTelemetryProvider
import telemetry.TelemetryLevel as Level
import telemetry.TelemetryEvent
import app.telemetry.trackQuery
import app.theme.SharedTheme
import app.loading.Skeleton
import iconsizes.IconSize
import app.signals.RefreshSignal
import app.refresh.RefreshHandler
import app.handlers.NoOpRefreshHandler

/**
 * Composable function that displays a product detail ui component.
 * @param state A state containing the product detail response.
 * @param onRefresh Invoked whenever a [RefreshSignal] is received.
 * @param onAction A callback function to handle events.
 * @param onBack A callback function to handle navigation back.
 *
 * @see [ProductDetailUI]
 * @see [ProductDetailShimmerEffect]
 * @see [ErrorUI]
 * @see [Toolbar]
 * @see [Status]
 * @see [ViewDetailsButton]
 */
@Composable
fun ProductDetail(
    state: State<Response<ProductDetailQuery.Data>>,
    onRefresh: RefreshHandler = NoOpRefreshHandler,
    onAction: (FenroNixEvent) -> Unit,
    onBack: (() -> Unit)? = null
) {
    val signalProvider = LocalSignalProvider.current
    val telemetryProvider = LocalTelemetryProvider.current
    val scope = rememberCoroutineScope()
    when (val response = state.value) {
        is Response.SuccessResponse -> {
            // A success with no message draws nothing and only records a failure event. A missing
            // status badge is reported as an empty status.
            state.productDetailMessage()?.let { message ->
                ProductDetailUI(message, onBack, onAction)
                // This runs in an effect keyed on the response, so an event is sent once per
                // response, not on each recomposition.
                LaunchedEffect(response) {
                    telemetryProvider.trackQuery(
                        TelemetryEvent("SharedUIAndroid_FenroNixMessageProductDetailQuery", Level.INFO),
                        mapOf(
                            "message_id" to message.id,
                            "status" to (message.statusBadge()?.text ?: "")
                        )
                    )
                }
            } ?: LaunchedEffect(response) {
                telemetryProvider.trackQuery(
                    TelemetryEvent("SharedUIAndroid_FenroNixMessageProductDetailQuery", Level.INFO),
                    mapOf("failed" to "product_detail_response_null")
                )
            }
        }

        is Response.LoadingResponse -> {
            ProductDetailShimmerEffect(onBack)
        }

        is Response.ErrorResponse -> {
            ErrorUI(onBack)
            // One error event is sent per error. A null error list sends none, but the error
            // screen is still shown.
            LaunchedEffect(response) {
                response.errors?.forEach { error ->
                    telemetryProvider.trackQuery(
                        TelemetryEvent("SharedUIAndroid_FenroNixMessageProductDetailQuery", Level.ERROR),
                        mapOf("error" to error.message)
                    )
                }
            }
        }
    }
    // Keyed on a constant, so the subscription is made once while ProductDetail stays in
    // composition and is not redone on recomposition. The onRefresh seen here is the one from the
    // first composition.
    LaunchedEffect(true) {
        // The subscription runs in the remembered scope, so it is cancelled when ProductDetail
        // leaves composition.
        signalProvider.subscribe(RefreshSignal::class, scope) {
            onRefresh.invoke()
        }
    }
}

/**
 * Composable function that displays the product detail user interface.
 * @param message The message object containing product information.
 * @param onBack A callback function to handle navigation back.
 * @param onAction A callback function to handle events.
 * @see [Toolbar]
 * @see [Status]
 * @see [ViewDetailsButton]
 */
@Composable
fun ProductDetailUI(
    message: ProductDetailQuery.RecommendationMessage,
    onBack: (() -> Unit)? = null,
    onAction: (FenroNixEvent) -> Unit
) {
    Column(
        modifier = Modifier
            .background(color = SharedTheme.colors.background)
    ) {
        Toolbar(message, onBack)
        val primaryButton = message.primaryButton()
        val status = message.statusBadge()
        // If there is neither a button nor a badge, both the action row and its divider are left
        // out.
        if (primaryButton != null || status != null) {
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                val (statusRef, buttonRef) = createRefs()
                // Both boxes are always placed, even when their content is null, so the chain
                // always has two members.
                Status(statusRef, status, buttonRef, this)
                ViewDetailsButton(buttonRef, primaryButton, statusRef, this, onAction)
                // Packed keeps the badge and button together. Each side links to the other and
                // uses fillToConstraints, so they split the row width between them.
                createHorizontalChain(statusRef, buttonRef, chainStyle = ChainStyle.Packed)
            }
            HorizontalDivider(Modifier.fillMaxWidth())
        }
    }
}

/**
 * Composable function that displays a shimmer effect for the product detail ui component.
 * @param onBack A callback function to handle navigation back.
 * @see [ProductDetailUI]
 * @see [Skeleton]
 * @see [HorizontalDivider]
 * @see [Icon]
 * @see [Column]
 * @see [Row]
 * @see [DesignTokens]
 * @see [Modifier]
 * @see [clickable]
 */
@Composable
fun ProductDetailShimmerEffect(onBack: (() -> Unit)? = null) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            // The back icon is shown while loading, so the user can leave before data arrives. It
            // is focusable as well as clickable, so it can be reached without touch.
            Icon(
                painterResource(id = R.drawable.icon__arrow_back),
                IconSize.MEDIUM,
                Modifier
                    .focusable()
                    .clickable {
                        // With no onBack given, tapping the icon does nothing.
                        onBack?.invoke()
                    }
                    .padding(DesignTokens.spacingSmall)
                    .testTag("LoadingBackIcon")
            )
            Skeleton(
                modifier = Modifier
                    .padding(top = DesignTokens.spacingMedium, bottom = DesignTokens.sizingSmall)
            )
        }
        HorizontalDivider(Modifier.fillMaxWidth())
    }
}

/**
 * Composable function shown when the product detail data cannot be loaded.
 * @param onBack A callback function to handle navigation back.
 * @see [ProductDetailUI]
 * @see [Toolbar]
 * @see [Spacer]
 * @see [HorizontalDivider]
 * @see [Column]
 * @see [DesignTokens]
 */
@Composable
fun ErrorUI(onBack: (() -> Unit)? = null) {
    Column(
        modifier = Modifier
            .background(color = SharedTheme.colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The toolbar gets no message here, only the back action.
        Toolbar(null, onBack)
        // A fixed gap keeps the divider at the same place below the toolbar on the error screen.
        Spacer(Modifier.height(DesignTokens.spacingXLarge))
        HorizontalDivider(Modifier.fillMaxWidth())
    }
}

/**
 * Shows the status badge, placed at the start of the row and constrained to end before [endRef].
 */
@Composable
private fun Status(
    ref: ConstrainedLayoutReference,
    status: DealsBadgeFragment?,
    endRef: ConstrainedLayoutReference,
    scope: ConstraintLayoutScope
) {
    Box(
        modifier = with(scope) {
            Modifier.constrainAs(ref) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                end.linkTo(endRef.start)
                // Fills the space from the parent start up to the button's start, so a long badge
                // cannot overlap the button.
                width = Dimension.fillToConstraints
            }
        }.padding(
            start = DesignTokens.spacingMedium,
            end = DesignTokens.spacingLarge,
            top = DesignTokens.spacingSmall,
            bottom = DesignTokens.spacingSmall
        )
    ) {
        // With no badge, the padded empty box still holds its share of the row.
        status?.let {
            DealsBadge(Modifier, status)
        }
    }
}

/**
 * Shows the primary button, placed at the end of the row and constrained to start after [startRef].
 */
@Composable
private fun ViewDetailsButton(
    ref: ConstrainedLayoutReference,
    primaryButton: PrimaryButtonFragment?,
    startRef: ConstrainedLayoutReference,
    scope: ConstraintLayoutScope,
    onAction: (FenroNixEvent) -> Unit,
) {
    Box(
        modifier = with(scope) {
            Modifier.constrainAs(ref) {
                end.linkTo(parent.end)
                top.linkTo(parent.top)
                start.linkTo(startRef.end)
                bottom.linkTo(parent.bottom)
                // Fills the space from the badge's end to the parent end, and the content is then
                // pushed to the end by CenterEnd.
                width = Dimension.fillToConstraints
            }
        }.padding(
            end = DesignTokens.spacingMedium,
            top = DesignTokens.spacingXSmall,
            bottom = DesignTokens.spacingXSmall
        ),
        contentAlignment = Alignment.CenterEnd
    ) {
        primaryButton?.let {
            Button(
                buttonData = primaryButton,
                modifier = Modifier,
                onAction = onAction
            )
        }
    }
}
