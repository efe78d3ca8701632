/*
 * Turns a cross-sell card body's variant, width, icon, text and enabled flag into button props and
 * a modifier. It then passes them, with the caller's click handler, to the design-system button.
 * The caller's modifier is extended rather than replaced, so its settings come before the test
 * tag.
 */
package bw3

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.renvarix.egds.components.core.composables.EGDSButton
import hw3.ButtonVariant
import hw3.ButtonWidth
import hw3.PackageCrossSellCardBody
import jk2.toIconResId
import ph4.ButtonIcon
import ph4.ButtonProps
import ph4.ButtonType

@Composable
fun TripsButton(data: PackageCrossSellCardBody, modifier: Modifier = Modifier, onClick: () -> Unit) {
    val buttonType: ButtonType? = when (data.buttonVariant()) {
        ButtonVariant.PRIMARY -> ButtonType.fromCode(0)
        ButtonVariant.SECONDARY -> ButtonType.fromCode(1)
        ButtonVariant.TERTIARY -> ButtonType.fromCode(5)
        ButtonVariant.UNKNOWN -> null
    }
    // Unknown variants render no button at all
    buttonType?.let { buttonType ->
        val buttonModifier: Modifier = when (data.width()) {
            // Only MATCH_PARENT_CONTAINER stretches to full width; UNKNOWN is handled like
            // WRAP_CONTENT, test tag included.
            ButtonWidth.MATCH_PARENT_CONTAINER -> modifier.testTag("match parent").fillMaxWidth()
            ButtonWidth.WRAP_CONTENT -> modifier.testTag("wrap content")
            ButtonWidth.UNKNOWN -> modifier.testTag("wrap content")
        }
        // An icon is shown only when the body has an icon whose token maps to a resource id. A
        // missing icon, a missing token or an unmapped token each fall back to ButtonIcon.None.
        // The inner call relies on icon() returning the same non-null value again.
        val buttonIcon: ButtonIcon = data.icon()?.token()?.let {
            it.toIconResId()?.let {
                ButtonIcon.Resource(it, data.icon()!!.description())
            }
        } ?: ButtonIcon.None
        EGDSButton(
            ButtonProps(buttonType, buttonIcon, data.text(), enabled = data.enabled()),
            { onClick() },
            buttonModifier
        )
    }
}
