/*
 * Lays out a square image placeholder beside a weighted column of three line placeholders. They
 * are spaced 12 dp apart across and 6 dp apart down.
 */
package skeleton

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

/** A message preview while the inbox loads: a grey image beside three grey lines. */
@Composable
fun MessagePreviewSkeleton() {
    // Tests can find the skeleton by this tag.
    Row(Modifier.testTag("MessagePreviewSkeleton"), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        Skeleton(Modifier.size(48.dp), height = 48.dp)
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            // The line heights step down from 16 to 14 to 12 dp, from first to last.
            Skeleton(height = 16.dp, widthPercent = 0.6f)
            Skeleton(height = 14.dp)
            Skeleton(height = 12.dp, widthPercent = 0.3f)
        }
    }
}
