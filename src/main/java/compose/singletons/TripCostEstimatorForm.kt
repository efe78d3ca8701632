package compose.singletons

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import app.content.ContextInput2
import buttons.ButtonType
import com.renvarix.egds.components.core.composables.EGDSButton
import com.renvarix.egds.tokens.DesignTokens
import heading.HeadingText
import model.EgdsHeading
import tripcost.TCEEstimatedResult
import tripcostdata.TravelGuideRecommendationData
import types.HeadingType

/**
 * Fills the form's source with the place the source field starts with, again whenever the
 * context (user, site) or the field changes.
 */
@Composable
fun SourceInputEffect(contextInput: ContextInput2, sourceInput: TravelGuideRecommendationData.Input, viewModel: TripCostEstimatorViewModel) {
    LaunchedEffect(contextInput, sourceInput) {
        sourceInput.field.id?.let { viewModel.onSourceSelected(it, sourceInput.field.value) }
    }
}

/** The estimator's heading; its subheading invites an estimate until one stands ([summary]). */
@Composable
fun EstimatorHeader(summary: TCEEstimatedResult?, heading: String, subheading: String?) {
    Column(Modifier.padding(bottom = DesignTokens.sectionSpacing)) {
        HeadingText(Modifier, EgdsHeading(heading, HeadingType.H5))
        if (summary == null && subheading != null) Text(subheading)
    }
}

/** A place field: its label, then its value when [isFilled], else its placeholder; a tap calls [onClick]. */
@Composable
fun EstimatorInputField(
    modifier: Modifier = Modifier,
    isFilled: Boolean = true,
    field: TravelGuideRecommendationData.Field,
    value: String?,
    onClick: () -> Unit,
) {
    Column(modifier.fillMaxWidth().clickable(onClick = onClick)) {
        Text(field.label, fontSize = 12.sp)
        Text((if (isFilled) value else null) ?: field.placeholder.orEmpty())
    }
}

/** A number stepper between its bounds (nothing without one): its label, minus, the value, plus. */
@Composable
fun EstimatorStepper(modifier: Modifier = Modifier, stepper: TravelGuideRecommendationData.Stepper?, value: Int, onValueChange: (Int) -> Unit) {
    if (stepper == null) return
    Row(modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween) {
        Text(stepper.label)
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = { onValueChange(value - 1) }, enabled = value > stepper.min) { Text("-", fontSize = 20.sp) }
            Text(value.toString())
            IconButton(onClick = { onValueChange(value + 1) }, enabled = value < stepper.max) { Icon(Icons.Filled.Add, "+") }
        }
    }
}

/** A button or link of the estimator, of a button [kind], with its text. */
@Composable
fun EstimatorButton(modifier: Modifier = Modifier, kind: ButtonType, action: TravelGuideRecommendationData.Action, enabled: Boolean, onClick: () -> Unit) {
    EGDSButton(type = kind, modifier = modifier, text = action.text, enabled = enabled, onClick = onClick)
}

/** While [isLoading], a veil with a progress indicator over the estimator. */
@Composable
fun LoadingOverlay(modifier: Modifier = Modifier, isLoading: Boolean) {
    if (!isLoading) return
    Box(modifier.background(Color.White.copy(alpha = 0.6f)), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}

/** The footnote over the result (nothing without one), at the bottom, with a button that dismisses it. */
@Composable
fun ResultFootnoteOverlay(modifier: Modifier = Modifier, footnote: String?, onDismiss: () -> Unit) {
    if (footnote == null) return
    Box(modifier, contentAlignment = Alignment.BottomCenter) {
        Surface(Modifier.fillMaxWidth(), shadowElevation = DesignTokens.surfaceShadowElevation()) {
            Row(Modifier.padding(DesignTokens.spacingSmall), verticalAlignment = Alignment.CenterVertically) {
                Text(footnote, Modifier.weight(1f))
                IconButton(onClick = onDismiss) { Icon(Icons.Filled.Close, "Close") }
            }
        }
    }
}
