/*
 * Shows a numeric text input whose value starts from the data's default value, or empty if there
 * is none. Each edit is stored through onChange and then reported to analytics, so tracking fires
 * on every keystroke rather than once per field.
 */
package profilefields

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import textinput.NumberFieldComposable
import inputtype.InputType
import ime.ImeAction
import profileutils.AnalyticsTracker
import fragments.NumberFieldData
import providers.LocalSharedProviders
import analytics.Tracking

/**
 * A null required flag in the data counts as optional, so a blank entry passes validate.
 */
class NumberField(
    identifier: String,
    val field: NumberFieldData,
    val imeAction: ImeAction,
    shouldValidateInput: Boolean,
    showError: Boolean
) : BaseField(
    identifier = identifier,
    (field.validations ?: emptyList()).map { it.validation() },
    isRequired = field.state().content().isRequired() ?: false,
    shouldValidateInput = shouldValidateInput,
    showErrorMsg = showError
) {
    init {
        value = field.state().content().defaultValue() ?: ""
    }

    @Composable
    override fun Content(enabled: Boolean, modifier: Modifier) {
        val state = field.state().content()
        // Keeps only analytics entries named form_field.inputted, and trackAnalytics sends just
        // the first of them.
        val analytics = field.inputAnalytics?.filter {
            it.data()?.name() == "form_field.inputted"
        }
        val tracking = LocalSharedProviders.current.tracking
        NumberFieldComposable(
            label = state.label() ?: "",
            modifier = modifier,
            keyboardType = InputType.NUMBER,
            text = value,
            helperText = state.helper(),
            required = state.isRequired() ?: false,
            errorText = error,
            isEnabled = enabled,
            imeAction = imeAction,
            onValueChange = {
                onChange(it)
                trackAnalytics(tracking, analytics)
            }
        )
    }

    fun trackAnalytics(
        tracking: Tracking,
        inputAnalytics: List<NumberFieldData.Analytics>?
    ) {
        // A null or empty list sends nothing.
        inputAnalytics?.firstOrNull()?.data()?.let {
            AnalyticsTracker.track(it, tracking)
        }
    }
}
