/*
 * Composes the confirmation sheet from the shared query state, drawing it only when that state is
 * a successful response whose sheet has a button, and drawing nothing otherwise.
 */
package valmemex

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.graphql.Response2
import queries.TripBookingConfirmationQuery

@Composable
internal fun tripBookingConfirmationSheetComponent(
  modifier: Modifier = Modifier,
  state: State<Response2<TripBookingConfirmationQuery.Data>>,
  onClose: (() -> Unit),
  onPrimaryButtonClick: (() -> Unit)
) {
  val queryData =
      state.value as? Response2.SuccessResponse<TripBookingConfirmationQuery.Data>
  queryData?.let {
    val button = queryData.data.sheet?.button
    // A success with no sheet or no button also draws nothing.
    if (button != null) {
      tripBookingConfirmationSheet(
          modifier = modifier,
          data = button,
          onClose = onClose,
          onClick = onPrimaryButtonClick
      )
    }
  }
}
