package eldaro

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import skeleton.Skeleton

/** The social post's overlay while it loads: a grey photo and two grey lines. */
@Composable
fun SocialInteractionItemsPlaceholder() {
    Column(Modifier.fillMaxWidth().testTag("SocialInteractionItemsPlaceholder"), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Skeleton(height = 240.dp)
        Skeleton(height = 20.dp, widthPercent = 0.7f)
        Skeleton(height = 16.dp, widthPercent = 0.4f)
    }
}
