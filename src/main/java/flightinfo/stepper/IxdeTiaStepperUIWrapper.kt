/*
 * Shows a stepper module by its UI state: a loading placeholder while loading, and on success a
 * padded step indicator carousel when usable step data exists.
 */
package flightinfo.stepper

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.renvarix.egds.tokens.DesignTokens
import modules.ModuleState
import ixdetia.stepper.stepIndicatorCarousel
import ixdetia.stepper.stepperLoading
import stepperdata.StepperContent

@Composable
fun IxdeTiaStepperUIWrapper(
    componentState: ModuleState<StepperContent>,
    modifier: Modifier = Modifier
) {
    // Any state other than loading or success falls to the empty else branch and draws nothing.
    when (componentState.uiState) {
        ModuleState.UiStateLoading -> stepperLoading(modifier)
        ModuleState.UiStateSuccess -> {
            //needed as the content is nullable in the data object StepperContent
            val content = componentState.data
            val steps = content?.stepsData
            // If content or stepsData is null, or items is empty, nothing is drawn, so the
            // carousel is never given an empty list.
            if (content != null && steps != null && steps.items.isNotEmpty()) {
                //Modifier to be added at the top of the step indicator carousel composable
                val stepIndicatorCompModifier: Modifier = modifier
                    .padding(
                        vertical = DesignTokens.verticalSpacing,
                        horizontal = DesignTokens.horizontalSpacing
                    )
                stepIndicatorCarousel(
                    modifier = stepIndicatorCompModifier,
                    stepperData = steps,
                    alignment = Alignment.h(),
                    initialStepIndex = content.initialStepIndex,
                    armId = content.armId,
                    onAction = { onAction() }
                )
            }
        }
        else -> {}
    }
}

/**
 * The carousel's onAction lambda calls this, and its empty body means carousel actions currently
 * have no effect.
 */
fun onAction() {
    // currently no action to handle
}
