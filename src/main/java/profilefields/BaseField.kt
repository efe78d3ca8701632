/*
 * Holds one form field's text and error in Compose state, so a subclass's Content redraws when
 * either changes. Input goes through onChange, which clears the error. validateInput then runs the
 * validator and either shows the message on the field or returns it to the caller.
 */
package profilefields

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import profileutils.FieldValidator
import fragments.Validation

abstract class BaseField(
    val identifier: String,
    var validations: List<Validation>,
    var isRequired: Boolean,
    var shouldValidateInput: Boolean,
    var showErrorMsg: Boolean
) {
    private val validator = FieldValidator()

    var onValueChange: (String) -> Unit = { it: String -> }

    // Stores the new input, clears the error and then notifies onValueChange.
    val onChange: (String) -> Unit = {
        value = it
        clearError()
        onValueChange(it)
    }

    private val valueState = mutableStateOf("")
    var value: String
        get() = valueState.value
        set(v) {
            valueState.value = v
        }

    val inputValue: String
        get() = value

    private val errorState = mutableStateOf("")
    var error: String
        get() = errorState.value
        set(err) {
            errorState.value = err
        }

    fun clearError() {
        error = ""
    }

    /**
     * A single space makes hasError true while showing no visible message.
     */
    fun showErrorSpace() {
        error = " "
    }

    /**
     * If showErrorMsg is set, the message goes into error and "" is returned. Otherwise error is
     * left alone and the message itself is returned, so "Required" comes back to the caller.
     */
    fun reportError(error: String): String {
        return if(showErrorMsg) {
            this.error = error
            ""
        }
        else {
            error
        }
    }

    fun hasError(): Boolean = error.isNotEmpty()

    fun validate(): String {
        return if(shouldValidateInput) {
            // A blank optional field passes without running any validations.
            if (inputValue.isBlank() && !isRequired) {
                ""
            } else {
                validator.validate(validations, inputValue)
            }
        }
        else {
            ""
        }
    }

    fun validateInput(): String {
        return reportError(validate())
    }

    @Composable
    abstract fun Content(
        enabled: Boolean,
        modifier: Modifier
    )
}
