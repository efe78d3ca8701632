/*
 * Picks the product details bottom bar by the line of business read from LocalLobProvider. Hotels
 * get LodgingBottomBar, which is shown only while the details state has no error and which passes
 * its events through handleActionToLaunchExternalComponent into onAction. Every other line of
 * business gets ProductDetailsBottomButton, which is driven by stickyButtonState. That mapping
 * drops some events and throws on one of them.
 */
package com.ixrezo.productdetails.presentation

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import cd1.b_2
import cd1.c_2
import cd1.k0_2

import com.ixrezo.bookings.data.tnl.TnLMVTValue
import com.ixrezo.bookings.platformfeatures.LineOfBusiness
import com.ixrezo.data.LocalLobProvider
import com.ixrezo.data.toStateError
import com.ixrezo.productdetails.data.LocalComponentPositionProvider
import com.ixrezo.productdetails.data.PrepareCheckoutInteractionState
import com.ixrezo.productdetails.data.StickyButtonState
import com.ixrezo.productdetails.data.UniversalDetailsInputState
import com.ixrezo.productdetails.data.UniversalDetailsState
import com.ixrezo.productdetails.data.propertySearchCriteriaInput
import com.ixrezo.productdetails.template.ProductDetailsComponentId

import dt1.p_2

import ft1.n_2

import na.s0_2

@Composable
fun ProductDetailsBottomBar(
    detailsState: State<UniversalDetailsState>,
    detailParamsState: State<UniversalDetailsInputState>,
    stickyButtonState: State<StickyButtonState>,
    modifier: Modifier = Modifier,
    onAction: (ProductDetailsAction) -> Unit
) {
    val lob = LocalLobProvider.current

    when (lob) {
        // stickyButtonState is not used in this branch, because the lodging bar takes its content
        // from the details and input states.
        LineOfBusiness.HOTELS -> LodgingBottomBar(
            detailsState = detailsState,
            detailParamsState = detailParamsState,
            modifier = modifier,
            onAction = onAction
        )

        else -> {
            // Visibility and label are read from stickyButtonState on each recomposition. The
            // handler is remembered with onAction as its key, so a new lambda is made only when
            // onAction changes, and each tap sends Scroll(index = 0).
            ProductDetailsBottomButton(
                stickyButtonState.value.stickyButtonVisibility,
                modifier = modifier,
                buttonLabel = stickyButtonState.value.stickyButtonLabel,
                buttonHandler = remember(onAction) { { onAction(ProductDetailsAction.Scroll(index = 0)) } }
            )
        }
    }
}

@Composable
private fun LodgingBottomBar(
    detailsState: State<UniversalDetailsState>,
    detailParamsState: State<UniversalDetailsInputState>,
    modifier: Modifier = Modifier,
    onAction: (ProductDetailsAction) -> Unit
) {
    // The experiments value read here is used only to compute isSUVRRampOut.
    val experiments = p_2.K().current
    val componentPositionProvider = LocalComponentPositionProvider.current
    // This is true when the UNIT_CATEGORIZATION identifier is absent from the visible component
    // list. Because it goes through derivedStateOf, readers recompose only when this Boolean
    // flips, not on every change to the list.
    val unitCategorizationHiddenState =
        remember {
            derivedStateOf {
                componentPositionProvider
                    .visibleComponents
                    .value
                    .contains(ProductDetailsComponentId.UNIT_CATEGORIZATION.identifier)
                    .not()
            }
        }

    Box(modifier) {
        // When productDetailsError is non-null, the Box stays empty and no bottom bar is drawn.
        if (detailsState.value.productDetailsError == null) {
            // isSUVRRampOut is the negation of isUnitRatePlanEnabled. Errors are wrapped in
            // ErrorEvent, and bar events go through handleActionToLaunchExternalComponent.
            k0_2.b(
                detailsInputId = detailParamsState.value.detailParams.id,
                unitCategorizationHidden = unitCategorizationHiddenState.value,
                propertySearchCriteriaInput = detailParamsState.value.propertySearchCriteriaInput,
                shoppingContext = s0_2.a.a(),
                showPriceSummary = true,
                showReserveButton = true,
                isSUVRRampOut = !experiments.isUnitRatePlanEnabled(),
                errorContent = { e -> onAction(ProductDetailsAction.ErrorEvent(e)) },
                modifier = Modifier,
                inputConfig = bottomBarInputConfig,
                buttonHandler = remember(onAction) { { action: b_2 -> handleActionToLaunchExternalComponent(action, onAction) } }
            )
        }
    }
}

/**
 * Maps one bar event to at most one ProductDetailsAction and forwards it.
 */
fun handleActionToLaunchExternalComponent(
    bottomBarAction: b_2,
    onProductDetailsAction: (ProductDetailsAction) -> Unit
) {
    // The b_3 case raises IllegalStateException through error(), so that event must never reach
    // this mapper. The f_2 case and any unmatched subtype yield null.
    val event = when (bottomBarAction) {
        is b_2.a_2 -> ProductDetailsAction.ShowCalendar

        is b_2.b_3 -> error(
            "Invalid BottomBarExternalLaunch action in LodgingBottomBar. " +
                    "CheckoutButtonHandler is unsupported in PDP Container since BottomBarInputConfig.requestLodgingPrepareCheckoutFromSharedUi is false. " +
                    "BottomBarExternalLaunch.NavigateToLodgingCheckoutAction event should be used instead."
        )

        is b_2.h_2 -> ProductDetailsAction.ScrollToComponent(
            componentId = ProductDetailsComponentId.UNIT_CATEGORIZATION.identifier
        )

        is b_2.e_2 -> ProductDetailsAction.NavigateToCheckout(bottomBarAction.a())

        is b_2.d_2 -> ProductDetailsAction.UpdatePrepareCheckoutLoadingState(
            isLoading = bottomBarAction.a()
        )

        is b_2.c_2 -> {
            // The value from b() is converted with toStateError and paired with a() inside
            // PrepareCheckoutInteractionState.Error.
            ProductDetailsAction.UpdatePrepareCheckoutErrorState(
                PrepareCheckoutInteractionState.Error(bottomBarAction.b().toStateError(), bottomBarAction.a())
            )
        }

        is b_2.f_2 -> null

        else -> null
    }
    // A null result means the event is dropped and onProductDetailsAction is not called.
    if (event != null) {
        onProductDetailsAction(event)
    }
}

private fun n_2.isUnitRatePlanEnabled(): Boolean {
    // The experiment ID from LEGACY_FALLBACK_DEPRECATED_ON_SUVR is converted to a String before it
    // is resolved. The result is true only when that experiment is in variant 1.
    val isAndrTnlVarientA = resolveExperiment(TnLMVTValue.LEGACY_FALLBACK_DEPRECATED_ON_SUVR.experimentId.toString())
        .isVariant1()

    return isAndrTnlVarientA
}

/**
 * This single top-level config is shared by every LodgingBottomBar.
 * requestLodgingPrepareCheckoutFromSharedUi is false, which is the setting the error message in
 * the b_3 branch relies on.
 */
private val bottomBarInputConfig = c_2(
    requestHotelsCategorizationDetails = true,
    requestHotelsSearchAction = true,
    requestHotelsPrepareCheckoutResponse = true,
    requestLodgingPrepareCheckoutFromSharedUi = false
)
