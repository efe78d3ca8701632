package errorfallback

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.content.MmLocation

/**
 * What a message module at [mmLocation] shows when its messages can't be had: a notice with a
 * retry ([onButtonClick] with "retry", as an error's button), [top] above and [bottom] below.
 */
@Composable
fun CustomerNotificationContent(
    modifier: Modifier,
    mmLocation: MmLocation,
    bottom: Dp,
    top: Dp,
    onButtonClick: (String, Boolean) -> Unit,
) {
    Card(modifier.padding(top = top, bottom = bottom).testTag("CustomerNotification_${mmLocation.name}")) {
        Column(Modifier.padding(12.dp)) {
            Text("We couldn't load this information.")
            TextButton(onClick = { onButtonClick("retry", true) }) { Text("Try again") }
        }
    }
}
