package sharebanner

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.eg.zenlatro.appgrowth.share.R
import screenshotsharing.ScreenshotSharingState

/**
 * The banner offered after a screenshot: a message, a share button that starts the state's share
 * action, and a close button. It shows only while [bannerState] is up, the state's screenshot
 * event is on, and the provider shows [bannerExperiment]'s banner.
 */
@Composable
fun ShareBanner(
    modifier: Modifier = Modifier,
    screenshotSharingState: ScreenshotSharingState,
    bannerExperiment: String,
    bannerState: ShareBannerState,
) {
    if (!screenshotSharingState.eventActivated || !bannerState.isShown ||
        !bannerState.provider.isBannerEnabled(bannerExperiment)
    ) return
    Card(modifier) {
        Row(Modifier.padding(start = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.share_banner_message), Modifier.weight(1f))
            TextButton(onClick = {
                bannerState.dismiss()
                bannerState.provider.share(screenshotSharingState.socialShareAction)
            }) {
                Text(stringResource(R.string.share_banner_share))
            }
            IconButton(onClick = { bannerState.dismiss() }) {
                Icon(Icons.Filled.Close, stringResource(R.string.accessibility_close_button))
            }
        }
    }
}
