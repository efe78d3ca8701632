package valmemex

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.norbevia.android.R
import queries.TripBookingConfirmationQuery

/**
 * The trip's booking confirmation sheet, drawn as a plain Material 3 surface in a dialog: a close
 * button over the sheet's primary button ([data]). The close button and a dismissal (a tap outside,
 * back) call [onClose]; the primary button calls [onClick].
 */
@Composable
internal fun tripBookingConfirmationSheet(
    modifier: Modifier = Modifier,
    data: TripBookingConfirmationQuery.Button,
    onClose: () -> Unit,
    onClick: () -> Unit,
) {
    Dialog(onDismissRequest = onClose) {
        Surface(modifier.testTag("TripBookingConfirmationSheet")) {
            Column(Modifier.fillMaxWidth().padding(16.dp)) {
                IconButton(onClick = onClose) {
                    Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.trip_booking_confirmation_close))
                }
                Button(onClick = onClick, modifier = Modifier.fillMaxWidth()) {
                    Text(data.primary)
                }
            }
        }
    }
}
