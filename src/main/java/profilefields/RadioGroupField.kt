/*
 * Presents the data's options as a single-choice group whose field value is the chosen option's
 * value string, starting from the data's selected value. The highlighted index is kept separately
 * in remembered Compose state. Each tap updates both the index and the value before tracking
 * analytics.
 */
package profilefields

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.renvarix.egds.components.core.composables.OptionGroup
import profileutils.AnalyticsTracker
import fragments.RadioGroupData
import providers.LocalSharedProviders
import analytics.Tracking
import radio.ItemPart

/**
 * Always passes true for isRequired, so validate runs even on blank input when validation is on.
 */
class RadioGroupField(
    identifier: String,
    val field: RadioGroupData,
    shouldValidateInput: Boolean = true,
    showError: Boolean = true
) : BaseField(identifier, (field.validations() ?: emptyList()).map { it.validation() }, true, shouldValidateInput, showError) {

    init {
        value = field.state().content().selected() ?: ""
    }

    private fun trackAnalytics(
        tracking: Tracking,
        inputAnalytics: List<RadioGroupData.Analytics>?
    ) {
        val firstAnalytics = inputAnalytics?.firstOrNull()?.analytics()
        if (firstAnalytics != null) {
            AnalyticsTracker.track(firstAnalytics, tracking)
        }
    }

    @Composable
    override fun Content(enabled: Boolean, modifier: Modifier) {
        val state = field.state().content()
        val tracking = LocalSharedProviders.current.tracking
        val options = state.options().map {
            // An option is enabled only when it is not disabled and the whole field is enabled.
            ItemPart(it.label(), id = it.id(), isEnabled = !it.disabled() && enabled)
        }
        val selected = remember {
            // Finds the option matching the initially selected value; when none matches,
            // indexOfFirst gives -1.
            mutableStateOf(state.options().indexOfFirst { it.value() == state.selected() })
        }
        OptionGroup(
            options = options,
            selectedId = selected.value,
            helperText = error.takeIf(String::isNotEmpty),
            modifier = modifier,
            onTap = { index ->
                selected.value = index
                onChange(state.options()[index].value())
                trackAnalytics(tracking, field.analytics())
            }
        )
    }

}
