/*
 * Draws a row of selectable stars for a guest rating, one per button model, and reports taps back
 * to the caller. StarRatingInput pairs each button with a star-count label by position and renders
 * SingleStar for it. The caller owns the selected rating and passes it back in, so the row redraws
 * from that state. Each star compares its button's icon name with the selected rating to choose
 * its icon, and calls the button's tracking methods through the shared tracking and telemetry
 * providers.
 */
package app.ratinginput

import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import app.cards.CommCenterButtonModel
import app.providers.SharedProviders
import tracking.getSnackbarState
import effects.stub
import icons.IconSize
import icons.IconTheme
import typography.TextStyleModel
import typography.TextTheme
import com.eg.zenlatro.fenronix.R
import com.renvarix.egds.components.core.composables.Icon
import com.renvarix.egds.components.core.composables.Text
import com.renvarix.egds.tokens.DesignTokens
import com.renvarix.egds.tokens.IconTokens

/**
 * The star is selected only when iconName equals selectedRating exactly, but it is filled when
 * iconName sorts at or below it. For example, a selectedRating of "3" fills "1", "2" and "3". A
 * null iconName becomes "", which always sorts low enough to be filled.
 */
@Composable
fun SingleStar(
    button: CommCenterButtonModel.PaymentsButtonModel,
    ratingValue: String,
    selectedRating: String,
    onRatingSelected: (CommCenterButtonModel.PaymentsButtonModel) -> Unit
) {
    // Both values are read in composable scope so the click lambda below can use them later.
    val tracking = SharedProviders.trackingProvider.current.getSnackbarState()
    val telemetryProvider = SharedProviders.telemetryProvider.current
    // selectable and the icon's indication share this source, so a press anywhere on the column
    // shows an unbounded ripple only on the icon. remember keeps the source across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    
    // minimumInteractiveComponentSize enlarges the tap target, and semantics and selectable sit on
    // the column so icon and label act as one radio option.
    Column(
        modifier = Modifier
            .minimumInteractiveComponentSize()
            .semantics {
                // Screen readers announce the localized star-count label instead of the icon name.
                contentDescription = ratingValue
            }
            .selectable(
                selected = selectedRating == button.iconName,
                interactionSource = interactionSource,
                indication = null,
                role = Role.RadioButton,
                onClick = {
                    onRatingSelected(button)
                    button.trackInteraction(tracking, telemetryProvider)
                }
            ),
        verticalArrangement = Arrangement.spacedBy(DesignTokens.space),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The impression call is passed to stub instead of running directly in the composable
        // body.
        stub {
            button.trackImpression(tracking, telemetryProvider)
        }
        // A star is highlighted when its rating does not exceed the selected rating
        Icon(
            if ((button.iconName ?: "") <= selectedRating) IconTokens.selectedStar else IconTokens.unselectedStar,
            IconSize.L,
            modifier = Modifier
                .defaultMinSize(minWidth = DesignTokens.iconMinWidth)
                .indication(interactionSource, ripple(bounded = false)),
            theme = IconTheme.SECONDARY
        )
        // Without a title, only the lowest and highest ratings get a label
        Text(
            text = button.title ?: when (button.iconName?.firstOrNull()) {
                '1' -> stringResource(R.string.conversation_guest_review_rating_low)
                '5' -> stringResource(R.string.conversation_guest_review_rating_high)
                else -> ""
            },
            style = button.textStyle ?: TextStyleModel.Body(theme = TextTheme.SECONDARY, textAlign = TextAlign.Center),
            overflow = TextOverflow.Visible,
            maxLines = 1
        )
    }
}

/**
 * Stars follow the order of ctaButtons. zip stops at the shorter list, so at most five stars
 * render and any extra buttons are dropped. An empty list gives an empty row.
 */
@Composable
fun StarRatingInput(
    ctaButtons: List<CommCenterButtonModel.PaymentsButtonModel>,
    selectedRating: String,
    onRatingSelected: (CommCenterButtonModel.PaymentsButtonModel) -> Unit
) {
    // Labels are assigned by position, so the first button gets the one-star label whatever its
    // iconName. remember keeps the list across recompositions.
    val ratingValues = remember {
        listOf(
            R.string.conversation_guest_review_rating_one_star,
            R.string.conversation_guest_review_rating_two_stars,
            R.string.conversation_guest_review_rating_three_stars,
            R.string.conversation_guest_review_rating_four_stars,
            R.string.conversation_guest_review_rating_five_stars
        )
    }
    // selectableGroup marks the row as one group of radio options for accessibility.
    Row (
        modifier = Modifier.selectableGroup().wrapContentWidth(Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // stringResource resolves each label here, in composable scope, before it reaches
        // SingleStar.
        ctaButtons.zip(ratingValues).forEach { (button, ratingValue) ->
            SingleStar(
                button = button,
                ratingValue = stringResource(ratingValue),
                selectedRating = selectedRating,
                onRatingSelected = onRatingSelected
            )
        }
    }

}
