/*
 * Adds lazy-list items for each visible form field in list order: a header, a title, a notice and
 * then the field's option items. The callbacks go only to the option items.
 */
package creditcard.composables

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import events.AncillaryRequest
import form.FormFieldState
import links.InfoLink
import validation.FieldValidationResult

fun LazyListScope.renderFormItems(
    modifier: Modifier,
    state: List<FormFieldState>,
    onFieldValueChange: (String, String) -> Unit,
    onInfoLinkClick: (InfoLink) -> Unit,
    onAction: (AncillaryRequest) -> Unit,
    onRemoteInputFieldValidation: (FieldValidationResult) -> Unit
) {

    state.forEach { field ->
        if (!field.isVisible) return@forEach

        formHeader(modifier, field.header)
        // The title is told whether a non-blank header comes before it.
        formTitle(modifier, field.title, !field.header.isNullOrBlank(), field.subtitle)
        formNotice(modifier, field.notice)
        formOptionItems(
            modifier,
            field.options,
            onFieldValueChange,
            onInfoLinkClick,
            onAction,
            onRemoteInputFieldValidation
        )
    }
}
