package screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.ixrezo.bookings.R
import navigation.NavigationEvent

/**
 * The search entry flow: each step reports what the host should do through [onNavigationEvent].
 * The per line of business search forms are not in the build; the flow holds its close
 * button, which goes back.
 */
@Composable
fun SearchEntryFlowScreen(onNavigationEvent: (NavigationEvent) -> Unit) {
    Box(modifier = Modifier.fillMaxSize()) {
        IconButton(
            onClick = { onNavigationEvent(NavigationEvent.NavigateBack) },
            modifier = Modifier.align(Alignment.TopStart),
        ) {
            Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.accessibility_close_button))
        }
    }
}
