package polaris.modules

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.norbevia.android.R
import com.renvarix.egds.components.core.composables.EGDSText

/** The module's error state in place of its content: the common error message, tagged "PrimaryErrorState". */
@Composable
fun PrimaryErrorState(errorType: ErrorType, modifier: Modifier = Modifier) {
    EGDSText(stringResource(R.string.error_title_default_template), modifier = modifier.testTag("PrimaryErrorState"))
}
