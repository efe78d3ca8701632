/*
 * Builds the flight info screen header: a toolbar with a back icon, title, subtitle and an
 * optional share button, then an optional stepper and a divider. FlightsInfoSiteToolbarV2 lays out
 * the column and passes shareParams.shareData to FlightsInfoScreenToolBarSlot. The slot keeps a
 * remembered error flag and asks buildShareAction for the toolbar buttons. When the share widget
 * reports an error, the flag turns true and recomposition removes the button; a new
 * ancillaryRequest clears the flag again.
 */
package com.ixrezo.flights.flightsInfoSite.presentation.flightInfoScreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import app.socialshare.SocialShareActionArgument
import app.socialshare.GalleLin

import com.ixrezo.flights.flightsInfoSite.data.FlightsInfoSiteShareParams
import com.ixrezo.flights.flightsInfoSite.data.FlightsInfoSiteStepperParams
import com.ixrezo.flights.flightsInfoSite.data.FlightsInfoSiteToolbarData
import com.renvarix.egds.components.core.composables.Divider
import com.renvarix.egds.tokens.DesignTokens

import stepper.stepperWrapper

import toolbarmodel.ButtonContent
import toolbarmodel.ButtonSize
import toolbarmodel.ButtonSpec
import toolbarmodel.ToolbarButton2
import toolbarmodel.ToolbarIcon

import sharedata.AncillaryRequest
import sharedata.SharedDataMapper

import app.content.ShareSource

import shareinput.AttachRecInputMapper

import toolbar.Toolbar

@Composable
fun FlightsInfoScreenToolBarSlot(
    title: String,
    subtitle: String,
    ancillaryRequest: AncillaryRequest?,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // When the share button reports an error it is hidden from the toolbar.
    // The flag is reset whenever the share data changes, giving the button a new try.
    val shareButtonErrored = remember { mutableStateOf(false) }
    // Keyed on ancillaryRequest, this effect runs on first composition and again whenever the key
    // changes. It runs after composition, so the cleared flag only shows on the recomposition that
    // follows.
    LaunchedEffect(ancillaryRequest) {
        shareButtonErrored.value = false
    }
    // The trailing lambda is the share error callback. It only writes state; the recomposition it
    // triggers makes buildShareAction return an empty list.
    val buttons = buildShareAction(ancillaryRequest, shareButtonErrored.value) {
        shareButtonErrored.value = true
    }
    // The toolbar has a fixed design-token height and full width. buttons is empty when
    // ancillaryRequest is null or the error flag is set, and otherwise holds one share button.
    Toolbar(
        size = ButtonSpec.Builder(ButtonSize.SMALL),
        icon = ToolbarIcon.BACK,
        onClick = onBackClick,
        modifier = modifier
            .height(DesignTokens.toolbarHeight)
            .fillMaxWidth()
            .testTag("FlightsInfoScreenToolbarWithGalleLin"),
        title = title,
        subtitle = subtitle,
        buttons = if (shareButtonErrored.value) emptyList() else buttons,
    )
}

/**
 * Stacks the toolbar, stepper and divider top to bottom, centered horizontally. The toolbar and
 * stepper each depend on their own nullable input, while the divider is always drawn.
 */
@Composable
fun FlightsInfoSiteToolbarV2(
    stepperParams: FlightsInfoSiteStepperParams,
    data: FlightsInfoSiteToolbarData?,
    shareParams: FlightsInfoSiteShareParams,
    onBackAction: () -> Unit,
    onNoStepIndicator: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The toolbar appears only when data is non-null. With null data and no
        // detailCriteriaInput, only the divider is shown.
        data?.let {
            FlightsInfoScreenToolBarSlot(
                title = data.title,
                subtitle = data.subtitle,
                ancillaryRequest = shareParams.shareData,
                onBackClick = onBackAction
            )
        }
        // The stepper is composed only when detailCriteriaInput is present. Its current step, trip
        // type, refresh flow and onNoStepIndicator callback all pass through unchanged.
        stepperParams.detailCriteriaInput?.let { criteria ->
            stepperWrapper(
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("IxdeTiaStepperWrapper"),
                detailCriteria = criteria,
                currentStep = stepperParams.currentStep,
                tripType = stepperParams.tripType,
                reloadKotlinFlow = stepperParams.refreshStepperFlow,
                onNoIndicator = onNoStepIndicator
            )
        }
        Divider(Modifier.fillMaxWidth())
    }
}

/**
 * Maps a share request to zero or one toolbar button. A null request or a set error flag gives an
 * empty list; otherwise it gives a single custom button wrapping GalleLin.
 */
@Composable
private fun buildShareAction(ancillaryRequest: AncillaryRequest?, shareButtonErrored: Boolean, onShareError: () -> Unit): List<ToolbarButton2> {
    return when (ancillaryRequest) {
        null -> emptyList()
        else -> {
            if (!shareButtonErrored) {
                listOf(
                    ToolbarButton2(
                        content = ButtonContent.Custom({
                            // Centers the share widget inside a square sized by
                            // DesignTokens.toolbarIconButtonSize.
                            Box(modifier = Modifier.size(size = DesignTokens.toolbarIconButtonSize), contentAlignment = Alignment.Center) {
                                // socialShareStrategy serves as both the share strategy and the
                                // URI builder. lob and pageId feed the AttachRecInputMapper calls
                                // and the share argument. Errors are routed to onShareError,
                                // tracking is null, the label is hidden, and the start and
                                // completion callbacks do nothing.
                                GalleLin(
                                    modifier = Modifier.testTag("GalleLin"),
                                    socialShareStrategy = ancillaryRequest.socialShareStrategy,
                                    androidStyleableSharedDestinationData = AttachRecInputMapper.fromLineOfBusiness(ancillaryRequest.lob),
                                    uriAnnotator = SocialShareActionArgument(
                                        optionalPageId = ancillaryRequest.pageId,
                                        lineOfBusiness = ancillaryRequest.lob,
                                        uriBuilder = ancillaryRequest.socialShareStrategy,
                                        sharedData = SharedDataMapper.toShareInput(ancillaryRequest),
                                        shareSource = ShareSource.REGULAR,
                                    ),
                                    androidOptionalStyleables = AttachRecInputMapper.fromPageId(ancillaryRequest.pageId),
                                    shareErrorReporting = { onShareError() },
                                    trackingData = null,
                                    showLabel = false,
                                    onShareStarted = {},
                                    onShareCompleted = {},
                                )
                            }
                        })
                    )
                )
            } else {
                // This branch covers the state after an error: the request exists, but the button
                // stays hidden until the request changes.
                emptyList()
            }
        }
    }
}
