package checkboxcustom

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.state.ToggleableState
import com.renvarix.egds.tokens.ColorTokens

/**
 * The colours of the custom checkbox's box by its state: filled with the accent when checked or
 * indeterminate, white with a grey border when off, greyed when disabled.
 */
object CheckboxCustomDefaults {
    private val disabledColor = Color(0xFFB4B6C0)

    fun backgroundColor(state: ToggleableState): Color =
        if (state == ToggleableState.Off) ColorTokens.background else ColorTokens.accent

    fun borderColor(state: ToggleableState, enabled: Boolean): Color = when {
        !enabled -> disabledColor
        state == ToggleableState.Off -> ColorTokens.foregroundSecondary
        else -> ColorTokens.accent
    }

    fun iconColor(): Color = Color.White
}
