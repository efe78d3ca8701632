package fenronix.legacy.uicomponents

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.eg.zenlatro.fenronix.R
import com.renvarix.egds.components.core.composables.Banner
import com.renvarix.egds.tokens.ColorTokens
import common.QueryDefaults
import common.CardSpacing
import banner.ButtonLayout
import banner.ActionLabel
import banner.ActionsSpec
import banner.Severity
import banner.ModuleLevel
import noresults.ActionHandler2
import noresults.AncillaryRequest
import noresults.CardModel
import noresults.NoResultsView

/**
 * Renders an offline error view with a title, message, and reload button.
 *
 * @param onTryAgainClick The callback to be invoked when the reload button is clicked.
 */
@Composable
fun AppShellOfflineErrorView(onTryAgainClick: () -> Unit) {
    val title = stringResource(R.string.offline_error_title)
    val message = stringResource(R.string.offline_error_message)
    val buttonLabel = stringResource(R.string.reload_this_page)

    // Both callback arguments are ignored, so any action raised by this view triggers
    // onTryAgainClick whatever handler the ancillary request carries.
    NoResultsView(
        null,
        cardModel = CardModel(title = title, subtitle = message),
        ancillaryRequest = AncillaryRequest(buttonLabel, ActionHandler2.Default, null, null),
        onActionClick = { _, _ ->
            onTryAgainClick()
        },
        backgroundColor = ColorTokens.colorOnSurface
    )
}

/**
 * Renders a service error view with a message and retry button.
 *
 * @param errorType The type of error to display, can be a resource ID or a string.
 */
@Composable
fun ServiceErrorView(modifier: Modifier = Modifier, errorType: QueryDefaults) {
    // Because this when is used as an expression, it must cover every QueryDefaults subtype, so
    // adding one means adding a branch here.
    val errorStr = when (errorType) {
        is QueryDefaults.ResId -> stringResource(id = errorType.id())
        is QueryDefaults.Text -> errorType.text()
    }

    // The retry action comes from errorType.link() rather than a callback. The "ServiceError" test
    // tag is the hook tests use to find this banner.
    Banner(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .testTag("ServiceError")
            .padding(top = CardSpacing.topSpacing)
            .padding(horizontal = CardSpacing.horizontalSpacing),
        level = ModuleLevel.Buttons(ButtonLayout.STACKED),
        text = errorStr,
        icon = com.renvarix.egds.tokens.R.drawable.icon__info,
        severity = Severity.ERROR,
        actions = ActionsSpec.Single(
            ActionLabel(
                label = stringResource(id = R.string.try_again),
                action = errorType.link()
            )
        )
    )
}
