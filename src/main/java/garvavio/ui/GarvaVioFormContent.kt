/*
 * Draws a smart form from data.fields and keeps what the traveller types in a state map keyed by
 * field id. Each field starts from inputMap, with its list of lines joined by newlines. Saving
 * splits each value back into lines for onSave and only then dismisses with SAVE_BUTTON. The close
 * button dismisses with CLOSE_BUTTON and hands nothing on.
 */
package garvavio.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.renvarix.egds.components.core.composables.EGDSHeading
import garvavio.ComponentElement
import garvavio.GarvaVioEventType
import garvavio.GarvaVioSheetType
import garvavio.GarvaVioTrackingData
import recommendations.TravelGuideRecommendationData

/**
 * The smart form that both sheets draw: the form's heading with a close button, a text field for
 * each of its fields (filled from [inputMap], the values kept under the field's id), and the save
 * button, which hands the values on to [onSave] and then closes the sheet. Presenting the form is
 * tracked once.
 */
@Composable
internal fun GarvaVioFormContent(
    data: TravelGuideRecommendationData,
    inputMap: Map<String, List<String>>,
    onSave: (Map<String, List<String>>) -> Unit,
    onDismiss: (Boolean, ComponentElement) -> Unit,
    trackFormEvent: (GarvaVioTrackingData) -> Unit,
    modifier: Modifier,
) {
    // Keyed on data and inputMap, so a new form or new input rebuilds the map and drops unsaved
    // typing. A field missing from inputMap starts as an empty string.
    val values = remember(data, inputMap) {
        mutableStateMapOf<String, String>().apply {
            data.fields.forEach { put(it.id, inputMap[it.id].orEmpty().joinToString("\n")) }
        }
    }
    LaunchedEffect(data) {
        // Keyed on data, so recomposition does not send the event again. It always carries
        // SPECIAL_REQUEST's tracking value.
        trackFormEvent(GarvaVioTrackingData(GarvaVioEventType.FORM_PRESENTED, sheetType = GarvaVioSheetType.SPECIAL_REQUEST.trackingValue()))
    }
    Column(modifier.padding(16.dp).testTag("garvavio_form"), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            EGDSHeading(text = data.heading, modifier = Modifier.weight(1f))
            TextButton(onClick = { onDismiss(false, ComponentElement.CLOSE_BUTTON) }) { Text("Close") }
        }
        // Fields that share an id share one map entry, so their text fields show and edit the same
        // value.
        data.fields.forEach { field ->
            OutlinedTextField(
                value = values[field.id].orEmpty(),
                onValueChange = { values[field.id] = it },
                label = { Text(field.label) },
                modifier = Modifier.fillMaxWidth(),
            )
        }
        // For example, "a\n\n b" is saved as ["a", " b"]: blank lines are dropped and the rest are
        // kept untrimmed. An empty field is saved as an empty list.
        Button(
            onClick = {
                onSave(data.fields.associate { field -> field.id to values[field.id].orEmpty().lines().filter { it.isNotBlank() } })
                onDismiss(false, ComponentElement.SAVE_BUTTON)
            },
            modifier = Modifier.fillMaxWidth(),
        ) { Text(data.saveLabel) }
    }
}
