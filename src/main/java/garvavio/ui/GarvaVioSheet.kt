package garvavio.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.DrawerState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.content.LineOfBusiness
import garvavio.ComponentElement
import garvavio.GarvaVioTrackingData
import recommendations.TravelGuideRecommendationData

/**
 * The smart form in a sheet over the whole screen (see [GarvaVioFormContent]). The session, line of
 * business and drawer are the caller's (it tracks through [trackFormEvent] and opens and closes the
 * drawer); [onShowToast] and the hidden-question experiment have nothing to act on in this form.
 */
@Composable
fun GarvaVioSheet(
    data: TravelGuideRecommendationData,
    inputMap: Map<String, List<String>>,
    onSave: (Map<String, List<String>>) -> Unit,
    onDismiss: (Boolean, ComponentElement) -> Unit,
    trackFormEvent: (GarvaVioTrackingData) -> Unit,
    checkoutSessionID: String,
    lineOfBusiness: LineOfBusiness,
    drawerState: DrawerState,
    onShowToast: (String) -> Unit,
    isConvertToHiddenLambdaQuestionEnabled: Boolean,
) {
    Surface(Modifier.fillMaxSize().testTag("GarvaVioSheet")) {
        GarvaVioFormContent(data, inputMap, onSave, onDismiss, trackFormEvent, Modifier)
    }
}
