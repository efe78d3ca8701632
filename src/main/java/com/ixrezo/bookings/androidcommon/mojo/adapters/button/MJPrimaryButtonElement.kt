/*
 * Renders a ButtonModel as a PrimaryButton by taking icon placement, size, label and state from
 * the model's children and flags. The number and order of children decide both the icon and
 * whether the icon-only size variant is used.
 */
package com.ixrezo.bookings.androidcommon.mojo.adapters.button

import androidx.compose.runtime.Composable
import buttoncomponents.PrimaryButton
import buttons.ButtonConfig
import buttons.ButtonIcon
import buttons.ButtonSize
import buttons.ButtonStyle
import com.ixrezo.bookings.androidcommon.mojo.utils.resolveIconToken
import mojomodel.ButtonModel
import mojomodel.IconElement
import mojomodel.TextElement

@Composable
fun MJPrimaryButtonElement(model: ButtonModel) {
    var icon: ButtonIcon = ButtonIcon.None
    // A single IconElement child makes the button icon-only. With two children, a leading icon is
    // checked before a trailing one, so two icons resolve as leading. A token that resolves to no
    // resource leaves the icon as None, and the button is still not icon-only.
    val isIconOnly: Boolean = if (model.children.size == 1 && model.children[0] is IconElement) {
        true
    } else if (model.children.size == 2 && model.children[0] is IconElement) {
        val leadingIcon = model.children[0] as IconElement
        resolveIconToken(leadingIcon.token ?: "")?.let { resourceId ->
            icon = ButtonIcon.Leading(resourceId)
        }
        false
    } else if (model.children.size == 2 && model.children[1] is IconElement) {
        val trailingIcon = model.children[1] as IconElement
        resolveIconToken(trailingIcon.token ?: "")?.let { resourceId ->
            icon = ButtonIcon.Trailing(resourceId)
        }
        false
    } else {
        false
    }

    // Unknown or missing sizes fall back to medium: "xl" with one icon child gives
    // MEDIUM_ICON_ONLY.
    val buttonSize =  when(model.buttonSize) {
        "small" -> if (isIconOnly) ButtonSize.SMALL_ICON_ONLY else ButtonSize.SMALL
        "medium" -> if (isIconOnly) ButtonSize.MEDIUM_ICON_ONLY else ButtonSize.MEDIUM
        "large" -> if (isIconOnly) ButtonSize.LARGE_ICON_ONLY else ButtonSize.LARGE
        else -> if (isIconOnly) ButtonSize.MEDIUM_ICON_ONLY else ButtonSize.MEDIUM
    }

    val buttonStyle = ButtonStyle.Primary(buttonSize)

    // Only the first TextElement is used, and an icon-only button gets an empty label.
    val buttonText = model.children.filterIsInstance<TextElement>().firstOrNull()?.text ?: ""

    // A null disabled or loading flag counts as false, so the button is enabled and not loading.
    val enabled = !(model.disabled ?: false)
    val loading = model.loading ?: false

    val buttonConfig = ButtonConfig(
        style = buttonStyle,
        icon = icon,
        text = buttonText,
        isLoading = loading,
        isEnabled = enabled
    )

    // No click action is attached to the button.
    PrimaryButton(buttonConfig, {})
}
