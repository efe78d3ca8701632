package saveyourway

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import queries.SaveYourWayQuery

/**
 * The banner that tells what the booking earns: its text and its link ([onLinkClick] with the
 * page); [onDismiss] is the banner's own close, for hosts that let it close.
 */
@Composable
fun SaveYourWayEarnBannerContent(
    queryConfig: SaveYourWayQuery.SaveYourWayData,
    onDismiss: () -> Unit,
    onLinkClick: (String) -> Unit,
) {
    val banner = queryConfig.saveYourWay?.earnBanner ?: return
    Column(Modifier.padding(12.dp).testTag("SaveYourWayEarnBanner")) {
        Text(banner.text)
        if (banner.linkText != null && banner.linkUrl != null) {
            TextButton(onClick = { onLinkClick(banner.linkUrl) }) { Text(banner.linkText) }
        }
    }
}
