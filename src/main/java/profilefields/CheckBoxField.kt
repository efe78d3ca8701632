/*
 * Wraps a CheckBoxData entry as a field whose value is the string "true" or "false", starting from
 * the data's checked state. Content draws the checkbox from that value. On each toggle it sends
 * the new string through onChange and records the matching selection analytics.
 */
package profilefields

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.renvarix.egds.components.core.composables.CheckBoxComposable
import checkbox.ModuleLevel
import profileutils.AnalyticsTracker
import toggle.AncillaryRequest
import fragments.CheckBoxData
import providers.LocalSharedProviders
import analytics.Tracking
import app.content.CheckedState

class CheckBoxField(
    identifier: String,
    val field: CheckBoxData,
    shouldValidateInput: Boolean = true,
    showError: Boolean = true
) : BaseField(identifier, (field.validations ?: emptyList()).map { it.validation() }, field.state.content().required(), shouldValidateInput, showError) {

    init {
        value = if(field.state.content().checkedState() == CheckedState.CHECKED) "true" else "false"
    }

    fun trackSelection(
        checkBoxSubtype: String,
        tracking: Tracking,
        inputAnalyticsMap: Map<String?, CheckBoxData.AnalyticsEntry>?
    ) {
        // Finds the entry whose analytics data value equals the subtype, such as "SELECTED"; with
        // no map or no match, nothing is tracked.
        inputAnalyticsMap?.get(checkBoxSubtype)?.analytics()
            ?.run { AnalyticsTracker.track(this, tracking) }
    }

    @Composable
    override fun Content(enabled: Boolean, modifier: Modifier) {
        val state = field.state.content()
        // Keys analytics entries by their data value so trackSelection can look them up; with
        // associateBy, a later entry with the same key replaces an earlier one.
        val map = field.inputAnalytics?.associateBy {
            it.analytics()?.data()?.value()
        }
        val tracking = LocalSharedProviders.current.tracking
        val inputState =
            if(value.toBoolean())  ModuleLevel.checked() else ModuleLevel.unchecked()
        // An empty error falls back to the data's helper text, so an error message replaces the
        // helper only while it is set.
        CheckBoxComposable(
            text = state.label().text(),
            modifier = modifier,
            checkBoxState = inputState,
            isEnabled = enabled,
            isRequired = state.required(),
            description = state.description(),
            helperText = error.takeUnless { it.isNullOrEmpty() } ?: state.helper(),
            onChange = { ancillaryRequest: AncillaryRequest ->
                onChange(
                    if (ancillaryRequest == AncillaryRequest.On) {
                        trackSelection("SELECTED", tracking, map)
                        "true"
                    } else {
                        trackSelection("DESELECTED", tracking, map)
                        "false"
                    }
                )
            }
        )
    }
}
