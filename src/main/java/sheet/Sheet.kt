/*
 * Renders a ButtonComponents style either as a modal bottom sheet or as a surface drawn in place,
 * and both share one body. The body builds the header row by subtype and then draws the content.
 * Which host is used depends only on whether a dismiss callback is given. The body takes its close
 * action from a ButtonSheet's own dismiss first and from that callback second.
 */
package sheet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.imePadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.norbevia.android.R
import sheetstyle.ButtonComponents

/**
 * Draws this style as a sheet. With [onDismiss] it is a modal bottom sheet in its own window over
 * [windowInsets], which a drag down or a tap outside dismisses through [onDismiss]; without, the
 * sheet is drawn in place (in the caller's own dialog). [dragHandle] draws the handle on top;
 * [keyboardOptions] keeps the content above the keyboard.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ButtonComponents.Sheet(
    modifier: Modifier = Modifier,
    sheetState: SheetState,
    dragHandle: Boolean,
    windowInsets: @Composable () -> WindowInsets = { BottomSheetDefaults.windowInsets },
    keyboardOptions: Boolean = true,
    onDismiss: (() -> Unit)? = null,
) {
    // A style that isn't filled gets a transparent container in both branches below.
    val containerColor = if (isFilled) BottomSheetDefaults.ContainerColor else Color.Transparent
    // A given callback is what selects the modal path; without one there is no window and no
    // swipe-to-dismiss.
    if (onDismiss != null) {
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            modifier = modifier,
            sheetState = sheetState,
            containerColor = containerColor,
            dragHandle = if (dragHandle) ({ BottomSheetDefaults.DragHandle() }) else null,
            contentWindowInsets = windowInsets,
        ) {
            // Passing onDismiss on lets a style with no dismiss of its own still get a working
            // close button.
            SheetBody(keyboardOptions, onDismiss)
        }
    } else {
        Surface(modifier = modifier, shape = BottomSheetDefaults.ExpandedShape, color = containerColor) {
            Column {
                if (dragHandle) BottomSheetDefaults.DragHandle(Modifier.align(Alignment.CenterHorizontally))
                // No fallback action is passed here, so in place only a ButtonSheet's dismiss can
                // produce a close button.
                SheetBody(keyboardOptions, null)
            }
        }
    }
}

@Composable
private fun ButtonComponents.SheetBody(keyboardOptions: Boolean, onDismiss: (() -> Unit)?) {
    // For example, a ButtonConfig with visible = true shows a close button when drawn modally but
    // none when drawn in place.
    val close = (this as? ButtonComponents.ButtonSheet)?.dismiss ?: onDismiss
    Column(if (keyboardOptions) Modifier.imePadding() else Modifier) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Both conditions must hold. A TitleButtonConfig always passes false for visible, so
            // it never shows this button.
            if (visible && close != null) {
                IconButton(onClick = close) {
                    Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.full_screen_dialog_close))
                }
            }
            // The when covers every sealed subtype. ButtonConfig adds nothing, so its row holds at
            // most the close button.
            when (this@SheetBody) {
                is ButtonComponents.ButtonSheet -> {
                    icon?.let { Icon(it, contentDescription = null) }
                    // The weight gives the title column the spare width, which pushes buttonItems
                    // to the row's end.
                    Column(Modifier.weight(1f)) {
                        Text(title, style = MaterialTheme.typography.titleMedium)
                        subtitle?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
                    }
                    buttonItems.forEach { it() }
                }
                is ButtonComponents.TitleButtonConfig ->
                    Text(title, style = MaterialTheme.typography.titleMedium, modifier = Modifier.clickable(onClick = onTitleClick))
                is ButtonComponents.ButtonConfig -> Unit
            }
        }
        // The content is drawn below the header row for every subtype, inside the optional
        // keyboard padding.
        content()
    }
}
