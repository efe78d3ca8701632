package bookingcancel.confirmation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import app.booking.pricesummary.FooterButton
import buttons.ButtonType as ButtonStyles
import buttons.TextSize
import com.renvarix.egds.tokens.DesignTokens
import models.CancelConfirmationData
import models.ConfirmationTarget

/**
 * Renderer for the Cancel Booking Confirmation footer.
 * Displays vertically stacked action buttons:
 * - Share Feedback (primary button, if available)
 * - Trip Overview (secondary button, if available)
 *
 * @param data The confirmation data containing card and action information
 * @param modifier Modifier for the footer container
 * @param onTripOverviewClick Callback invoked when Trip Overview button is clicked
 * @param onShareFeedbackClick Callback invoked when Share Feedback button is clicked
 */

@Composable
fun renderCancelConfirmationFooter(
  data: CancelConfirmationData,
  modifier: Modifier = Modifier,

  onTripOverviewClick: (ConfirmationTarget) -> Unit ={},
  onShareFeedbackClick: (ConfirmationTarget) -> Unit ={}
) {
  Column(
    modifier = modifier.testTag("CancelConfirmationFooter"),
    verticalArrangement = Arrangement.spacedBy(DesignTokens.spacing),
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    // The weighted spacer takes the Column's leftover height and pushes the buttons to the bottom.
    // It only does so when the modifier gives the Column a bounded height.
    Spacer(modifier = Modifier.weight(1f))
    // A null cardActions shows only the spacer. Each action may add both buttons, one or none,
    // depending on which click actions are set. Share Feedback always comes before Trip Overview
    // within an action.
    data.cardActions?.let { actions ->
      for (action in actions) {
        // Share Feedback Button
        action.cardModel.button.clickAction.shareFeedback?.let { feedback ->
          FooterButton(
            cardModel = action.cardModel,
            style = ButtonStyles.Primary(size = TextSize.LARGE),
            onClick = onShareFeedbackClick,
            modifier = Modifier.testTag("CancelConfirmationFooterShareFeedbackButton").semantics(mergeDescendants = true) {
              // A null accessibility text falls back to an empty description, and the node keeps
              // the Button role.
              contentDescription = feedback.accessibility ?: ""
              role = Role.Button
            }
          )
        }

        // Trip Overview Button
        action.cardModel.button.clickAction.tripOverview?.let { overview ->
          FooterButton(
            cardModel = action.cardModel,
            style = ButtonStyles.Secondary(size = TextSize.LARGE),
            onClick = onTripOverviewClick,
            modifier = Modifier.testTag("CancelConfirmationFooterTripOverviewButton").semantics(mergeDescendants = true) {
              contentDescription = overview.accessibility ?: ""
              role = Role.Button
            }
          )
        }
      }
    }
  }
}
