package checkout.smartform.collapsible

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.checkout.signal.ValidationError
import typography.TextTheme
import app.ui.text.TextVariant
import checkout.smartform.section.SectionElement
import com.eg.zenlatro.checkout.R
import com.renvarix.egds.components.core.composables.EgdsText
import com.renvarix.egds.tokens.DesignTokens

/**
 * The form that a collapsible smart-form card opens: the sections' fields, the form's error message
 * when there is one, "save" (the card takes the entered values through [updateCtaState], then the
 * form closes through [onDismiss]) and "cancel" ([onCancel]: the stored values go back into the
 * inputs and the form closes). On opening, the field of [focusedInput] (the first input of the
 * sections when the card has an error or a traveller) is brought into view. [getBookingIdentifier]
 * comes as the card hands it on; nothing in the form reads it.
 */
@Composable
fun GarvaVioCollapsibleForm(
    fields: List<SectionElement>?,
    onDismiss: () -> Unit,
    errorMessage: String?,
    updateCtaState: () -> Unit,
    onCancel: () -> Unit,
    focusedInput: ValidationError?,
    getBookingIdentifier: () -> String,
) {
    LaunchedEffect(focusedInput) {
        focusedInput?.bringToFocus?.invoke()
    }
    Column(
        Modifier.testTag("GarvaVioCollapsibleForm"),
        verticalArrangement = Arrangement.spacedBy(DesignTokens.contentSpacing)
    ) {
        fields?.forEach { it.Content(Modifier) }
        if (!errorMessage.isNullOrEmpty()) {
            EgdsText(errorMessage, TextVariant.Body(theme = TextTheme.NEGATIVE), Modifier.testTag("GarvaVioCollapsibleFormError"))
        }
        Row(horizontalArrangement = Arrangement.spacedBy(DesignTokens.contentSpacing)) {
            Button(onClick = { updateCtaState(); onDismiss() }) {
                Text(stringResource(R.string.garvavio_collapsible_form_save))
            }
            TextButton(onClick = onCancel) {
                Text(stringResource(R.string.garvavio_collapsible_form_cancel))
            }
        }
    }
}
