/*
 * Builds a tappable checkbox row in Compose. The public entry picks a constraint set from the
 * checkbox position and hands everything to renderTeamCheckbox. That function wraps the caller's
 * callback so each toggle also writes the shared MutableState. checkboxContainer makes the whole
 * surface one tri-state toggleable with a ripple and lays out two rows by layout id.
 * checkboxSelector draws the box itself from the current state.
 */
package checkboxcustom

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.triStateToggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import checkboxmodel.CheckboxCustomAttributes
import checkboxmodel.CheckboxCustomPosition
import checkboxmodel.defaultCheckboxState
import com.renvarix.egds.tokens.DesignOpacity
import com.renvarix.egds.tokens.DesignTokens
import scaling.sizeScale

@Composable
fun EGDSTeamCheckboxCustom(
    attributes: CheckboxCustomAttributes,
    content: @Composable () -> Unit,
    onStateChange: (state: ToggleableState) -> Unit = {}
) {
    // Default layout constraints depend on which side the checkbox sits.
    val defaultConstraints = when (attributes.position) {
        CheckboxCustomPosition.LEADING -> leadingCheckboxConstraints()
        CheckboxCustomPosition.TRAILING -> trailingCheckboxConstraints()
    }
    // A non-null constraintSet in the attributes replaces the position-based default entirely.
    renderTeamCheckbox(
        constraintSet = attributes.constraintSet ?: defaultConstraints,
        enabled = attributes.enabled,
        position = attributes.position,
        modifier = attributes.modifier,
        state = attributes.state,
        checked = attributes.checked,
        content = content,
        onStateChange = onStateChange
    )
}

@Composable
private fun renderTeamCheckbox(
    constraintSet: ConstraintSet,
    enabled: Boolean,
    position: CheckboxCustomPosition,
    modifier: Modifier =  Modifier,
    state: MutableState<ToggleableState> = remember { defaultCheckboxState() },
    checked: Boolean = true,
    content: @Composable () -> Unit,
    onStateChange: (state: ToggleableState) -> Unit = {}
){
    // The lambda is remembered against both the callback and the state holder, so it is rebuilt
    // only when one of them changes. The callback runs before the write, so anything it reads from
    // state.value is still the previous state.
    val onToggle = remember(onStateChange, state) {
        { newState: ToggleableState ->
            onStateChange(newState)
            state.value = newState
        }
    }
    // The content lambda ignores the pressed flag that checkboxContainer supplies.
    checkboxContainer(
        state = state.value,
        constraintSet = constraintSet,
        modifier = modifier,
        enabled = checked,
        onStateChange = onToggle,
        content = {
            Row (modifier = Modifier.layoutId("contentRow").testTag(tag = "contentView")){
                content()
            }
            Row(modifier = Modifier.layoutId("checkboxButtonRow").testTag(tag = checkboxPositionTag(checkboxCustomPosition = position))) {
                // The box edge is the design-token checkbox size multiplied by sizeScale(), so it
                // tracks the current size scaling.
                checkboxSelector(
                    size = DesignTokens.checkboxSize * sizeScale(),
                    state = state.value,
                    modifier = Modifier.testTag("EGDSTeamCheckboxCustom"),
                    enabled = enabled
                )
            }
        }
    )
}

@Composable
private fun checkboxContainer(
    state: ToggleableState,
    constraintSet: ConstraintSet,
    modifier: Modifier =  Modifier,
    enabled: Boolean = true,
    onStateChange: (ToggleableState) -> Unit,
    content: @Composable (pressed: Boolean) -> Unit
){
    // One remembered interaction source is shared by the toggleable and the pressed-state
    // collector, so both observe the same presses across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    val canvasColor = Color.Unspecified
    val isPressed = interactionSource.collectIsPressedAsState().value


    // The whole container is the click target. Each click passes toggleState(state) to the
    // callback; for example, Indeterminate becomes Off.
    val containerModifier = modifier
        .testTag("EGDSTeamCheckboxCustom")
        .triStateToggleable(
            state = state,
            onClick = remember(state, onStateChange) {
                { onStateChange(toggleState(state)) }
            },
            enabled = enabled,
            interactionSource = interactionSource,
            indication = ripple()
        )

    // Compose the final modifier, dimming the container when disabled.
    val finalModifier = if (!enabled) {
        // Only the disabled container is dimmed, and the alpha applies to the content and the
        // checkbox together.
        containerModifier.alpha(DesignOpacity.disabled)
    } else {
        containerModifier
    }

    // The Surface's own color is Color.Unspecified.
    Surface(
        modifier = finalModifier.fillMaxSize().wrapContentSize(),
        color = canvasColor,
    ) {
        ConstraintLayout(
            constraintSet = constraintSet,
            modifier = Modifier.wrapContentSize().fillMaxSize()
        ) {
            content(isPressed)
        }
    }
}

@Composable
private fun checkboxSelector(
    size: Dp,
    state: ToggleableState,
    modifier: Modifier = Modifier,
    enabled: Boolean
) {
    val shape = RoundedCornerShape(DesignTokens.radius)
    val backgroundColor = CheckboxCustomDefaults.backgroundColor(state)
    // Both border width and border color depend on the state and the enabled flag.
    val border = BorderStroke(
        checkboxBorderWidth(state, enabled),
        CheckboxCustomDefaults.borderColor(state, enabled)
    )
    Surface(
        modifier = modifier
            .size(size)
            .semantics {
                role = Role.Checkbox
            },
        shape = shape,
        color = backgroundColor,
        border = border,
    ) {
        // Off draws an empty bordered box. On and Indeterminate draw the painter from
        // checkboxSelectorDirect for that state.
        if (state != ToggleableState.Off) {
            Icon(
                painter = checkboxSelectorDirect(state),
                contentDescription = null,
                tint = CheckboxCustomDefaults.iconColor(),
            )
        }
    }
}

/**
 * A click maps On to Off, Off to On, and Indeterminate to Off. Indeterminate is therefore never
 * produced by a click, only by state set from outside.
 */
fun toggleState(currentState: ToggleableState): ToggleableState {
    return when (currentState) {
        ToggleableState.On -> ToggleableState.Off
        ToggleableState.Off -> ToggleableState.On
        ToggleableState.Indeterminate -> ToggleableState.Off
    }
}

/**
 * Returns the test tag for the checkbox row, so tests can tell which side the checkbox was
 * rendered on.
 */
fun checkboxPositionTag(checkboxCustomPosition: CheckboxCustomPosition): String {
    return when (checkboxCustomPosition) {
        CheckboxCustomPosition.LEADING -> "leadingCheckbox"
        CheckboxCustomPosition.TRAILING -> "trailingCheckbox"
    }
}
