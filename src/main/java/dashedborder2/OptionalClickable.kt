/*
 * Adds click handling only when a click callback is given; with a null callback each variant
 * returns the modifier unchanged. The variants differ in the handler they attach: clickable,
 * combinedClickable without a long click, or combinedClickable with a long-click fallback. They
 * also differ in where the indication and interaction source come from.
 */
package dashedborder2

import androidx.compose.foundation.Indication
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

@Composable
fun Modifier.optionalClick(
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    indication: Indication? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: (() -> Unit)?
): Modifier =
    if(onClick !==null)
        /**
         * indication defaults to null, so no press feedback is shown unless one is passed. The
         * default interactionSource is remembered at the call site.
         */
        this.clickable(interactionSource, indication, enabled, onClickLabel, role, onClick)
    else
        this

@Composable
fun Modifier.optionalClickable(
    onClick: (() -> Unit)?,
    role: Role? = null,
    interactionSource: MutableInteractionSource,
    indication: Indication?
): Modifier =
    if(onClick !== null)
        /**
         * onLongClick is null, so only taps reach a callback.
         */
        this.combinedClickable(interactionSource = interactionSource, indication = indication, role = role, onLongClick = null, onClick = onClick)
    else
        this

@Composable
fun Modifier.optionalClickableWithFallback(
    onClick: (() -> Unit)?,
    onFallback: (() -> Unit)?,
    role: Role? = null,
    interactionSource: MutableInteractionSource,
    enabled: Boolean
): Modifier{
    // enabled is used only to choose between the current LocalIndication and no indication. It is
    // not passed to the click handlers.
    val indication = if (enabled) LocalIndication.current else null
    return when{
        // When both callbacks are given, a long press calls onFallback. If onFallback is given
        // without onClick, the else branch adds no handling.
        onClick!=null && onFallback!=null -> this.combinedClickable(interactionSource = interactionSource, indication = indication, role = role, onLongClick = onFallback, onClick = onClick)
        onClick!=null ->                     optionalClickable(onClick, role, interactionSource, indication = indication)
        else ->                                                   this
    }
}

fun Modifier.optionalClickableWithRole(
    onClick: (() -> Unit)?,
    role: Role? = null
): Modifier =
    if(onClick !== null)
        /**
         * This function is not composable and passes no interaction source or indication, so those
         * are left to combinedClickable's defaults.
         */
        this.combinedClickable(role = role, onLongClick = null, onClick = onClick)
    else
        this
