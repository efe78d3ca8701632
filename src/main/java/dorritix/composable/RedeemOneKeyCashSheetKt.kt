/*
 * Shows a redeem offer as a bottom sheet inside a full-width dialog and reports the user's choice
 * to the caller as an AncillaryRequest, either Dismiss or Claim. RedeemOneKeyCashSheet owns the
 * sheet state and the shared dismiss action, then passes close and claim callbacks down to
 * RedeemSheetContent. RedeemSheetContent draws the header image, paragraphs, buttons and a loading
 * overlay from data and uiState. Tracking fires an impression when the content becomes visible, an
 * interaction before Claim, and a click before every Dismiss.
 */
package dorritix.composable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import app.recommendations.TravelGuideRecommendationData

import com.renvarix.egds.components.core.composables.LoadingIndicator
import com.renvarix.egds.components.core.composables.Text
import com.renvarix.egds.tokens.DesignTokens

import sheetitem.SeatListItem
import sheetitem.SheetItemContent

import app.providers.SharedProviders
import app.providers.rememberContextInput

import app.ads.visibility.trackVisibility

import dorritix.model.AncillaryRequest
import dorritix.model.ActionHandler2

import tracking.fdb.trackClaimOkCoverlayClick
import tracking.fdb.trackClaimOkCoverlayImpression
import tracking.fdb.trackClaimOkCoverlayInteraction

import miberio.RedeemSheetButton
import miberio.RedeemSheetHeader

import typography.TypographyStyle

import loader.LoaderStyle

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RedeemOneKeyCashSheet(
    data: TravelGuideRecommendationData.RedeemSheet,
    uiState: ActionHandler2,
    onEvent: (AncillaryRequest) -> Unit
) {
    // Starting Expanded matters because the LaunchedEffect below reads this state. A sheet that
    // started hidden would send Dismiss on its first composition.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Expanded
    )
    val tracking = SharedProviders.trackingProvider.current.tracking
    // The claim lambda further down captures this value, so Claim carries whatever contextInput
    // this outer composition holds.
    val contextInput = rememberContextInput()

    // Shared by the dialog, the outside-click handler, the close button and the state check, so
    // every path records the click before sending Dismiss.
    val dismissSheet = {
        trackClaimOkCoverlayClick(tracking)
        onEvent(AncillaryRequest.Dismiss)
    }

    // Any move away from the expanded state counts as a dismissal.
    val isExpanded = sheetState.currentValue == ModalBottomSheetValue.Expanded
    LaunchedEffect(isExpanded) {
        // This runs once each time the sheet leaves the expanded state, not on every
        // recomposition.
        if (!isExpanded) {
            dismissSheet()
        }
    }

    // Setting dismissOnBackPress to false keeps the back press from dismissing through this
    // dialog. Setting usePlatformDefaultWidth to false lets the content span the full window
    // width.
    Dialog(
        onDismissRequest = dismissSheet,
        properties = DialogProperties(
            dismissOnBackPress = false,
            usePlatformDefaultWidth = false
        )
    ) {
        SeatListItem.Content(
            sheetItemContent = SheetItemContent(onClick = dismissSheet) {
                // This sheetState is the one the LaunchedEffect watches. A swipe that hides the
                // sheet changes currentValue and so ends in dismissSheet. The empty trailing
                // content means nothing is drawn behind the sheet.
                ModalBottomSheetLayout(
                    sheetContent = {
                        val onClaim = {
                            trackClaimOkCoverlayInteraction(tracking)
                            onEvent(AncillaryRequest.Claim(contextInput))
                        }
                        RedeemSheetContent(
                            data = data,
                            uiState = uiState,
                            onClose = dismissSheet,
                            onClaim = onClaim
                        )
                    },
                    modifier = Modifier.testTag("FDB_Claim_OCK_Sheet"),
                    sheetState = sheetState
                ) {}
            }
        )
    }
}

/**
 * Renders the sheet body only and makes no decisions about dismissal. Every outcome goes back
 * through onClose and onClaim.
 */
@Composable
private fun RedeemSheetContent(
    data: TravelGuideRecommendationData.RedeemSheet,
    uiState: ActionHandler2,
    onClose: () -> Unit,
    onClaim: () -> Unit
) {
    // Tracking is read from the same provider again here rather than passed in, and only the
    // impression below uses it.
    val tracking = SharedProviders.trackingProvider.current.tracking

    // Using a Box lets the loading indicator be aligned to the centre over the column, while the
    // column itself sits at TopStart.
    Box(
        modifier = Modifier.fillMaxWidth()
            .trackVisibility(
                trackComponentName = "RedeemSheetContentIdentifier",
                onVisible = {
                    trackClaimOkCoverlayImpression(tracking)
                }
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            if (uiState.showImage) {
                // uiState.imageData wins when it is non-null. Otherwise the header falls back to
                // data.image.fragment with data.description's fragment, which may be null. For
                // example, with no imageData and no description, the header gets the image
                // fragment and a null description.
                val imageFields = uiState.imageData ?: Pair(
                    data.image.fragment,
                    data.description?.fragment
                )

                RedeemSheetHeader.Content(
                    url = imageFields.first,
                    description = imageFields.second
                )
            }

            // Each paragraph becomes its own Text with the same bottom spacing and the same test
            // tag, so three paragraphs yield three nodes tagged FDB_Claim_OKC_Text.
            data.paragraphs.forEach {
                Text(
                    text = it,
                    textStyle = TypographyStyle.Body(),
                    modifier = Modifier.padding(
                        bottom = DesignTokens.textBottomSpacing()
                    ).testTag("FDB_Claim_OKC_Text")
                )
            }

            // The claim button appears only when both claimButton and its fragment are non-null.
            data.claimButton?.fragment?.let { claimText ->
                RedeemSheetButton.Content(
                    button = claimText,
                    modifier = Modifier.padding(
                        top = DesignTokens.claimButtonTopSpacing()
                    ).fillMaxWidth().testTag("FDB_Claim_OKC_Claim_Button"),
                    onClick = onClaim
                )
            }
            // The dismiss button has no such condition, so it is shown every time.
            RedeemSheetButton.Content(
                button = data.dismissButton.fragment,
                modifier = Modifier.padding(
                    top = DesignTokens.dismissButtonTopSpacing()
                ).fillMaxWidth().testTag("FDB_Claim_OKC_Dismiss_Button"),
                onClick = onClose
            )
        }
        // Drawn after the column inside the Box, so the indicator sits on top of the content,
        // centred.
        if (uiState.isLoading) {
            LoadingIndicator(
                style = LoaderStyle.Standard,
                modifier = Modifier.align(Alignment.Center).testTag("FDB_Claim_OKC_Loading")
            )
        }
    }
}
