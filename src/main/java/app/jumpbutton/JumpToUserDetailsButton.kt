package app.jumpbutton

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.norbevia.android.R
import com.renvarix.egds.components.core.composables.EGDSButton

/**
 * The button that takes the traveller to the checkout's traveller details; [isEnabled] false leaves
 * it shown but not taking taps.
 */
@Composable
fun JumpToUserDetailsButton(
    modifier: Modifier = Modifier,
    isEnabled: Boolean,
    onJumpButtonClick: () -> Unit,
) {
    EGDSButton(
        modifier = modifier.testTag("jumpToUserDetailsButton"),
        text = stringResource(R.string.checkout_jump_to_user_details),
        isEnabled = isEnabled,
        onClick = onJumpButtonClick,
    )
}
