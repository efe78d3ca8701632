/*
 * Picks a field class for a data object by checking its runtime type in a fixed order. It returns
 * null for any other type, including null.
 */
package profilefields

import fragments.CheckBoxData
import fragments.NumberData
import fragments.NumberFieldData
import fragments.RadioData
import fragments.RadioGroupData
import fragments.TextData
import ime.ImeAction

class FieldFactory {

    fun create(
        identifier: String,
        data: Any?,
        imeAction: ImeAction = ImeAction.Default,
        shouldValidateInput: Boolean = true,
        showError: Boolean = true,
        stateValue: String? = null
    ): BaseField? {
        if (data is TextData) {
            // Text fields are built without imeAction.
            return TextField(
                identifier = identifier,
                field = data,
                shouldValidateInput = shouldValidateInput,
                showError = showError
            )
        } else if (data is NumberData) {
            // NumberData and NumberFieldData go to different classes, InputField and NumberField
            // respectively.
            return InputField(
                identifier = identifier,
                field = data,
                imeAction = imeAction,
                shouldValidateInput = shouldValidateInput,
                showError = showError
            )
        } else if (data is NumberFieldData) {
            return NumberField(
                identifier = identifier,
                field = data,
                imeAction = imeAction,
                shouldValidateInput = shouldValidateInput,
                showError = showError
            )
        } else if (data is RadioData) {
            // Only this branch uses stateValue. Like the two branches below, it does not pass on
            // imeAction, shouldValidateInput or showError, so those fields fall back to their own
            // defaults.
            return RadioField(
                identifier = identifier,
                field = data,
                defaultValue = stateValue
            )
        } else if (data is CheckBoxData) {
            return CheckBoxField(
                identifier = identifier,
                field = data
            )
        } else if (data is RadioGroupData) {
            return RadioGroupField(
                identifier = identifier,
                field = data
            )
        }
        return null
    }
}
