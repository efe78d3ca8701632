/*
 * Shows the special request form in a bottom drawer, reading the checkout session and an
 * experiment flag and passing them with the caller's data and callbacks to a sheet. The caller
 * owns the drawer state, the input map and all save, dismiss, tracking and toast handling. Nothing
 * is composed while the drawer is closed, so any state held inside the sheet is dropped when it
 * closes.
 */
package checkout.specialrequest.ui

import androidx.compose.material.DrawerState
import androidx.compose.runtime.Composable
import app.providers.SharedProviders
import checkoutcontext.getCheckoutContext
import experiments.ExperimentHelper
import recommendations.TravelGuideRecommendationData
import garvavio.ComponentElement
import garvavio.GarvaVioTrackingData
import garvavio.ui.GarvaVioSheet
import garvavio.ui.GarvaVioSheetCompact

/**
 * Shows the special request form only while drawerState.isOpen is true, using either the full or the
 * compact smart form sheet.
 */
@Composable
fun SpecialRequestFormSheet(
    drawerState: DrawerState,
    data: TravelGuideRecommendationData,
    useGarvaVio: Boolean,
    inputValueMapForSheet: Map<String, List<String>>,
    onDismissClick: (Boolean, ComponentElement) -> Unit,
    onSaveButtonClick: (inputValueMap: Map<String, List<String>>) -> Unit,
    trackFormEvent: (GarvaVioTrackingData) -> Unit,
    onShowToast: (String) -> Unit,

    ) {
    // The session comes from the checkout context of the current composition, so the sheet always
    // reflects the session that encloses it.
    val checkoutSession = getCheckoutContext().current
    // A missing session id is turned into an empty string instead of null before it reaches the
    // sheet.
    val checkoutSessionId = checkoutSession.checkoutSessionId.orEmpty()
    val lineOfBusiness = checkoutSession.lineOfBusiness

    // The experiment flag is read on every composition, even while the drawer is closed and no
    // sheet is shown.
    val isSpConvertToHiddenLambdaQuestionEnabled =
        ExperimentHelper.isEnabled(SharedProviders.experimentProvider.current)

    if (drawerState.isOpen) {
        // Both branches take identical arguments; useGarvaVio only selects which sheet composable
        // renders them.
        when (useGarvaVio) {
            true -> {
                // This full sheet is used when useGarvaVio is true.
                GarvaVioSheet(
                    data = data,
                    inputMap = inputValueMapForSheet,
                    onSave = onSaveButtonClick,
                    onDismiss = onDismissClick,
                    trackFormEvent = trackFormEvent,
                    checkoutSessionID = checkoutSessionId,
                    lineOfBusiness = lineOfBusiness,
                    drawerState = drawerState,
                    onShowToast = onShowToast,
                    isConvertToHiddenLambdaQuestionEnabled = isSpConvertToHiddenLambdaQuestionEnabled
                )
            }

            false -> {
                // When useGarvaVio is false, the compact variant gets the same inputs, including
                // the drawer state it shares with the full sheet.
                GarvaVioSheetCompact(
                    data = data,
                    inputMap = inputValueMapForSheet,
                    onSave = onSaveButtonClick,
                    onDismiss = onDismissClick,
                    trackFormEvent = trackFormEvent,
                    checkoutSessionID = checkoutSessionId,
                    lineOfBusiness = lineOfBusiness,
                    drawerState = drawerState,
                    onShowToast = onShowToast,
                    isConvertToHiddenLambdaQuestionEnabled = isSpConvertToHiddenLambdaQuestionEnabled
                )
            }
        }

    }
}
