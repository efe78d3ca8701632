package creditcard.composables

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.renvarix.egds.components.core.composables.EGDSButton
import com.renvarix.egds.components.core.composables.EGDSHeading
import com.renvarix.egds.components.core.composables.EGDSLink
import com.renvarix.egds.components.core.composables.EGDSText
import events.AncillaryRequest
import form.FormOption
import linkconfig.LinkType
import links.InfoLink
import typography.HeadingType
import typography.TextTheme
import typography.TypographyStyle
import validation.FieldValidationResult

/** The header above a form part, when it has one. */
fun LazyListScope.formHeader(modifier: Modifier, header: String?) {
    if (header.isNullOrBlank()) return
    item { EGDSHeading(header, modifier, HeadingType.Section) }
}

/** A form part's title (a smaller one under a header) and its subtitle, when it has a title. */
fun LazyListScope.formTitle(modifier: Modifier, title: String?, underHeader: Boolean, subtitle: String?) {
    if (title.isNullOrBlank()) return
    item {
        EGDSHeading(title, modifier, if (underHeader) HeadingType.Card else HeadingType.Medium)
        subtitle?.let { EGDSText(it, TypographyStyle.Themed(TextTheme.SECONDARY)) }
    }
}

/** A form part's notice, when it has one. */
fun LazyListScope.formNotice(modifier: Modifier, notice: String?) {
    if (notice.isNullOrBlank()) return
    item { EGDSText(notice, TypographyStyle.Themed(TextTheme.SECONDARY), modifier) }
}

/**
 * A form part's options: each input (its changes go to [onFieldValueChange] with the field's id, and
 * a value that breaks the input's pattern is reported to [onRemoteInputFieldValidation]) with its
 * info link, and each button, which asks for its action through [onAction].
 */
fun LazyListScope.formOptionItems(
    modifier: Modifier,
    options: List<FormOption>,
    onFieldValueChange: (String, String) -> Unit,
    onInfoLinkClick: (InfoLink) -> Unit,
    onAction: (AncillaryRequest) -> Unit,
    onRemoteInputFieldValidation: (FieldValidationResult) -> Unit,
) {
    options.forEach { option ->
        when (option) {
            is FormOption.Input -> item(key = option.fieldId) {
                OutlinedTextField(
                    value = option.value,
                    onValueChange = { value ->
                        onFieldValueChange(option.fieldId, value)
                        option.pattern?.let { pattern ->
                            val valid = Regex(pattern).matches(value)
                            onRemoteInputFieldValidation(FieldValidationResult(option.fieldId, valid, option.errorMessage.takeUnless { valid }))
                        }
                    },
                    label = { Text(option.label) },
                    modifier = modifier.testTag(option.fieldId),
                )
                option.infoLink?.let { link -> EGDSLink(LinkType.Inline(link.text)) { onInfoLinkClick(link) } }
            }
            is FormOption.Action -> item { EGDSButton(modifier = modifier, text = option.request.label) { onAction(option.request) } }
        }
    }
}
