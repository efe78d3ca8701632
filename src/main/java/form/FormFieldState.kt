package form

import events.AncillaryRequest
import links.InfoLink

/**
 * One part of a credit card application form: the header above it, its title and subtitle, a notice,
 * and its options (inputs and buttons); a part that is not visible draws nothing.
 */
data class FormFieldState(
    val isVisible: Boolean,
    val header: String?,
    val title: String?,
    val subtitle: String?,
    val notice: String?,
    val options: List<FormOption>,
)

/** An option of a form part. */
sealed class FormOption {
    /**
     * A text input: its field id, label, current value, an info link, and the pattern that its
     * value must match (checked when it changes; [errorMessage] is shown when it does not).
     */
    data class Input(
        val fieldId: String,
        val label: String,
        val value: String,
        val infoLink: InfoLink?,
        val pattern: String?,
        val errorMessage: String?,
    ) : FormOption()

    /** A button that asks for [request]. */
    data class Action(val request: AncillaryRequest) : FormOption()
}
