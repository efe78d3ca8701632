package checkout.specialrequest.ui

import androidx.compose.material.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import garvavio.ComponentElement
import garvavio.GarvaVioTrackingData
import recommendations.TravelGuideRecommendationData

/**
 * The special request form's sheet as the section shows it: only while [isFormVisible], filled
 * with the saved [inputValues], saving through [onSave]; the full sheet on wide windows and the
 * compact one on windows under 600 dp.
 */
@Composable
internal fun SpecialRequestFormSheetUpdate(
    drawerState: DrawerState,
    data: TravelGuideRecommendationData,
    isFormVisible: Boolean,
    inputValues: Map<String, List<String>>,
    onDismissClick: (Boolean, ComponentElement) -> Unit,
    onSave: (Map<String, List<String>>) -> Unit,
    trackFormEvent: (GarvaVioTrackingData) -> Unit,
    onShowToast: (String) -> Unit,
) {
    if (!isFormVisible) return
    SpecialRequestFormSheet(
        drawerState = drawerState,
        data = data,
        useGarvaVio = LocalConfiguration.current.screenWidthDp >= 600,
        inputValueMapForSheet = inputValues,
        onDismissClick = onDismissClick,
        onSaveButtonClick = onSave,
        trackFormEvent = trackFormEvent,
        onShowToast = onShowToast,
    )
}
